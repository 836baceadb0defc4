/*
 * Touch handler for the VIP popup's content view. When a finger is lifted above the rl_vip_pop
 * panel, it treats that area as outside the panel and dismisses the popup.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ToupLevelActivityNew;

public class ToupLevelNewOutsideTouchListener implements View.OnTouchListener {

    final ToupLevelActivityNew activity;

    private final View view;

    public ToupLevelNewOutsideTouchListener(ToupLevelActivityNew activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getTop is the panel's top edge in its parent's coordinates, and event.getY is relative
        // to the touched view. With a top of 400, a release at y 250 dismisses and a release at
        // 500 does nothing.
        int height = view.findViewById(R.id.rl_vip_pop).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP && y < height)
            ToupLevelActivityNew.getVipPopupWindow(activity).dismiss();
        // Returning true consumes every touch event, including the ones that do not dismiss.
        return true;
    }
}
