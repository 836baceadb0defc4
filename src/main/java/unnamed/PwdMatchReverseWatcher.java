/*
 * Re-checks the withdrawal-password reset form after each edit. It copies both trimmed fields into
 * the activity's newPwd and confirmPwd, stores the confirm field's length in its state field, then
 * enables submit only when that length is 6 to 16 and both values are non-empty and equal;
 * otherwise the button is greyed and unclickable.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.ForgetWithDrawalPwdActivity;
import com.daldevan.anxindainew.R;

public class PwdMatchReverseWatcher implements TextWatcher {

  private final ForgetWithDrawalPwdActivity activity;

  public PwdMatchReverseWatcher(ForgetWithDrawalPwdActivity activity) {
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
    // Values are trimmed, so spaces at either end neither count toward the length nor break the
    // match.
    ForgetWithDrawalPwdActivity.setNewPwd(activity, ForgetWithDrawalPwdActivity.getNewPwdEditText(activity).getText()
        .toString().trim());
    ForgetWithDrawalPwdActivity.setConfirmPwd(activity, ForgetWithDrawalPwdActivity.getConfirmEditText(activity)
        .getText().toString().trim());
    // The length comes from the confirm field; since the values must also match, it equals the new
    // password's length whenever the button ends up enabled.
    ForgetWithDrawalPwdActivity.setState(activity, ForgetWithDrawalPwdActivity.getConfirmEditText(activity).getText()
        .toString().trim().length());
    // Example: new abc123 and confirm abc123 give length 6 and a match, so submit is enabled;
    // confirm abc12 gives length 5, so it stays grey.
    if (ForgetWithDrawalPwdActivity.getState(activity) >= 6
        && ForgetWithDrawalPwdActivity.getState(activity) <= 16
        && !ForgetWithDrawalPwdActivity.getNewPwd(activity).equals("")
        && !ForgetWithDrawalPwdActivity.getConfirmPwd(activity).equals("")
        && ForgetWithDrawalPwdActivity.getConfirmPwd(activity).equals(ForgetWithDrawalPwdActivity.getNewPwd(activity))) {
      ForgetWithDrawalPwdActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.btndenglubg);
      ForgetWithDrawalPwdActivity.getSubmitButton(activity).setClickable(true);
    } else {
      ForgetWithDrawalPwdActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.shapedenglu_grey2);
      ForgetWithDrawalPwdActivity.getSubmitButton(activity).setClickable(false);
    }
  }
}
