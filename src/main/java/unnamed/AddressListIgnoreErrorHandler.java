/*
 * Failure callback whose onFailure does nothing, so a failed request leaves the list page exactly
 * as it was.
 */
package unnamed;

import com.daldevan.anxindainew.ui.GoldMoneyMarketAddressListActivity;

/**
 * 请求失败时不做处理
 */
public class AddressListIgnoreErrorHandler implements ApiRequest.FailureCallback {

    final GoldMoneyMarketAddressListActivity page;

    public AddressListIgnoreErrorHandler(GoldMoneyMarketAddressListActivity page) {
        this.page = page;
    }

    @Override
    public void onFailure() {

    }
}
