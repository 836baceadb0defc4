/*
 * Adds a pull-to-refresh header on top of ZrcListView. initView inflates and measures the header,
 * then hides it with a negative top padding equal to its height. onTouchEvent tracks a vertical
 * drag from the first row and moves state through idle, pull, release and refreshing; updateState
 * redraws the arrow, progress bar and text for each state, and notifyRefresh calls the listener.
 * Pulling is active only after setonRefreshListener or setonRefresh. The caller ends a refresh
 * with finishRefresh, or with showRefreshComplete, which shows a finished header and collapses it
 * about 700 ms later through RefreshTask.
 */
package com.daldevan.anxindainew.widget;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.listview.ZrcListView;

/**
 * 增强的下拉Listview
 * 支持下拉 刷新
 *
 */
public class BBSListView extends ZrcListView implements AbsListView.OnScrollListener {
	private final static String TAG = "listview";
	private final static int STATE_RELEASE = 0;
	private final static int STATE_PULL = 1;
	private final static int STATE_REFRESHING = 2;
	private final static int STATE_DONE = 3;
	private final static int STATE_CANCEL = 4;
	/**
	 * STATE_IDLE has the same value as STATE_DONE, so setting STATE_IDLE makes updateState run the
	 * STATE_DONE case and collapse the header.
	 */
	private final static int STATE_IDLE = 3;
	private final static int STATE_COMPLETE = 5;
	private LayoutInflater inflater;
	private LinearLayout headerView;
	private ImageView arrowImageView;
	private ProgressBar progressBar;
	private TextView tipsTextView;
	private GestureDetector gestureDetector;
	/**
	 * Gates all pull handling in onTouchEvent. It stays false until a refresh listener is set.
	 */
	private boolean refreshEnabled;
	/**
	 * True once a drag has begun while row 0 was visible. It is reset on ACTION_UP and
	 * ACTION_CANCEL.
	 */
	private boolean isPulling;
	/**
	 * Set on entering release so that falling back to pull plays rotateDownAnimation once;
	 * updateState clears it after use.
	 */
	private boolean arrowFlipped;
	/**
	 * The measured header height serves both as the hidden offset and as the pull threshold, which
	 * is compared against a third of the finger travel.
	 */
	private int headerHeight;
	private int headerWidth;
	private int headerTopOffset;
	private int state;
	private int startY;
	private int startX;

	/**
	 * Updated only through onScroll callbacks. A pull can start only while it is 0.
	 */
	private int firstVisibleItem;
	private RotateAnimation rotateUpAnimation;
	private RotateAnimation rotateDownAnimation;

	View.OnTouchListener onTouchListener;

	private OnRefreshListener refreshListener;
	private OnLoadListener loadListener;

	private ScrollView scrollView;

