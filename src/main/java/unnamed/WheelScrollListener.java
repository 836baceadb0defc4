/*
 * Callback pair for a wheel's scrolling; both calls receive the wheel that moved.
 */
package unnamed;

import com.daldevan.anxindainew.widget.wheel.WheelView;

/**
 * Told when a wheel starts turning and when it has come to rest on an item.
 */
public interface WheelScrollListener {
	public void onScrollStarted(WheelView wheel);

	public void onScrollFinished(WheelView wheel);
}
