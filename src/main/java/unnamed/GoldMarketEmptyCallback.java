package unnamed;

import com.daldevan.anxindainew.ui.GoldMoneyMarketActivity;

public class GoldMarketEmptyCallback implements ApiRequest.FailureCallback {

	final GoldMoneyMarketActivity activity;

	public GoldMarketEmptyCallback(GoldMoneyMarketActivity activity) {
		this.activity = activity;
	}

	/**
	 * Failure is ignored, and nothing on screen changes.
	 */
	@Override
	public void onFailure() {
	}

}
