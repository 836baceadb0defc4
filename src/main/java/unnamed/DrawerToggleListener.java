/*
 * Click handler on the kind screen that toggles the right-edge drawer of the activity's drawer
 * layout.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.ui.GoldMoneyMarketNew_KindActivity;

public class DrawerToggleListener implements View.OnClickListener {
    final GoldMoneyMarketNew_KindActivity activity;

    public DrawerToggleListener(GoldMoneyMarketNew_KindActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens or closes the drawer on the right edge.
     */
    @Override
    public void onClick(View v) {
        // The drawer state is read on each click, so the toggle follows the real state even after
        // the drawer was swiped open or shut.
        if (!GoldMoneyMarketNew_KindActivity.getDrawerLayout(this.activity).isDrawerOpen(Gravity.RIGHT)) {
            GoldMoneyMarketNew_KindActivity.getDrawerLayout(this.activity).openDrawer(Gravity.RIGHT);
        } else {
            GoldMoneyMarketNew_KindActivity.getDrawerLayout(this.activity).closeDrawer(Gravity.RIGHT);
        }
    }
}
