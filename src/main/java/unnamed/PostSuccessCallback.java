/*
 * Handles the server reply to a new forum topic. A missing bean or body shows a busy toast; code
 * "1" marks sending, may play the coin sound and shows a gold dialog; any other code shows the
 * plain dialog. Both dialog paths then clear the picked images and the saved draft.
 */
package unnamed;

import android.content.Context;
import android.media.SoundPool;
import android.text.TextUtils;
import android.view.Gravity;

import com.daldevan.anxindainew.BbsPublishActivity;
import com.daldevan.anxindainew.retrofit.ParserData;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;

class PostSuccessCallback implements RetrofitUtils.SuccessCallBack {

    private final Context context;

    private final SoundPool soundPool;

    private final int soundId;

    private final AppPreferences prefs;

    PostSuccessCallback(Context context, SoundPool soundPool, int soundId, AppPreferences prefs) {
        this.context = context;
        this.soundPool = soundPool;
        this.soundId = soundId;
        this.prefs = prefs;
    }

    @Override
    public void onSuccess(ParserData bean) {
        // This early return skips all clearing, so the draft and selected images stay in place.
        if (bean == null || bean.getBody() == null) {
            new ExclamationToast(context, Gravity.BOTTOM, false, "服务器繁忙，请稍后重试").showShort();
            return;
        }

        // Both dialogs share this listener, so dismissing either one finishes the publishing
        // Activity.
        PostDialogListener listener = new PostDialogListener(this, context);

        if (bean.getCode().equals("1")) {
            BbsPublishActivity.sending = true;

            String scores = bean.getBody().getGold();
            // With code "1" and empty gold no dialog is built, although the clearing below still
            // runs.
            if (!TextUtils.isEmpty(scores)) {
                boolean issound = new AppPreferences(context).getBoolean("issound", true);
                if (issound && soundPool != null) {
                    soundPool.play(soundId, 1, 1, 0, 0, 1);
                }
                // Gold "5" gives the text "+5金币"; the sound setting defaults to on when it was
                // never saved.
                new CustomAlertDialog(context, listener, "+" + scores + "金币");
            }
        } else {
            new CustomAlertDialog(context, listener);
        }

        ImageFileUtils.clearFiles();
        SelectedPaths.paths.clear();
        SelectedPaths.bitmaps.clear();
        SelectedPaths.index = 0;

        // Empties the saved editor draft, which otherwise survives between sessions in
        // AppPreferences.
        prefs.saveString("editText_title", "");
        prefs.saveString("editText_content", "");
    }
}
