/*
 * Dismiss callback for the identity-binding prompt that takes no action when that prompt is
 * dismissed.
 */
package unnamed;

class CancelBindingListener implements CustomAlertDialog.DismissCallback {
    final ReplySubmitCallback parent;
    
CancelBindingListener(ReplySubmitCallback parent){this.parent = parent;}
@Override
public void onDismissed() {
}
}
