/*
 * On confirm, launches the target screen if one was given, finishes AccountSecurityActivity when
 * its static reference is set, then finishes the ID-card screen; with a null target the callback
 * only closes screens.
 */
package unnamed;

import com.daldevan.anxindainew.AccountSecurityActivity;
import com.daldevan.anxindainew.IdCardBindActivity;

class VerifySuccessCallback2 implements CustomAlertDialog.ConfirmCallback {
  final VerifyRequestListener owner;
  private final Class targetClass;

  VerifySuccessCallback2(VerifyRequestListener owner, Class targetClass) {
    this.owner = owner;
    this.targetClass = targetClass;
  }

  @Override
  public void onConfirm() {
    if (targetClass != null) {
      IdCardBindActivity.launchActivity(owner.owner.getActivity(),
          targetClass);
    }
    if (AccountSecurityActivity.activity != null) {
      AccountSecurityActivity.activity.finish();
    }
    owner.owner.getActivity().finish();
  }
}
