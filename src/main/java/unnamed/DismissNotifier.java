/*
 * Adapts Android's OnDismissListener to CustomAlertDialog.DismissCallback; the DialogInterface
 * argument is not passed on.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Calls the dialog's dismiss callback whenever the dialog goes away.
 */
class DismissNotifier implements DialogInterface.OnDismissListener {
    private final CustomAlertDialog.DismissCallback callback;

    DismissNotifier(CustomAlertDialog.DismissCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.onDismissed();
    }
}
