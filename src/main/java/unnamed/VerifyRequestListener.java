/*
 * Receives the verification status for IdCardBindActivity's verify task, hides the loading
 * indicator and shows a CustomAlertDialog built from the message, image and button resources it is
 * given. OK goes to VerifySuccessCallback2 with the target class and cancel to
 * VerifyCancelCallback; both reach the activity through this listener's owner field.
 */
package unnamed;

import com.daldevan.anxindainew.IdCardBindActivity;

public class VerifyRequestListener implements AuthStatusFetcher.StatusCallback {

  final IdCardBindActivity.IdCardVerifyTask owner;

  public VerifyRequestListener(IdCardBindActivity.IdCardVerifyTask owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(String alertMsg, int imageResId, int okBtnResId,
                       int cancelBtnResId, Class<?> targetClass) {
    IdCardBindActivity.dismissLoading(owner.getActivity());
    CustomAlertDialog.ConfirmCallback okListener = new VerifySuccessCallback2(this, targetClass);
    CustomAlertDialog.DismissCallback cancelListener = new VerifyCancelCallback(this);
    new CustomAlertDialog(owner.getActivity(), okListener, cancelListener,
        imageResId, okBtnResId, cancelBtnResId, alertMsg).show();

  }
}
