/*
 * Contract for activities exposing swipe-back: toggle it, finish by scrolling, get the layout.
 */
package unnamed;

import com.daldevan.anxindainew.swipeback.SwipeBackLayout;

public interface SwipeBackHost {
	public void scrollToFinishActivity();
	public void setSwipeBackEnable(boolean enable);
	public SwipeBackLayout getSwipeBackLayout();
	
}
