/*
 * Touch listener that sets the home activity's loading flag while the top image area is pressed or
 * dragged, and clears it on release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.daldevan.anxindainew.ui.GoldMoneyMarketNewActivity;

public class TopImageTouchListener implements View.OnTouchListener {

    final GoldMoneyMarketNewActivity activity;
    public TopImageTouchListener(GoldMoneyMarketNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN /*0*/:
            case MotionEvent.ACTION_MOVE /*2*/:
                GoldMoneyMarketNewActivity.setLoading(this.activity, true);
                break;
            case MotionEvent.ACTION_UP /*1*/:
                GoldMoneyMarketNewActivity.setLoading(this.activity, false);
                break;
        }
        // Returning false leaves the event unconsumed, so the view still handles it; ACTION_CANCEL
        // and other actions leave the flag unchanged.
        return false;
    }
}
