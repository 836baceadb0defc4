/*
 * Success handler that gates the gold list load: when errorNo in the response is "0", it stores
 * the message field as the activity's token, then starts a normal-type list load. Any other
 * errorNo, or an exception while reading the fields, starts no load.
 */
package unnamed;

import com.daldevan.anxindainew.ui.GoldMoneyMarketActivity;

/**
 * 黄金列表结果回调
 */
public class GoldMarketResultCallback implements ApiRequest.SuccessCallback {

	final GoldMoneyMarketActivity activity;

	public GoldMarketResultCallback(GoldMoneyMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content) {
		try {
			if ("0".equals(GoldMoneyMarketActivity.getJsonField(activity,
					content, "errorNo"))) {
				GoldMoneyMarketActivity.setToken(
						activity,
						GoldMoneyMarketActivity.getJsonField(activity,
								content, "message"));
				GoldMoneyMarketActivity.loadData(activity,
						GoldMoneyMarketActivity.getNormalType(activity));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
