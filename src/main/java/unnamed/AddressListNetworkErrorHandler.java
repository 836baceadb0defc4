/*
 * Failure callback for the list request that hides the loading view, the list and the empty image,
 * then turns the empty hint into a tap-to-refresh message.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.GoldMoneyMarketAddressListActivity;

/**
 * 地址列表网络错误处理
 */
public class AddressListNetworkErrorHandler implements ApiRequest.FailureCallback {

    final GoldMoneyMarketAddressListActivity page;

    public AddressListNetworkErrorHandler(GoldMoneyMarketAddressListActivity page) {
        this.page = page;
    }

    @Override
    public void onFailure() {
        GoldMoneyMarketAddressListActivity.getLoadingView(page).setVisibility(View.GONE);
        GoldMoneyMarketAddressListActivity.getListView(page).setVisibility(View.GONE);
        GoldMoneyMarketAddressListActivity.getEmptyImage(page).setVisibility(View.GONE);
        // The hint is the only view left visible, and its text asks the user to tap to reload.
        GoldMoneyMarketAddressListActivity.getEmptyHint(page).setVisibility(View.VISIBLE);
        GoldMoneyMarketAddressListActivity.getEmptyHint(page).setText("网络不给力，请点击刷新");
    }
}
