/*
 * Re-checks the withdrawal-password reset form after each edit. It copies both trimmed fields into
 * the activity's newPwd and confirmPwd, stores the new password's length in its state field, then
 * enables submit only when that length is 6 to 16 and both values are non-empty and equal;
 * otherwise the button is greyed and unclickable.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.ForgetWithDrawalPwdActivity;
import com.daldevan.anxindainew.R;

public class PwdMatchWatcher implements TextWatcher {

  private final ForgetWithDrawalPwdActivity activity;

  public PwdMatchWatcher(ForgetWithDrawalPwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    ForgetWithDrawalPwdActivity.setNewPwd(activity, ForgetWithDrawalPwdActivity.getNewPwdEditText(activity).getText()
        .toString().trim());
    ForgetWithDrawalPwdActivity.setConfirmPwd(activity, ForgetWithDrawalPwdActivity.getConfirmEditText(activity)
        .getText().toString().trim());
    // The length is measured on the new-password field, trimmed the same way as the stored value.
    ForgetWithDrawalPwdActivity.setState(activity, ForgetWithDrawalPwdActivity.getNewPwdEditText(activity).getText()
        .toString().trim().length());
    // Example: two matching 17-character entries still leave submit grey because 17 exceeds 16;
    // two matching 8-character entries enable it.
    if (ForgetWithDrawalPwdActivity.getState(activity) >= 6
        && ForgetWithDrawalPwdActivity.getState(activity) <= 16
        && !ForgetWithDrawalPwdActivity.getNewPwd(activity).equals("")
        && !ForgetWithDrawalPwdActivity.getConfirmPwd(activity).equals("")
        && ForgetWithDrawalPwdActivity.getNewPwd(activity).equals(ForgetWithDrawalPwdActivity.getConfirmPwd(activity))) {
      ForgetWithDrawalPwdActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.btndenglubg);
      ForgetWithDrawalPwdActivity.getSubmitButton(activity).setClickable(true);
    } else {
      ForgetWithDrawalPwdActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.shapedenglu_grey2);
      ForgetWithDrawalPwdActivity.getSubmitButton(activity).setClickable(false);
    }
  }
}
