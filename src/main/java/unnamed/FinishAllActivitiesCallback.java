/*
 * When its dialog is confirmed, finishes each screen of the withdrawal and trade-password flow
 * through the static references those screens expose, then finishes ForgetWithDrawalPwdActivity
 * itself with the back animation. The other screens are finished first, so only this one's exit is
 * animated.
 */
package unnamed;

import com.daldevan.anxindainew.ForgetWithDarwCodeActivity;
import com.daldevan.anxindainew.ForgetWithDrawalPwdActivity;
import com.daldevan.anxindainew.ModTradePwdActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.DrawMoneyNewActivity;
import com.daldevan.anxindainew.ui.SetAccountNewActivity;
import com.daldevan.anxindainew.ui.ZhangHuYuEActivity;

/**
 * FINISH结束相关界面.
 *
 */
public class FinishAllActivitiesCallback implements CustomAlertDialog.ConfirmCallback {
  private final ForgetWithDrawalPwdActivity activity;

  public FinishAllActivitiesCallback(ForgetWithDrawalPwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    // Each static reference may be null, so each one is tested before finish() to avoid a
    // NullPointerException, and a null one is simply skipped.
    if (ZhangHuYuEActivity.instance != null) {
      ZhangHuYuEActivity.instance.finish();
    }
    if (DrawMoneyNewActivity.instance != null) {
      DrawMoneyNewActivity.instance.finish();
    }
    if (ForgetWithDarwCodeActivity.instance != null) {
      ForgetWithDarwCodeActivity.instance.finish();
    }
    if (ModTradePwdActivity.instance != null) {
      ModTradePwdActivity.instance.finish();
    }
    if (SetAccountNewActivity.currentActivity != null) {
      SetAccountNewActivity.currentActivity.finish();
    }
    activity.finish();
    activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
  }
}
