package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;

class QrLoginErrorListener implements ApiRequest.FailureCallback{
    private final ProgressDialog dialog;
    private final Context c;

    QrLoginErrorListener(ProgressDialog dialog, Context c) {
        this.dialog = dialog;
        this.c = c;
    }

    @Override
    public void onFailure() {
        if(dialog != null){
            dialog.dismiss();
        }
        new ExclamationToast(c, Gravity.BOTTOM, false, "登录失败，请重新扫描").showShort();
        ((Activity) c).finish();
    }
}
