/*
 * Dismiss callback for the status prompt built by BindPromptHandler. Closing the dialog only
 * writes a fixed error-level log line.
 */
package unnamed;

import android.util.Log;

class LogErrorCallback implements CustomAlertDialog.DismissCallback {
    final BindPromptHandler listener;

    LogErrorCallback(BindPromptHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onDismissed() {
        Log.e("debug", "ddddd");
    }
}
