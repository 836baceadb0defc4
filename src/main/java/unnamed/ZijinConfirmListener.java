/*
 * Click handler for the confirm button of the amount confirmation in RedbagDialogCallbacks: it
 * calls the confirm callback, then dismisses the dialog.
 */
package unnamed;

import android.view.View;

class ZijinConfirmListener implements View.OnClickListener {
    final RedbagDialogCallbacks dialog;
    private final RedbagDialogCallbacks.CombineCallback callback;

    ZijinConfirmListener(RedbagDialogCallbacks dialog, RedbagDialogCallbacks.CombineCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // With a null callback the click does nothing, and the dialog stays open.
        if (this.callback != null) {
            this.callback.onConfirm();
            this.dialog.dialog.dismiss();
        }
    }
}
