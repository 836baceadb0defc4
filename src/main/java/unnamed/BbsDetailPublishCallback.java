/*
 * Handles the reply to posting a comment, which the activity parses; a parse failure leaves data
 * null and nothing on screen changes. On "posted successfully" it clears the input, hides the
 * keyboard and reloads the comments. When the reply carries scores, it also shows the gold reward
 * in the dialog and starts DismissDialogTask. A "no permission to reply" result cancels the submit
 * dialog and offers AccountSecurityActivity through BbsDetailOpenSecurityAction. Any other result
 * cancels the dialog and shows the result text.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.domain.ModData;
import com.daldevan.anxindainew.ui.BBSDetailAboutTZListActivity;

public class BbsDetailPublishCallback implements HttpClient2.SuccessCallback {
    final BBSDetailAboutTZListActivity activity;

    public BbsDetailPublishCallback(BBSDetailAboutTZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s, String type) {
        ModData data;
        try {
            data = activity.parseModResult(s);
        } catch (Exception e) {
            data = null;
            e.printStackTrace();
        }
        if (data != null) {
            if (data.getResult().equals("发表成功")) {
                BBSDetailAboutTZListActivity.getCommentEdit(activity).setText("");
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity
                        .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The reverse flag is re-read from preferences, defaulting to false when unset,
                // and picks which reload is issued.
                BBSDetailAboutTZListActivity.setReverse(activity, BBSDetailAboutTZListActivity.getPreferences(activity).getBoolean("isReverse", false));
                if (BBSDetailAboutTZListActivity.isReverse(activity)) {
                    // Reverse order reloads the refresh page with the order key.
                    BBSDetailAboutTZListActivity.loadComments(activity, BBSDetailAboutTZListActivity.getRefreshPage(activity),
                            BBSDetailAboutTZListActivity.getPageSize(activity), BBSDetailAboutTZListActivity.getOrderKey());
                } else {
                    BBSDetailAboutTZListActivity.loadComments(activity, 1000,
                            20, BBSDetailAboutTZListActivity.getReplyType());
                }
                String scores = data.getScores();
                // Null or empty scores skip both the reward text and DismissDialogTask.
                if (scores != null && !scores.equals("")) {
                    BBSDetailAboutTZListActivity.getDialogMessage(activity).setText("发表成功");
                    String html;
                    // "0" and any other value show the same gold text; for example, scores "5"
                    // gives "金币+5" (gold coins +5). Only a non-zero value also plays the sound,
                    // and only when the "issound" preference (default true) is on and the sound
                    // pool exists.
                    if (scores.equals("0")) {
                        BBSDetailAboutTZListActivity.getDialogGoldText(activity).setVisibility(View.VISIBLE);
                        html = "<font color=\"##FFB90F\">金币" + "+" + scores + "</font>" + "<font color=\"#8B0A50\"></font>";
                        BBSDetailAboutTZListActivity.getDialogGoldText(activity).setText(Html.fromHtml(html));
                        activity.new DismissDialogTask().execute(new Void[0]);
                    } else {
                        if(new AppPreferences(activity).getBoolean("issound", true) && BBSDetailAboutTZListActivity.getSoundPool(activity) != null){
                            BBSDetailAboutTZListActivity.getSoundPool(activity).play(BBSDetailAboutTZListActivity.getSoundId(activity), 1.0F, 1.0F, 0, 0, 1.0F);}
                        BBSDetailAboutTZListActivity.getDialogGoldText(activity).setVisibility(View.VISIBLE);
                        html = "<font color=\"##FFB90F\">金币" + "+" + scores + "</font>" + "<font color=\"#8B0A50\"></font>";
                        BBSDetailAboutTZListActivity.getDialogGoldText(activity).setText(Html.fromHtml(html));
                        activity.new DismissDialogTask().execute(new Void[0]);
                    }
                }

            } else if (data.getResult().equals("您没有发表回复的权限")) {
                BBSDetailAboutTZListActivity.getSubmitDialog(activity).cancel();
                BbsDetailOpenSecurityAction confirmAction = new BbsDetailOpenSecurityAction(this);
                BbsDetailEmptyAction dismissAction = new BbsDetailEmptyAction(this);
                // Confirming runs BbsDetailOpenSecurityAction; dismissing runs
                // BbsDetailEmptyAction, which does nothing.
                CustomAlertDialog dialog = new CustomAlertDialog(activity, confirmAction, dismissAction, "取消", "确定", "您没有进行身份绑定或手机认证，是否前去认证？");
                dialog.show();
            } else {
                BBSDetailAboutTZListActivity.getSubmitDialog(activity).cancel();
                // Any other result text is shown as is, in a dialog with a single button.
                CustomAlertDialog dialog = new CustomAlertDialog(activity, "确定", data.getResult());
                dialog.show();
            }
        }

    }

}
