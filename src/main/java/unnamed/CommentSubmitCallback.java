/*
 * Handles the server's answer to a comment submitted from BBsDetailActivity. The JSON is parsed
 * into ModData, and its result text picks one of three paths. Success clears the input, hides the
 * keyboard, broadcasts a comment refresh and may show a coin reward. A permission refusal offers
 * to open account security through AccountSecurityAction, and any other text is shown in an alert.
 * Every path, including an unreadable answer, re-allows submitting.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.BBsDetailActivity;
import com.daldevan.anxindainew.domain.ModData;

public class CommentSubmitCallback implements ApiRequest.SuccessCallback {

    /**
     * AccountSecurityAction and NoOpCancelAction reach the activity through this field via their
     * owner reference.
     */
    final BBsDetailActivity activity;

    public CommentSubmitCallback(BBsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String json) {
        ModData response = null;
        // When nothing can be read from the answer, submitting is re-allowed and the progress
        // dialog is closed.
        try {
            // A parse exception is printed and leaves response null, which the next check handles
            // as no answer.
            response = activity.parseModData(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (response == null || response.getResult() == null) {
            BBsDetailActivity.setCanSubmit(activity, true);
            BBsDetailActivity.getProgressDialog(activity).cancel();
        }
        if (response != null) {
            String result = response.getResult();
            if (result != null) {
                // Result strings are matched exactly; "发表成功" marks a posted comment.
                if (result.equals("发表成功")) {
                    BBsDetailActivity.setCanSubmit(activity, true);
                    // commentInput is static on BBsDetailActivity, so this clears the field held
                    // at class level.
                    BBsDetailActivity.commentInput.setText("");
                    BBsDetailActivity.getDialogMessage(activity).setText(result);
                    InputMethodManager imm = (InputMethodManager) activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    Intent intent = new Intent();
                    // Receivers registered for this action with the same LocalBroadcastManager get
                    // the refresh, and the broadcast stays inside the app.
                    intent.setAction("com.daldevan.anxindainew.bbscomment.refresh");
                    BBsDetailActivity.getLocalBroadcastManager(activity).sendBroadcast(intent);
                    // A null or empty score skips the coin display and the sound.
                    String scoreString = response.getScores();
                    if (scoreString != null && !scoreString.equals("")) {
                        // "0" and other scores both show the gold text and start DelayedDismissTask; only a
                        // non-zero score plays the sound, when "issound" is on (default true) and
                        // the sound pool exists.
                        if (scoreString.equals("0")) {
                            BBsDetailActivity.getDialogGoldView(activity).setVisibility(View.VISIBLE);
                            // Example: score "0" builds markup whose text reads 金币+0, and
                            // Html.fromHtml turns it into styled text.
                            String results = "<font color=\"##FFB90F\">金币+"
                                    + scoreString
                                    + "</font><font color=\"#8B0A50\"></font>";
                            BBsDetailActivity.getDialogGoldView(activity).setText(Html
                                    .fromHtml(results));
                            activity.new DelayedDismissTask().execute();
                        } else {
                            // 播放声音
                            AppPreferences prefs = new AppPreferences(activity);
                            // Sound counts as on when the "issound" preference was never stored.
                            boolean sound = prefs.getBoolean("issound", true);
                            if ((sound) && (BBsDetailActivity.getSoundPool(activity) != null)) {
                                // Uses SoundPool.play with full volume on both channels, priority
                                // 0, no loop and normal rate.
                                BBsDetailActivity.getSoundPool(activity).play(BBsDetailActivity.getSoundId(activity), 1, 1, 0, 0,
                                        1);
                            }
                            BBsDetailActivity.getDialogGoldView(activity).setVisibility(View.VISIBLE);
                            String results = "<font color=\"##FFB90F\">金币+"
                                    + scoreString
                                    + "</font><font color=\"#8B0A50\"></font>";
                            BBsDetailActivity.getDialogGoldView(activity).setText(Html
                                    .fromHtml(results));
                            activity.new DelayedDismissTask().execute();
                        }
                    }
                } else if (result.equals("您没有发表回复的权限")) {
                    // The progress dialog closes before the confirm dialog opens. Confirm goes to
                    // AccountSecurityAction, and cancel goes to NoOpCancelAction.
                    BBsDetailActivity.setCanSubmit(activity,true);
                    BBsDetailActivity.getProgressDialog(activity).cancel();
                    CustomAlertDialog.ConfirmCallback action = new AccountSecurityAction(this);
                    CustomAlertDialog.DismissCallback cancelAction = new NoOpCancelAction(this);
                    new CustomAlertDialog(activity,
                            action,
                            cancelAction, "取消",
                            "确定", "您没有进行身份绑定或手机认证及密保设置，是否前去认证？").show();
                }else {
                    BBsDetailActivity.setCanSubmit(activity,true);
                    BBsDetailActivity.getProgressDialog(activity).cancel();
                    // Any other server text is shown as it is in a single-button alert.
                    new CustomAlertDialog(activity,"确定", result).show();
                }
            }

        }
    }
}
