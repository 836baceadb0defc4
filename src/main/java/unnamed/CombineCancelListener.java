/*
 * Click handler for the close image of the combine dialog built by RedbagDialogCallbacks: it
 * dismisses that dialog first, then calls the cancel callback if one was given.
 */
package unnamed;

import android.view.View;

class CombineCancelListener implements View.OnClickListener {
    final RedbagDialogCallbacks dialog;
    private final RedbagDialogCallbacks.ZhouZhuanCancelCallback callback;

    CombineCancelListener(RedbagDialogCallbacks dialog, RedbagDialogCallbacks.ZhouZhuanCancelCallback callback) {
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
