/*
 * Makes every scroll started through either startScroll overload run for a fixed 800 ms, whatever
 * duration the caller passes, while the constructors pass straight through to Scroller.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 使用固定滑动时长的Scroller
 * 
 * 
 */
@SuppressLint("NewApi")
public class FixedDurationScroller extends Scroller {
	/**
	 * Scroll length in milliseconds; both startScroll overloads read it and nothing here changes
	 * it, so each scroll lasts 800 ms.
	 */
	private int duration = 800; // 滑动时长

	/**
	 * 构造方法不需要另外的自定义
	 */
	public FixedDurationScroller(Context context) {
		super(context);
	}

	public FixedDurationScroller(Context context,
			Interpolator interpolator) {
		super(context, interpolator);
	}

	public FixedDurationScroller(Context context,
			Interpolator interpolator, boolean flywheel) {
		super(context, interpolator, flywheel);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// Ignore received duration, use fixed one instead
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		// Ignore received duration, use fixed one instead
		super.startScroll(startX, startY, dx, dy, duration);
	}
}
