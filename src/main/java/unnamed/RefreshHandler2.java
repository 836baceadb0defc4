/*
 * Handler that, for any message, moves the page indicator to the current page stored on the market
 * home activity; the message itself is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.daldevan.anxindainew.ui.GoldMoneyMarketNewActivity;

public class RefreshHandler2 extends Handler {
    final GoldMoneyMarketNewActivity activity;
    public RefreshHandler2(GoldMoneyMarketNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        GoldMoneyMarketNewActivity.getPageIndicator(activity).setCurrentItem(GoldMoneyMarketNewActivity.getCurrentPage(activity));
    }
}
