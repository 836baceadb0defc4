/*
 * Success callback for an order-screen request. When the JSON field errorNo is "0", it stores the
 * message field as the token. For the "shiwu" order type it also refreshes the address list.
 */
package unnamed;

import com.daldevan.anxindainew.ui.GoldMoneyMarketOrderActivity;

public class OrderResponseListener implements ApiRequest.SuccessCallback {

	final GoldMoneyMarketOrderActivity activity;
	private final String orderType;
	public OrderResponseListener(GoldMoneyMarketOrderActivity activity, String orderType) {
		this.activity = activity;
		this.orderType = orderType;
	}

	@Override
	public void onSuccess(String response) {
		try {
			if ("0".equals(GoldMoneyMarketOrderActivity.parseJsonField(this.activity, response, "errorNo"))) {
				GoldMoneyMarketOrderActivity.setToken(this.activity, GoldMoneyMarketOrderActivity.parseJsonField(this.activity, response, "message"));
				if ("shiwu".equals(orderType)){
					GoldMoneyMarketOrderActivity.refreshAddressList(this.activity);
				} else if ("xuni".equals(orderType)) {
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
