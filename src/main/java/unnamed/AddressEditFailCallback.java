/*
 * Failure handler for an address-edit request: it hides the activity's loading indicator, then
 * shows an alert with a confirm button saying the change failed because of a request error.
 */
package unnamed;

import com.daldevan.anxindainew.ui.GoldMoneyMarketAddressEditActivity;

public class AddressEditFailCallback implements ApiRequest.FailureCallback {

	final GoldMoneyMarketAddressEditActivity activity;

	public AddressEditFailCallback(
			GoldMoneyMarketAddressEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		activity.dismissLoading();
		new CustomAlertDialog(activity, "确定", "修改失败，请求出错。").show();
	}

}
