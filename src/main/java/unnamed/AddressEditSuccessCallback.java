/*
 * Success handler for an address-edit request: when the response's errorNo field reads "0", the
 * response's message field is stored through setToken on the activity; any other errorNo leaves
 * the token as it was.
 */
package unnamed;

import com.daldevan.anxindainew.ui.GoldMoneyMarketAddressEditActivity;

public class AddressEditSuccessCallback implements ApiRequest.SuccessCallback {

	final GoldMoneyMarketAddressEditActivity activity;

	public AddressEditSuccessCallback(
			GoldMoneyMarketAddressEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content) {
		try {
			// Comparing from the literal "0" means a null errorNo is treated as a failure instead
			// of throwing.
			if ("0".equals(GoldMoneyMarketAddressEditActivity.getJsonField(
					activity, content, "errorNo"))) {
				GoldMoneyMarketAddressEditActivity.setToken(
						activity,
						GoldMoneyMarketAddressEditActivity.getJsonField(
								activity, content, "message"));
			}
		} catch (Exception e) {
			// Any exception while reading the fields or storing the token is only printed, so the
			// user sees no error.
			e.printStackTrace();
		}
	}
}
