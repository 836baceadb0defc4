/*
 * An HttpClient2 error callback for GoldMoneyMarketUserCenterActivity that ignores the error.
 * onError does nothing, so this callback changes no view on failure.
 */
package unnamed;

import com.daldevan.anxindainew.ui.GoldMoneyMarketUserCenterActivity;

public class UserCenterErrorCallback implements HttpClient2.ErrorCallback {

	final GoldMoneyMarketUserCenterActivity activity;
	
	public UserCenterErrorCallback (GoldMoneyMarketUserCenterActivity goldMoneyMarketUserCenterActivity) {
		this.activity = goldMoneyMarketUserCenterActivity;
	}
	
	@Override
	public void onError(String error) {
		
	}

}