	public BBSListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		gestureDetector = new GestureDetector(new ScrollGestureListener());
		initView(context);
	}

	public BBSListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		gestureDetector = new GestureDetector(new ScrollGestureListener());
		// Only this constructor removes the fading edge.
		this.setFadingEdgeLength(0);
	}

	public BBSListView(Context context) {
		super(context);
		gestureDetector = new GestureDetector(new ScrollGestureListener());
		initView(context);
	}

	/**
	 * 判断当前手势滑动方向
	 */
	class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// Counts a scroll as vertical when the vertical distance is at least twice the
			// horizontal one: distanceY 10 and distanceX 4 gives 10 >= 8, so true.
			return Math.abs(distanceY) >= 2 * Math.abs(distanceX);
		}
	}

	/**
	 * 刷新完成后延时收起头部
	 *
	 */
	class RefreshTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object... params) {
			String result = null;
			result = simulateLoad((String[]) params);
			return result;
		}
		@Override
		protected void onPostExecute(Object result) {
			// onPostExecute runs on the UI thread after the background sleep, so finishRefresh
			// changes the header views from that thread.
			onRefreshDone((String) result);
		}
		/**
		 * 休眠700毫秒
		 */
		protected String simulateLoad(String... params) {
			try {
				Thread.sleep(700);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}
		/**
		 * 结束刷新
		 */
		protected void onRefreshDone(String result) {
			BBSListView.this.finishRefresh();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Because of the &&, the gesture detector only sees events the superclass already wants to
		// intercept, and interception also needs a mostly vertical scroll.
		return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
	}
	/**
	 * 初始化listview头部动画
	 */
	private void initView(Context context) {
		setCacheColorHint(context.getResources().getColor(R.color.nocolor));
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.head, null);

		arrowImageView = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headerView.findViewById(R.id.head_tipsTextView);

		// The header is measured by hand before it is attached, because its height is needed now
		// to hide it and set the pull threshold.
		BBSListView.this.measureHeader(headerView);

		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		// A top padding of minus the header height pushes its content out of view. Pulling raises
		// this padding toward 0 to reveal it.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);

		// The false makes the header row not selectable.
		this.addHeaderView(headerView, null, false);

		// rotateUpAnimation turns the arrow 180 degrees about its centre in 250 ms, and
		// setFillAfter keeps it turned. rotateDownAnimation turns it back in 200 ms.
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setInterpolator(new LinearInterpolator());
		rotateUpAnimation.setDuration(250);
		rotateUpAnimation.setFillAfter(true);

		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setInterpolator(new LinearInterpolator());
		rotateDownAnimation.setDuration(200);
		rotateDownAnimation.setFillAfter(true);

		state = STATE_IDLE;
		refreshEnabled = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * 监听滑动事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshEnabled) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (firstVisibleItem == 0 && !isPulling) {
					isPulling = true;
					startY = (int) ev.getY();
					startX = (int) ev.getX();
					Log.v(TAG, "在down时候记录当前位置‘");
				}
				break;
			case MotionEvent.ACTION_UP:
				// On release, refreshing and cancel states are left alone. Idle collapses the
				// header, pull below the threshold falls back to idle, and release starts a
				// refresh. These checks run one after another on the updated state.
				if (state != STATE_REFRESHING && state != STATE_CANCEL) {
					if (state == STATE_IDLE) {
						updateState();
					}
					if (state == STATE_PULL) {
						state = STATE_IDLE;
						updateState();
						Log.v(TAG, "由下拉刷新状态，到done状态");
					}
					if (state == STATE_RELEASE) {
						state = STATE_REFRESHING;
						updateState();
						notifyRefresh();
						Log.v(TAG, "由松开刷新状态，到done状态");
					}
				}
				isPulling = false;
				arrowFlipped = false;
				break;
			case MotionEvent.ACTION_CANCEL:
				// A cancelled drag hides the header again without starting a refresh.
				if (state == STATE_PULL || state == STATE_RELEASE) {
					state = STATE_IDLE;
					updateState();
				}
				isPulling = false;
				arrowFlipped = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int moveY = (int) ev.getY();
				int moveX = (int) ev.getX();
				float xDiff = startX - moveX;
				float yDiff = startY - moveY;
				// This compares |yDiff| with 2·|xDiff|: start (100,100) and move (110,160) give 60
				// > 20, so the move is handled as a vertical pull.
				if ((!(yDiff > 0) ? -yDiff : yDiff) > 2 * (!(xDiff > 0) ? -xDiff : xDiff)) {
					// A drag that began lower down starts pulling here once row 0 shows, and
					// resetting startY makes the pull distance count from this point.
					if (!isPulling&&(firstVisibleItem == 0)) {
						Log.v(TAG, "在move时候记录下位置");
						isPulling = true;
						startY = moveY;
					}
					if (state != STATE_REFRESHING && isPulling && state != STATE_CANCEL) {
						if (state == STATE_RELEASE) {
							setSelection(0);
							// Pull distance is a third of finger travel, using integer division.
							// With headerHeight 60, a travel of 150 gives 50 and drops back to
							// pull, while 180 gives 60 and stays in release.
							if (((moveY - startY) / 3 < headerHeight) && (moveY - startY) > 0) {
								state = STATE_PULL;
								updateState();
								Log.v(TAG, "由松开刷新状态转变到下拉刷新状态");
							} else if (moveY - startY <= 0) {
								state = STATE_IDLE;
								updateState();
								Log.v(TAG, "由松开刷新状态转变到done状态");
							}
						}
						if (state == STATE_PULL) {
							setSelection(0);
							if ((moveY - startY) / 3 >= headerHeight) {
								state = STATE_RELEASE;
								arrowFlipped = true;
								updateState();
								Log.v(TAG, "由done或者下拉刷新状态转变到松开刷新");
							} else if (moveY - startY <= 0) {
								state = STATE_IDLE;
								updateState();
								Log.v(TAG, "由DOne或者下拉刷新状态转变到done状态");
							}
						}
						// From idle, any downward travel enters pull. The padding updates below
						// then apply in the same move event.
						if (state == STATE_IDLE) {
							if (moveY - startY > 0) {
								state = STATE_PULL;
								updateState();
							}
						}
						if (state == STATE_PULL) {
							// With headerHeight 60 and a travel of 90, padding is -60 + 30 = -30,
							// so half the header shows.
							headerView.setPadding(0, -1 * headerHeight + (moveY - startY) / 3, 0, 0);
						}
						if (state == STATE_RELEASE) {
							// In release the distance has reached headerHeight, so padding is 0 or
							// more and extra travel adds blank space above the header.
							headerView.setPadding(0, (moveY - startY) / 3 - headerHeight, 0, 0);
						}
					}
				}
				break;
			}

		}
		// The event is always passed on, so normal list scrolling continues alongside the pull
		// handling.
		return super.onTouchEvent(ev);

	}
	/**
	 * 更新刷新头部，5个状态
	 */
	private void updateState() {
		switch (state) {
		case STATE_RELEASE:
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(rotateUpAnimation);
			tipsTextView.setText("松开刷新");
			Log.v(TAG, "当前状态，松开刷新");
			break;
		case STATE_PULL:
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);
			// The arrow is rotated back only after a release state; a plain pull just shows it
			// unrotated.
			if (arrowFlipped) {
				arrowFlipped = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(rotateDownAnimation);
				tipsTextView.setText("下拉刷新");
			} else {
				tipsTextView.setText("下拉刷新");
			}
			Log.v(TAG, "当前状态，下拉刷新");
			break;
		case STATE_REFRESHING:
			// Zero padding shows the whole header while refreshing.
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.GONE);
			tipsTextView.setText("正在刷新...");
			Log.v(TAG, "当前状态,正在刷新...");
			break;
		case STATE_DONE:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImageView.clearAnimation();
			// Restores the arrow image, which STATE_COMPLETE replaced with R.drawable.right.
			arrowImageView.setImageResource(R.drawable.xlistview_arrow);
			tipsTextView.setText("下拉刷新");
			Log.v(TAG, "当前状态，done");
			break;
		case STATE_COMPLETE:
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImageView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setImageResource(R.drawable.right);
			tipsTextView.setText("刷新完成");
			// RefreshTask waits about 700 ms off the UI thread and then calls finishRefresh, which
			// collapses the header.
			new RefreshTask().execute(new String[]{""});
			break;
		}
	}

	/**
	 * 数据请求监听
	 */
	public interface OnRefreshListener {
		public void onRefresh();
	}
	public interface OnLoadListener {
		public void onAction();
	}
	/**
	 * 设置刷新监听
	 * @param refreshListener
	 */
	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		// Setting a listener is what enables pulling.
		this.refreshEnabled = true;
	}

	public void setonRefresh(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		// Starts a refresh at once: the header shows the refreshing state and the listener is
		// called synchronously, before pulling is enabled.
		state = STATE_REFRESHING;
		updateState();
		notifyRefresh();
		this.refreshEnabled = true;
	}
	/**
	 * 结束刷新
	 */
	public void finishRefresh() {
		state = STATE_IDLE;
		updateState();
	}
	public void showRefreshComplete(){
		state = STATE_COMPLETE;
		updateState();
	}
	private void notifyRefresh() {
		// With no listener the refreshing header still shows, but nothing is loaded until
		// finishRefresh is called.
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * 测量view的大小的辅助方法
	 * @param child
	 */
	private void measureHeader(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			// The inflated header has no parent, so it may have no params. In that case it
			// defaults to full width and wrap-content height.
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A parent spec of 0 is UNSPECIFIED with size 0, so the width is unconstrained unless the
		// params give an exact width.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int lpHeight = params.height;
		int childHeightSpec;
		// A positive height is used exactly. Any other value measures the header at its natural
		// height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	public void setAdapter(BaseAdapter adapter) {
		super.setAdapter(adapter);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The second measure replaces the first. Integer.MAX_VALUE >> 2 is the largest size that
		// fits beside the two mode bits of a MeasureSpec, so the list reports the height of all
		// its rows instead of a fixed height.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
	}

}
