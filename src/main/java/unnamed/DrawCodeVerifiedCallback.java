/*
 * After a dialog confirms the withdrawal code, passes the entered code to
 * ForgetWithDrawalPwdActivity under the key checkCode and finishes the code screen, so it is not
 * left on the back stack behind the password screen.
 */
package unnamed;

import android.os.Bundle;

import com.daldevan.anxindainew.ForgetWithDarwCodeActivity;
import com.daldevan.anxindainew.ForgetWithDrawalPwdActivity;

/**
 * 确认后，进入设置提现密码界面.
 */
public class DrawCodeVerifiedCallback implements CustomAlertDialog.ConfirmCallback {
  private final ForgetWithDarwCodeActivity activity;

  public DrawCodeVerifiedCallback(ForgetWithDarwCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    Bundle bundle = new Bundle();
    bundle.putString("checkCode", ForgetWithDarwCodeActivity.getCode(activity));
    ForgetWithDarwCodeActivity
        .startPage(activity, ForgetWithDrawalPwdActivity.class, bundle);
    activity.finish();
  }
}
