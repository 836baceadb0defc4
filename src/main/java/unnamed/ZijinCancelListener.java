/*
 * Click handler for the cancel button of the amount confirmation in RedbagDialogCallbacks: it
 * dismisses the dialog first, then calls the cancel callback if one was given.
 */
package unnamed;

import android.view.View;

class ZijinCancelListener implements View.OnClickListener {
    final RedbagDialogCallbacks dialog;
    private final RedbagDialogCallbacks.ZhouZhuanCancelCallback callback;

    ZijinCancelListener(RedbagDialogCallbacks dialog, RedbagDialogCallbacks.ZhouZhuanCancelCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dialog.dismiss();
        if (this.callback != null) {
            this.callback.onCancel();
        }
    }
}
