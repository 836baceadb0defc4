/*
 * Slides a view by the given pixel deltas over 200 ms. With fill-after set, the view stays drawn
 * at the end position, while its layout position does not change.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

public class ViewAnimationHelper {
	public static void slideView(View view,int fromXDelta,int toXDelta,int fromYDelta,int toYDelta){
		TranslateAnimation animation = new TranslateAnimation(fromXDelta,toXDelta,fromYDelta,toYDelta);
		animation.setDuration(200);
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}
}
