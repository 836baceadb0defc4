/*
 * Success callback for the QR login check. It closes the spinner, parses the reply into
 * CaptureData with Gson and compares the message with QrCodeHandler.successMessage. A match opens
 * CaptureLoginActivity with the code saved by QrCodeHandler and finishes this activity. Malformed
 * JSON, a null result or any other message shows a login-failed toast and leaves the activity
 * open.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.daldevan.anxindainew.CaptureLoginActivity;
import com.daldevan.anxindainew.domain.CaptureData;

import java.lang.reflect.Type;

class QrLoginResponseListener implements ApiRequest.SuccessCallback {
    private final ProgressDialog dialog;
    private final Context context;

    QrLoginResponseListener(ProgressDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onSuccess(String response) {
        if(dialog != null){
            dialog.dismiss();
        }

        Gson gson = new Gson();
        // The type token gives Gson the CaptureData type to build.
        Type type = new CaptureDataTypeToken(this).getType();
        CaptureData captureData = null;
        try {
            // JsonSyntaxException is caught, so captureData stays null and the code goes to the
            // failure branch below.
            captureData = gson.fromJson(response, type);
        } catch (JsonSyntaxException e) {
            new ExclamationToast(context, Gravity.BOTTOM, false, "登录失败，请重新扫描").showShort();
            e.printStackTrace();
        }


        if(captureData != null){
            // Exact string comparison against the shared success text.
            if (captureData.getMessage().equals(QrCodeHandler.successMessage)) {
                Intent webIntent = new Intent(context, CaptureLoginActivity.class);
                webIntent.putExtra("code", QrCodeHandler.qrCode);
                context.startActivity(webIntent);
                ((Activity) context).finish();
            }else {
                new ExclamationToast(context, Gravity.BOTTOM, false, "登录失败，请重新扫描").showShort();
            }
        }else{
            new ExclamationToast(context, Gravity.BOTTOM, false, "登录失败，请重新扫描").showShort();
        }


    }
}
