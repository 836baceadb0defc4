/*
 * Failure callback for the QR login check: it closes the spinner if one was given, shows a
 * login-failed toast and finishes the context, which must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;

class QrLoginErrorListener implements ApiRequest.FailureCallback{
    private final ProgressDialog dialog;
    private final Context context;

    QrLoginErrorListener(ProgressDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onFailure() {
        if(dialog != null){
            dialog.dismiss();
        }
        new ExclamationToast(context, Gravity.BOTTOM, false, "登录失败，请重新扫描").showShort();
        ((Activity) context).finish();
    }
}
