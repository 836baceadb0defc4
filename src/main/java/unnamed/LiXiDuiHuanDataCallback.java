/*
 * Parses a successful response into a UserCenter_TiyanjinEntity through LiXiDuiHuanActivity. It
 * stores the exchangeable interest on the activity and shows that value formatted as currency.
 */
package unnamed;

import com.daldevan.anxindainew.entity.UserCenter_TiyanjinEntity;
import com.daldevan.anxindainew.ui.LiXiDuiHuanActivity;

public class LiXiDuiHuanDataCallback implements ApiRequest.SuccessCallback  {

	final LiXiDuiHuanActivity activity;
	
	public LiXiDuiHuanDataCallback (LiXiDuiHuanActivity liXiDuiHuanActivity) {
		this.activity = liXiDuiHuanActivity;
	}
	
	@Override
	public void onSuccess(String response) {
		final UserCenter_TiyanjinEntity entity = this.activity.parseExperience(response);
		// A null entity or null data skips both the stored balance and the text update.
		if (entity != null && entity.getData() != null) {
			LiXiDuiHuanActivity.setInterestBalance(this.activity, entity.getData().getCanExchangedInterest());
			final String formatCurrency = this.activity.formatCurrency(Double.valueOf(LiXiDuiHuanActivity.getInterestBalance(this.activity)));
			LiXiDuiHuanActivity.interestTextOf(this.activity).setText(formatCurrency);
		}
	}

}
