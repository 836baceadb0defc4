/*
 * The constructor runs on the calling thread: it disables uploads on both screens and shows the
 * dialog before execute is called. doInBackground posts the form from the first parameter map.
 * onPostExecute runs back on the main thread, re-enables uploads, closes the dialog and shows a
 * toast with the answer.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;

import com.daldevan.anxindainew.UploadImgActivity;
import com.daldevan.anxindainew.ZiPaiActivity;
import com.daldevan.anxindainew.domain.ModData;

import java.util.Map;

/**
 * Uploads a photo with its description (ImageUploader's fields) and shows the server's answer;
 * no second upload starts while one runs.
 */
class UploadTask extends AsyncTask<Map<String, String>, Void, ModData> {
    private final Context context;
    private LoadingDialog loadingDialog;

    UploadTask(Context context) {
        this.context = context;
        // The flags are cleared here and set again only in onPostExecute, so they stay false for
        // the whole upload.
        UploadImgActivity.canUpload = false;
        ZiPaiActivity.uploadEnabled = false;
        loadingDialog = LoadingDialog.createDialog(context);
        loadingDialog.setMessage("提交中");
        loadingDialog.show();
    }

    @Override
    protected ModData doInBackground(Map<String, String>... params) {
        try {
            return MultipartUploader.postForm("http://www.lender.example/pub/moblieUploadImg.aspx", params[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ModData result) {
        UploadImgActivity.canUpload = true;
        ZiPaiActivity.uploadEnabled = true;
        loadingDialog.dismiss();
        // A null answer and an answer with a null result both show the network message; otherwise
        // the server's result text is shown, whatever it says.
        String message = result == null || result.getResult() == null ? "网络不给力" : result.getResult();
        new ExclamationToast(context, Gravity.BOTTOM, false, message).showShort();
    }
}
