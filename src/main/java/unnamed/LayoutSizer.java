package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Sizes are computed into the two static fields and read right afterwards. Calls must therefore
 * stay on one thread, the UI thread.
 */
public class LayoutSizer {
	private static int layoutWidth;
	private static int layoutHeight;

	/**
	 * Sets the width for given view using ratio of screen width.
	 * 
	 * @param context
	 *            Context used to get the screen size
	 * @param view
	 *            View which width should be set
	 * @param widthRatio
	 *            Ratio of screen width
	 */
	public static void setWidthByScreenRatio(Context context, View view,
			float widthRatio, boolean isEqual) {
		setLayoutByScreenRatios(context, view, widthRatio, 0, isEqual, 0);
	}

	/**
	 * Sets the width for given view using ratio of screen width.
	 * 
	 * @param context
	 *            Context used to get the screen size
	 * @param view
	 *            View which width should be set
	 * @param widthRatio
	 *            Ratio of screen width
	 * @param margin
	 *            Margin to use on sides of this layout
	 */
	public static void setWidthByScreenRatioWithMargin(Context context,
			View view, float widthRatio, boolean isEqual, int margin) {
		setLayoutByScreenRatios(context, view, widthRatio, 0, isEqual, margin);
	}

	/**
	 * Sets the height for given view using ratio of screen height.
	 * 
	 * @param context
	 *            Context used to get the screen size
	 * @param view
	 *            View which height should be set
	 * @param heightRatio
	 *            Ratio of screen height
	 */
	public static void setHeightByScreenRatio(Context context, View view,
			float heightRatio, boolean isEqual) {
		setLayoutByScreenRatios(context, view, 0, heightRatio, isEqual, 0);
	}

	/**
	 * Sets the width and/or height for given view using ratios of screen
	 * size.
	 * 
	 * @param context
	 *            Context used to get the screen size
	 * @param view
	 *            View which height and/or width should be set
	 * @param widthRatio
	 *            Ratio of screen width
	 * @param heightRatio
	 *            Ratio of screen height
	 * @param margin
	 *            Margin to use on sides of this layout
	 * @param equalPro
	 *            Whether set same size to width and height proportions
	 */
	public static void setLayoutByScreenRatios(Context context, View view,
			float widthRatio, float heightRatio, boolean equalPro, int margin) {
		computeLayoutSize(context, widthRatio, heightRatio, equalPro);

		// These are LinearLayout params, so the gravity and margins are meant for a view whose
		// parent is a LinearLayout.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				layoutWidth, layoutHeight);
		// A margin of zero leaves the margins unset. Only the left and right margins are ever set.
		if (margin != 0) {
			params.setMargins(margin, 0, margin, 0);
		}
		params.gravity = Gravity.CENTER;
		view.setLayoutParams(params);
	}

	/**
	 * Center view in its parent and size its width by given ratio of screen
	 * width (using {@link RelativeLayout.LayoutParams}).
	 */
	public static void setCenteredWidth(Context context, View view,
			int widthRatio, boolean equalPro) {
		// The int ratio widens to float, so only whole-number divisors are possible here.
		setCenteredInParent(context, view, widthRatio, 0, equalPro);
	}

	/**
	 * Center view in its parent and size its height by given ratio of screen
	 * height (using {@link RelativeLayout.LayoutParams}).
	 */
	public static void setCenteredHeight(Context context, View view,
			int heightRatio, boolean equalPro) {
		setCenteredInParent(context, view, 0, heightRatio, equalPro);
	}

	/**
	 * Center view in its parent and size it by given ratios of screen width
	 * and height (using {@link RelativeLayout.LayoutParams}).
	 */
	public static void setCenteredInParent(Context context, View view,
			int widthRatio, int heightRatio, boolean equalPro) {
		computeLayoutSize(context, widthRatio, heightRatio, equalPro);
		// WRAP_CONTENT taken from LinearLayout.LayoutParams is the inherited ViewGroup constant,
		// so it is valid in these params too.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				layoutWidth, layoutHeight);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		view.setLayoutParams(params);
	}

	/**
	 * Ratios divide the screen size. For example, widthRatio 4 on a 1080 px wide display gives 270
	 * px, and 0.5 gives 2160 px. A ratio of zero or below leaves that side as WRAP_CONTENT, or
	 * copies the other side when equalPro is set. equalPro is ignored when both ratios are
	 * positive.
	 */
	private static void computeLayoutSize(Context context, float widthRatio,
			float heightRatio, boolean equalPro) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		if (widthRatio > 0) {
			// The cast truncates: 1080 / 7 = 154.28 becomes 154.
			layoutWidth = (int) (wm.getDefaultDisplay().getWidth() / widthRatio);
			if (heightRatio > 0) {
				layoutHeight = (int) (wm.getDefaultDisplay().getHeight() / heightRatio);
			} else {
				if (equalPro) {
					layoutHeight = layoutWidth;
				} else {
					layoutHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
				}
			}
		} else {
			if (heightRatio > 0) {
				layoutHeight = (int) (wm.getDefaultDisplay().getHeight() / heightRatio);
				if (equalPro) {
					layoutWidth = layoutHeight;
				} else {
					layoutWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
				}
			} else {
				layoutWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
				layoutHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
			}
		}
	}

}
