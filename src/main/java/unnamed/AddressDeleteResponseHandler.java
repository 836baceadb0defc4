/*
 * Success callback for the delete-address request: on errorNo "0" it stores the reply's message
 * field as the page token and reloads the address list; other codes do nothing.
 */
package unnamed;

import com.daldevan.anxindainew.ui.GoldMoneyMarketAddressListActivity;

/**
 * 请求成功后保存返回的信息并刷新地址列表
 */
public class AddressDeleteResponseHandler implements ApiRequest.SuccessCallback {

    final GoldMoneyMarketAddressListActivity page;

    public AddressDeleteResponseHandler(GoldMoneyMarketAddressListActivity page) {
        this.page = page;
    }

    @Override
    public void onSuccess(String response) {
        try {
            String errorNo = GoldMoneyMarketAddressListActivity.getJsonField(page, response, "errorNo");
            if ("0".equals(errorNo)) {
                // The new token value is read from the message field, not a separate token field,
                // and is set before the list reload starts.
                GoldMoneyMarketAddressListActivity.setToken(page,
                        GoldMoneyMarketAddressListActivity.getJsonField(page, response, "message"));
                //重新加载地址列表
                GoldMoneyMarketAddressListActivity.loadAddressList(page);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
