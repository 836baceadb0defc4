/*
 * Success callback for posting a reply from BBSDetailListActivity. It parses the response body
 * with parseModResult and branches on the exact result text. On success it clears the comment box,
 * hides the keyboard, reloads comments in the stored order and shows the gold award before
 * DismissProgressTask runs. A permission refusal cancels the progress dialog and offers the
 * account-security screen through AccountSecurityDialogListener. Any other result text is shown in
 * a one-button dialog.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.domain.ModData;
import com.daldevan.anxindainew.ui.BBSDetailListActivity;

public class PostReplyCallback implements HttpClient2.SuccessCallback {
    final BBSDetailListActivity activity;

    public PostReplyCallback(BBSDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content, String topicId) {
        ModData modData = null;
        // A parse failure is logged. modData then stays null and only the progress dialog is
        // closed.
        try {
            modData = activity.parseModResult(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (modData == null) {
            BBSDetailListActivity.getProgressDialog(activity).cancel();
        }
        if (modData != null) {
            // Results are matched by exact text ("发表成功" means posted successfully), so any other
            // wording falls through to the generic dialog branch.
            if (modData.getResult().equals("发表成功")) {
                // Hiding the keyboard reads the window token of the currently focused view, so
                // some view must hold focus at this point.
                BBSDetailListActivity.getCommentEdit(activity).setText("");
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(
                                activity.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS
                        );
                // The order flag is read again from preferences, defaulting to false, and copied
                // into the activity before the reload is chosen.
                boolean reverse = BBSDetailListActivity.getPrefs(activity).getBoolean("isReverse", false);
                BBSDetailListActivity.setReverse(activity, reverse);
                // Reverse order reloads page 1 with 12 items using the order key. Otherwise the
                // request is for page 1000 with size 20 using the reply type.
                if (BBSDetailListActivity.isReverse(activity)) {
                    BBSDetailListActivity.loadCommentPage(activity, 1, 12, BBSDetailListActivity.getOrderKey());
                } else {
                    BBSDetailListActivity.loadCommentPage(activity, 1000, 20, BBSDetailListActivity.getReplyType());
                }
                String scores = modData.getScores();
                // When scores is null or empty, the message is not changed and neither
                // DismissProgressTask nor cancel runs here. Only a non-empty value reaches the
                // award display.
                if (scores != null && !scores.equals("")) {
                    BBSDetailListActivity.getDialogMessage(activity).setText("发表成功");
                    // A score of "0" shows the gold line without sound. Any other value first
                    // plays the ding, but only when the "issound" preference (default true) is on
                    // and the sound pool exists.
                    if (scores.equals("0")) {
                        BBSDetailListActivity.getGoldText(activity).setVisibility(View.VISIBLE);
                        // The markup puts "金币+" and the score in #FFB90F, followed by an empty
                        // #8B0A50 span. For example, scores "5" renders as 金币+5.
                        String html = "<font color=\"" + "#FFB90F" + "\">金币+"
                                + scores
                                + "</font><font color=\"" + "#8B0A50" + "\">" + "" + "</font>";
                        BBSDetailListActivity.getGoldText(activity).setText(Html.fromHtml(html));
                        activity.new DismissProgressTask().execute();
                    } else {
                        AppPreferences prefs = new AppPreferences(activity);
                        boolean issound = prefs.getBoolean("issound", true);
                        if (issound && BBSDetailListActivity.getSoundPool(activity) != null) {
                            BBSDetailListActivity.getSoundPool(activity).play(
                                    BBSDetailListActivity.getDingSoundId(activity), 1f, 1f, 0, 0, 1f
                            );
                        }
                        BBSDetailListActivity.getGoldText(activity).setVisibility(View.VISIBLE);
                        String html = "<font color=\"" + "#FFB90F" + "\">金币+"
                                + scores
                                + "</font><font color=\"" + "#8B0A50" + "\">" + "" + "</font>";
                        BBSDetailListActivity.getGoldText(activity).setText(Html.fromHtml(html));
                        activity.new DismissProgressTask().execute();
                    }
                }
            } else if (modData.getResult().equals("您没有发表回复的权限")) {
                // The progress dialog is cancelled before the prompt appears. Confirming runs
                // AccountSecurityDialogListener, and dismissing runs the empty
                // AccountSecurityCancelListener.
                BBSDetailListActivity.getProgressDialog(activity).cancel();
                final AccountSecurityDialogListener confirm = new AccountSecurityDialogListener(this);
                final AccountSecurityCancelListener cancel = new AccountSecurityCancelListener(this);
                new CustomAlertDialog(activity, confirm, cancel, "取消", "确定",
                        "您没有进行身份绑定或手机认证，是否前去设置？").show();
            } else {
                BBSDetailListActivity.getProgressDialog(activity).cancel();
                // The server's result text is shown exactly as received, with a single confirm
                // button.
                new CustomAlertDialog(activity, "确定", modData.getResult()).show();
            }
        }
    }
}
