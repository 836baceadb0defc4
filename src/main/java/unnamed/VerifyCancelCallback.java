/*
 * On cancel of the verification dialog, sends a verified_back event and finishes the ID-card
 * screen, reached through the listener's task.
 */
package unnamed;

import com.daldevan.anxindainew.IdCardBindActivity;

class VerifyCancelCallback implements CustomAlertDialog.DismissCallback {
  final VerifyRequestListener owner;

  VerifyCancelCallback(VerifyRequestListener owner) {
    this.owner = owner;
  }

  @Override
  public void onDismissed() {
    EventTracker.onEvent(IdCardBindActivity.getContext(owner.owner.getActivity()),
        "verified_back");
    owner.owner.getActivity().finish();
  }
}
