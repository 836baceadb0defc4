/*
 * Gives a LinearLayout touch feedback by changing its background colour. When the owner's
 * themeMode is 0, DOWN and MOVE set one colour and every other action, such as UP or CANCEL, sets
 * another. Any other themeMode sets the grey_bg resource colour regardless of the action.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.daldevan.anxindainew.R;

class ThemeTouchListener implements View.OnTouchListener {
    private final LinearLayout layout;
    final BbsListAdapter owner;

    ThemeTouchListener(BbsListAdapter bbsListAdapter, LinearLayout linearLayout) {
        this.owner = bbsListAdapter;
        this.layout = linearLayout;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.owner.themeMode == 0) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                this.layout.setBackgroundColor(-855310);
            } else {
                this.layout.setBackgroundColor(268435455);
            }
        } else {
            this.layout.setBackgroundColor(this.owner.context.getResources().getColor(R.color.grey_bg));
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still runs
        // after the colour change.
        return false;
    }
}
