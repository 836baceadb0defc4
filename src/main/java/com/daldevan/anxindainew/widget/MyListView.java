/*
 * Pull-to-refresh ListView. A header from the head layout sits above the first row, hidden by
 * negative top padding, and onTouchEvent runs a state machine on vertical drags that start with
 * the header row first visible. Pulling reveals the header by a third of the finger's travel; past
 * the header's height the state becomes RELEASE, and lifting then moves to REFRESHING and calls
 * the OnRefreshListener. The caller ends a refresh with onRefreshDone, which hides the header, or
 * onRefreshComplete, which shows a done message and hides it about 700 ms later.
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
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daldevan.anxindainew.R;

public class MyListView extends ListView implements AbsListView.OnScrollListener {
	private static final String TAG = "listview";

	/**
	 * Header states: RELEASE is pulled far enough that lifting refreshes, PULL is partly pulled,
	 * REFRESHING shows the spinner, DONE hides the header and COMPLETE shows the finished message.
	 */
	private static final int STATE_RELEASE = 0;
	private static final int STATE_PULL = 1;
	private static final int STATE_REFRESHING = 2;
	private static final int STATE_DONE = 3;
	private static final int STATE_COMPLETE = 5;
	private static final int STATE_IDLE = 4;

	/**空闲状态，其余的为刷新过程中产生的,记得修改**/
	private static final int STATE_DEFAULT = 3;

	private int refreshState;

	private LayoutInflater inflater;
	private LinearLayout headerView;

	private TextView tipsView;
	private ImageView arrowView;
	private ProgressBar progressView;

	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;

	private int headerWidth;
	private int headerHeight;
	private int startY;
	private int startX;
	private int firstVisibleItem;
	private int lastVisibleItem;
	private boolean refreshEnabled;
	private boolean isDragging;
	private boolean wasPulled;
	private OnRefreshListener refreshListener;
	private OnMoreListener loadListener;

	View.OnTouchListener touchListener;
	private GestureDetector gestureDetector;
	private ScrollView scrollView;

	public MyListView(Context context) {
		super(context);
		gestureDetector = new GestureDetector(new FlingGestureListener());

		initHeader(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader(context);


		gestureDetector = new GestureDetector(new FlingGestureListener());
		setFadingEdgeLength(0);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		gestureDetector = new GestureDetector(new FlingGestureListener());

		initHeader(context);
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Because && short-circuits, the detector sees only events ListView would intercept. The
		// list takes the gesture only when the detector also agrees; for a scroll, that means
		// vertical movement at least twice the horizontal, which leaves sideways drags to child
		// views.
		return super.onInterceptTouchEvent(ev)
				&& gestureDetector.onTouchEvent(ev);
	}

	class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
								float distanceX, float distanceY) {
			// For example, distanceY 10 against distanceX 4 gives 10 >= 8, a vertical scroll;
			// against distanceX 6 it gives 10 < 12 and is refused.
			return Math.abs(distanceY) >= 2 * Math.abs(distanceX);
		}
	}

	private void initHeader(Context context) {
		setCacheColorHint(context.getResources().getColor(R.color.nocolor));

		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.head, null);

		arrowView = (ImageView) headerView.findViewById(R.id.head_arrowImageView);

		progressView = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		tipsView = (TextView) headerView.findViewById(R.id.head_tipsTextView);

		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		// A top padding of minus the height hides the header above the list; with a 60-pixel
		// header the padding is -60.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);

		// Added as a non-selectable header, so it is position 0 and a firstVisibleItem of 0 means
		// the list is at its top.
		addHeaderView(headerView, null, false);
		// This is a virtual call, so a subclass that overrides setOnScrollListener receives it
		// during this constructor.
		setOnScrollListener(this);

		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);

		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);

		// STATE_DEFAULT shares the value 3 with STATE_DONE, so the list starts in the hidden DONE
		// state.
		refreshState = STATE_DEFAULT;
		refreshEnabled = false;
	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {


		// With refresh disabled the whole state machine is skipped; in every case the event still
		// reaches ListView at the end, so normal scrolling and clicks work.
		if (refreshEnabled) {
			switch (ev.getAction()) {

				case MotionEvent.ACTION_DOWN://起始位置
					// A drag may only begin with the header row first visible; otherwise the first
					// move made at the top starts it instead.
					if (firstVisibleItem == 0 && !isDragging) {
						isDragging = true;
						startY = (int) ev.getY();
						startX = (int) ev.getX();

						Log.v(TAG, "在down时候记录当前位置‘");
					}



					break;
				case MotionEvent.ACTION_UP://到达目标位置
					// DONE is checked before PULL so that a header just moved from PULL to DONE is
					// updated once, not twice. RELEASE becomes REFRESHING and calls the listener,
					// while PULL collapses without a refresh.
					if (refreshState != STATE_REFRESHING && refreshState != STATE_IDLE) {

						//更新三种状态
						if (refreshState == STATE_DONE) {
							updateHeaderState();
						}

						if (refreshState == STATE_PULL) {
							refreshState = STATE_DONE;
							updateHeaderState();
							Log.v(TAG, "由下拉刷新状态，到done状态");
						}

						if (refreshState == STATE_RELEASE) {
							refreshState = STATE_REFRESHING;
							updateHeaderState();
							notifyRefresh();
							Log.v(TAG, "由松开刷新状态，到done状态");
						}

					}
					isDragging = false;
					wasPulled = false;
					break;

				case MotionEvent.ACTION_CANCEL:
					// A cancelled drag hides the header again without starting a refresh.
					if (refreshState == STATE_PULL || refreshState == STATE_RELEASE) {
						refreshState = STATE_DONE;
						updateHeaderState();
					}
					isDragging = false;
					wasPulled = false;
					break;

				case MotionEvent.ACTION_MOVE:

					int curY = (int) ev.getY();
					int curX = (int) ev.getX();

					float deltaX = startX - curX;
					float deltaY = startY - curY;

					// 只处理纵向拖动
					if ((deltaY > 0 ? deltaY : -deltaY) <= 2 *
							(deltaX > 0 ? deltaX : -deltaX)) {
						// For instance, 30 pixels down and 20 across gives 30 <= 40, so the move
						// counts as sideways and is ignored.
						break;
					}

					//更新三种状态
					if (!isDragging && firstVisibleItem == 0) {
						Log.v(TAG, "在move时候记录下位置");
						isDragging = true;
						startY = curY;

					}

					//刷新状态
					if (refreshState != STATE_REFRESHING && isDragging && refreshState != STATE_IDLE) {

						// The header follows a third of the finger's travel; with a 60-pixel
						// header, a 150-pixel drag gives 50 < 60 and drops back to PULL, while
						// moving above the origin collapses to DONE.
						if (refreshState == STATE_RELEASE) {
							setSelection(0);
							// 推动
							if (((curY - startY) / 3 < headerHeight)
									&& (curY - startY) > 0) {
								refreshState = STATE_PULL;
								updateHeaderState();
								Log.v(TAG, "由松开刷新状态转变到下拉刷新状态");

							} else if (curY - startY <= 0) {

								refreshState = STATE_DONE;
								updateHeaderState();
								Log.v(TAG, "由松开刷新状态转变到done状态");

							}
						}
						if (refreshState == STATE_PULL) {
							setSelection(0);
							// 推动
							if ((curY - startY) / 3 >= headerHeight) {
								// A 180-pixel drag with a 60-pixel header gives 60 >= 60 and
								// reaches RELEASE. wasPulled marks that a later return to PULL
								// should flip the arrow back.
								refreshState = STATE_RELEASE;
								wasPulled = true;
								updateHeaderState();
								Log.v(TAG, "由done或者下拉刷新状态转变到松开刷新");

							} else if (curY - startY <= 0) {
								refreshState = STATE_DONE;
								updateHeaderState();
								Log.v(TAG, "由DOne或者下拉刷新状态转变到done状态");

							}
						}
						// Checked last, so a move from DONE to PULL gets its padding in this same
						// event but can only reach RELEASE on the next one.
						if (refreshState == STATE_DONE) {
							if (curY - startY > 0) {
								refreshState = STATE_PULL;
								updateHeaderState();
							}
						}

						// 更新headView的size状态
						if (refreshState == STATE_PULL) {

							// With a 60-pixel header and a 90-pixel drag the padding is -60 + 30 =
							// -30, showing half the header.
							headerView.setPadding(0, -1 * headerHeight
									+ (curY - startY) / 3, 0, 0);

						}

						// 更新headView的paddingTop
						if (refreshState == STATE_RELEASE) {
							// Same formula; a 240-pixel drag gives 80 - 60 = 20, leaving a
							// 20-pixel gap above the header.
							headerView.setPadding(0,
									(curY - startY) / 3 - headerHeight, 0, 0);

						}

					}
					break;
			}
		}


		return super.onTouchEvent(ev);
	}


	/**
	 * 更新三种状态
	 */
	private void updateHeaderState() {
		// Padding is set here only for REFRESHING, DONE and COMPLETE; during PULL and RELEASE,
		// onTouchEvent sets it from the drag.
		switch (refreshState) {
			case STATE_RELEASE:
				arrowView.setVisibility(View.VISIBLE);
				progressView.setVisibility(View.GONE);
				tipsView.setVisibility(View.VISIBLE);

				arrowView.clearAnimation();
				arrowView.startAnimation(flipUpAnimation);
				tipsView.setText("松开刷新");
				Log.v(TAG, "当前状态，松开刷新");
				break;

			case STATE_PULL:
				progressView.setVisibility(View.GONE);
				tipsView.setVisibility(View.VISIBLE);

				arrowView.clearAnimation();
				arrowView.setVisibility(View.VISIBLE);

				// Cleared here so the reverse flip plays only once per return from RELEASE.
				if (wasPulled) {
					wasPulled = false;
					arrowView.clearAnimation();
					arrowView.startAnimation(flipDownAnimation);

					tipsView.setText("下拉刷新");
				} else {
					tipsView.setText("下拉刷新");
				}

				Log.v(TAG, "当前状态，下拉刷新");
				break;

			case STATE_REFRESHING:
				headerView.setPadding(0, 0, 0, 0);

				progressView.setVisibility(View.VISIBLE);

				arrowView.clearAnimation();
				arrowView.setVisibility(View.GONE);

				tipsView.setText("正在刷新...");
				Log.v(TAG, "当前状态,正在刷新...");
				break;

			case STATE_DONE:
				headerView.setPadding(0, -1 * headerHeight, 0, 0);
				progressView.setVisibility(View.GONE);

				arrowView.clearAnimation();
				arrowView.setImageResource(R.drawable.xlistview_arrow);
				tipsView.setText("下拉刷新");
				Log.v(TAG, "当前状态，done");
				break;
			case STATE_COMPLETE:
				headerView.setPadding(0, 0, 0, 0);
				progressView.setVisibility(View.GONE);

				arrowView.setVisibility(View.VISIBLE);
				arrowView.clearAnimation();
				arrowView.setImageResource(R.drawable.right);
				tipsView.setText("刷新完成");
				// The done message stays up while RefreshTask waits off the UI thread;
				// onRefreshDone then hides the header.
				new RefreshTask().execute(new String[]{""});
				break;


		}
	}

	class RefreshTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {


			// The cast holds because execute was handed a String[], which Java passes as the
			// varargs array itself.
			return doWork((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onWorkDone((String) result);
		}

		// 短暂停留以显示“刷新完成”
		protected String doWork(String... args) {

			try {
				// An interruption only prints its trace; null is returned either way and the
				// header is still hidden.
				Thread.sleep(700);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}

		protected void onWorkDone(String result) {
			onRefreshDone();
		}

	}

	/**
	 * 监听listview刷新动作,刷新动作必须得执行setonRefreshListener后才可有作用
	 */
	public void setonRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
		refreshEnabled = true;
	}

	/**
	 * 设置正在刷新状态
	 */
	public void setonRefresh(OnRefreshListener listener) {
		this.refreshListener = listener;
		refreshState = STATE_REFRESHING;
		updateHeaderState();
		notifyRefresh();
		refreshEnabled = true;

	}

	/**
	 * 更新listview刷新完事之后的动作
	 */
	public void onRefreshDone() {
		refreshState = STATE_DONE;
		updateHeaderState();
	}

	public void onRefreshComplete() {
		refreshState = STATE_COMPLETE;
		updateHeaderState();
	}


	/**
	 * 处理刷新动作的函数
	 */
	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}

	}


	/**
	 * 计算header的size
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Width is measured against an unspecified zero-size parent spec. Height is exact when the
		// params give a positive size, and otherwise unspecified, so the header takes its content
		// height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int lpHeight = params.height;
		int childHeightSpec;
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

	/**
	 * 实现刷新动作的listener
	 *
	 */
	public interface OnRefreshListener {
		/**
		 * Called when a lift in RELEASE state or a call to setonRefresh starts a refresh; until
		 * onRefreshDone or onRefreshComplete moves the state out of REFRESHING, drags leave the
		 * header alone.
		 */
		public void onRefresh();
	}

	/**
	 * 实现加载更多的事件
	 *
	 */
	public interface OnMoreListener {
		public void onLoadMore();
	}


}
