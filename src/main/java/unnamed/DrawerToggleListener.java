package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.GoldMoneyMarketNew_KindActivity;

public class DrawerToggleListener implements View.OnClickListener {
    final GoldMoneyMarketNew_KindActivity activity;

    public DrawerToggleListener(GoldMoneyMarketNew_KindActivity activity) {
        this.activity = activity;
    }

    /**
     * Gravity 5 is Gravity.RIGHT, so this opens or closes the drawer on the right edge.
     */
    @Override
    public void onClick(View v) {
        if (!GoldMoneyMarketNew_KindActivity.getDrawerLayout(this.activity).isDrawerOpen(5)) {
            GoldMoneyMarketNew_KindActivity.getDrawerLayout(this.activity).openDrawer(5);
        } else {
            GoldMoneyMarketNew_KindActivity.getDrawerLayout(this.activity).closeDrawer(5);
        }
    }
}
