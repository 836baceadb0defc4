/*
 * On success, parses the response into MybbsData through the user-center activity and shows its
 * gold value in the gold-number text. The tag argument is not used.
 */
package unnamed;

import com.daldevan.anxindainew.domain.MybbsData;
import com.daldevan.anxindainew.ui.GoldMoneyMarketUserCenterActivity;

public class UserCenterGoldCallback implements HttpClient2.SuccessCallback {

	final GoldMoneyMarketUserCenterActivity activity;
	
	public UserCenterGoldCallback (GoldMoneyMarketUserCenterActivity goldMoneyMarketUserCenterActivity) {
		this.activity = goldMoneyMarketUserCenterActivity;
	}
	
	@Override
	public void onSuccess(String response, String tag) {
		// Any exception, including a parse failure or a null result, is printed, and the text
		// keeps its old value.
		try {
			final MybbsData data = this.activity.parseUserInfo(response);
			GoldMoneyMarketUserCenterActivity.getGoldNumberText(this.activity).setText(data.getGold());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
