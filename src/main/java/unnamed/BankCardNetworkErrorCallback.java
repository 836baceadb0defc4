/*
 * Reacts to a failed request on the bank card screen by closing the progress indicator and showing
 * a short network-error toast at the bottom.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.ChangeBankCardsActivity;

public class BankCardNetworkErrorCallback implements ApiRequest.FailureCallback {
	final ChangeBankCardsActivity activity;

	public BankCardNetworkErrorCallback(final ChangeBankCardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		ChangeBankCardsActivity.closeProgress(this.activity);
		new ExclamationToast(this.activity, Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
	}
}
