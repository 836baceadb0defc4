/*
 * Keeps the header state set through changeState and turns it into text in getText. draw paints
 * either that text or, while refreshing, LoadingDots within the bottom height pixels of the given
 * area.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.listview.ZrcAbsListView;

/**
 * The refresh header of a ZrcListView: a line of text that follows the pull (pull, release,
 * refreshing, then the result), with loading dots while the refresh runs.
 */
public class RefreshHeader implements CanvasDrawable, FlingCallback {
	/**
	 * The header starts at STATE_REST, for which getText returns "", so nothing visible is drawn.
	 */
	private int state = ZrcAbsListView.STATE_REST;
	private String message;
	private Paint paint = new Paint();
	private LoadingDots dots;
	private int height;

	public RefreshHeader(Context context) {
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		// The 14sp text size and the 56dp height are converted to pixels with the display metrics.
		// At density 2 and default font scale that gives 28px text and a 112px header.
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
				context.getResources().getDisplayMetrics()));
		paint.setColor(context.getResources().getColor(R.color.text_hui));
		dots = new LoadingDots(context);
		height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
				context.getResources().getDisplayMetrics());
	}

	public int getState() {
		return state;
	}

	@Override
	public void changeState(int state, Object message) {
		this.state = state;
		// The message is replaced on every state change, so an old one never carries over. A null
		// message lets success and failure fall back to their default texts.
		this.message = message == null ? null : message.toString();
	}

	public String getText() {
		switch (state) {
		case ZrcAbsListView.STATE_PULL:
			return "下拉刷新";
		case ZrcAbsListView.STATE_RELEASE:
			return "松开刷新";
		case ZrcAbsListView.STATE_REFRESHING:
			return "正在刷新...";
		case ZrcAbsListView.STATE_SUCCESS:
			return message != null ? message : "刷新成功";
		case ZrcAbsListView.STATE_FAIL:
			return message != null ? message : "刷新失败";
		default:
			return "";
		}
	}

	@Override
	public boolean draw(Canvas canvas, int left, int top, int right, int bottom) {
		if (state == ZrcAbsListView.STATE_REFRESHING) {
			// While refreshing, the dots get the bottom strip, height pixels tall, and their
			// result is returned. Text states always return false.
			return dots.draw(canvas, left, bottom - height, right, bottom);
		}
		// The text is centred horizontally, with its baseline (height - textSize)/2 above bottom.
		// A 56px header with 14px text puts the baseline 21px up.
		canvas.drawText(getText(), (left + right) / 2f,
				bottom - (height - paint.getTextSize()) / 2f, paint);
		return false;
	}

	@Override
	public int getHeight() {
		return height;
	}
}
