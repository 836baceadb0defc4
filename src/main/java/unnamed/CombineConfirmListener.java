/*
 * Click handler for the combine button of the dialog built by RedbagDialogCallbacks: it calls the
 * confirm callback first and only then dismisses the dialog.
 */
package unnamed;

import android.view.View;

class CombineConfirmListener implements View.OnClickListener {
    final RedbagDialogCallbacks dialog;
    private final RedbagDialogCallbacks.CombineCallback callback;

    CombineConfirmListener(RedbagDialogCallbacks dialog, RedbagDialogCallbacks.CombineCallback callback) {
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
