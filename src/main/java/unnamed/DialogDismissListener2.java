/*
 * Click handler that dismisses the dialog held by a RedBagAlertDialog and then, only when a
 * callback was supplied, calls its onConfirm with the dialog already closed.
 */
package unnamed;

import android.view.View;

class DialogDismissListener2 implements View.OnClickListener {
    final RedBagAlertDialog holder;
    private final CustomAlertDialog.ConfirmCallback callback;

    DialogDismissListener2(RedBagAlertDialog holder, CustomAlertDialog.ConfirmCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.holder.dialog.dismiss();
        if (this.callback != null) {
            this.callback.onConfirm();
        }
    }
}
