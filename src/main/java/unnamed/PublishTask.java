/*
 * AsyncTask that posts a topic's text fields as a form to apiPath and reports the outcome in one
 * dialog. The constructor loads a coin sound and at once shows a progress dialog with a waiting
 * message and the gold line hidden. doInBackground sends the first map with no files.
 * onPostExecute clears the two posting flags, then either shows the gold result and passes the
 * same dialog to PublishDialogTask, or dismisses it and toasts.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.TextView;

import com.daldevan.anxindainew.PublishActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.ModData;
import com.daldevan.anxindainew.ui.PublishOnlyOneActivity;

import java.util.Map;

class PublishTask extends AsyncTask {
    Context context;

    private ModData result;

    /**
     * Up to 10 streams on the system stream; the sound is played only for a non-empty score other
     * than "0".
     */
    private SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
    private int soundId;
    private AlertDialog progressDialog;
    private Window dialogWindow;
    private TextView messageView;
    private TextView goldView;
    private TextView titleView;
    private Animation spinAnimation;

    private String apiPath;

    public PublishTask(Context context, String path) {
        soundId = soundPool.load(context, R.raw.diaoluo_da, 1);

        // The dialog is built and shown before the task runs, so this constructor needs the UI
        // thread; the views below are looked up in its window after setContentView.
        progressDialog = new AlertDialog.Builder(context).create();
        progressDialog.show();
        dialogWindow = progressDialog.getWindow();
        dialogWindow.setContentView(R.layout.alert_addgold);
        messageView = (TextView) dialogWindow.findViewById(R.id.dialog_message);
        messageView.setText("正在提交数据,请稍后...");
        goldView = (TextView) dialogWindow.findViewById(R.id.dialog_gold);
        goldView.setVisibility(View.GONE);
        this.context = context;
        apiPath = path;
    }

    protected ModData sendRequest(Map<String, String>... params) {
        // Only the first map is sent; any extra maps are ignored.
        Map<String, String> p = params[0];
        try {
            // A null file argument makes this a text-only form; an exception is printed and leaves
            // result as it was, which is null for a fresh task and leads to the busy toast.
            result = MultipartUploader.postFormWithFiles(apiPath, p,
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    protected void showResult(ModData res) {
        // Both flags are cleared on every outcome, including failure.
        PublishActivity.isPosting = false;
        PublishOnlyOneActivity.isSubmitting = false;
        if (res != null) {
            String result = res.getResult();
            String scores = res.getScores();
            messageView.setText(result);
            scores = res.getScores();
            // Score null or empty means dismiss and toast the server's text; "0" shows "金币+0"
            // without sound; "10" plays the sound when the setting allows it and shows "金币+10".
            if (scores != null && !scores.equals("")) {
                if (scores.equals("0")) {

                    goldView.setVisibility(View.VISIBLE);
                    String goldString = "<font color=\"##FFB90F\">" + "金币+"
                            + scores + "</font>" + "<font color=\"#8B0A50\">"
                            + "" + "</font>";
                    goldView.setText(Html.fromHtml(goldString));
                    // The dialog stays open here and is handed to PublishDialogTask.
                    new PublishDialogTask(context, progressDialog).execute(new Void[0]);
                } else {
                    boolean issound = new AppPreferences(context).getBoolean("issound", true);
                    if (issound) {
                        if (soundPool != null) {
                            soundPool.play(soundId, 1, 1, 0, 0, 1);
                        }
                    }
                    goldView.setVisibility(View.VISIBLE);
                    String goldString = "<font color=\"##FFB90F\">" + "金币+"
                            + scores + "</font>" + "<font color=\"#8B0A50\">"
                            + "" + "</font>";
                    goldView.setText(Html.fromHtml(goldString));
                    new PublishDialogTask(context, progressDialog).execute(new Void[0]);

                }

            } else {
                progressDialog.dismiss();
                new ExclamationToast(context, Gravity.BOTTOM, false, result).showShort();
            }

        } else {
            progressDialog.dismiss();
            new ExclamationToast(context, Gravity.BOTTOM, false, "服务器繁忙，请重试").showShort();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast holds only because callers pass a real Map array; a plain Object array would
        // throw ClassCastException.
        return sendRequest((Map<String, String>[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((ModData) result);
    }
}
