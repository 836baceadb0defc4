/*
 * When the dialog's confirm button is pressed, opens the one-key login page, with an extra that
 * tags the request as coming from the community tab.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.BbsMoreReplayActivity;
import com.daldevan.anxindainew.OneKeyLoginActivity;
import com.daldevan.anxindainew.R;

//跳转到一键登录界面
public class OneKeyLoginConfirmListener implements CustomAlertDialog.ConfirmCallback {
    final BbsMoreReplayActivity activity;
    
    public OneKeyLoginConfirmListener(BbsMoreReplayActivity activity){
       this.activity = activity;
    }
    
	@Override
	public void onConfirm() {
		Intent intent = new Intent(BbsMoreReplayActivity.getContext(activity),OneKeyLoginActivity.class);
		// Sends tabid "shequ" and login_normol "0" as string extras. The login page receives both
		// values.
		intent.putExtra("tabid", "shequ");
		intent.putExtra("login_normol", "0");
		activity.startActivity(intent);
		activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
	}
}
