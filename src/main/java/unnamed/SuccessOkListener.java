/*
 * Click handler for the OK button of the notice dialog in RedbagDialogCallbacks: it calls the
 * callback, then dismisses; with a null callback the click does nothing.
 */
package unnamed;

import android.view.View;

class SuccessOkListener implements View.OnClickListener {
    final RedbagDialogCallbacks dialog;
    private final RedbagDialogCallbacks.CombineCallback callback;

    SuccessOkListener(RedbagDialogCallbacks dialog, RedbagDialogCallbacks.CombineCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (this.callback != null) {
            this.callback.onConfirm();
            this.dialog.dialog.dismiss();
        }
    }
}
