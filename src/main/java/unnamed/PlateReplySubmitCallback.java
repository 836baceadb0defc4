/*
 * Handles the server reply to submitting a comment. It always schedules the activity's scroll
 * first, then branches on the response code: "1" is success, "2" prompts for identity binding or
 * phone verification, and any other code shows the server message in a dialog. On success it saves
 * the posted text and topic id, hides the keyboard, broadcasts a comment refresh, reloads replies,
 * then uses the body's gold value to choose a toast or a gold dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.retrofit.ParserBody;
import com.daldevan.anxindainew.retrofit.ParserData;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;

public class PlateReplySubmitCallback implements RetrofitUtils.SuccessCallBack {
    final BBSPlateDetailsActivity activity;

    public PlateReplySubmitCallback(BBSPlateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ParserData data) {
        BBSPlateDetailsActivity.invokeScheduleScroll(activity);
        // A null response or body returns right after the scroll, with no dialog or toast.
        if (data == null || data.getBody() == null)
            return;
        ParserBody body = data.getBody();
        if (data.getCode().equals("1")) { //成功
            BBSPlateDetailsActivity.getPrefs().saveString("postContent", BBSPlateDetailsActivity.getCommentContent(activity));
            BBSPlateDetailsActivity.getPrefs().saveString("mPostTid", BBSPlateDetailsActivity.getTopicId(activity));
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            Intent intentc = new Intent();
            intentc.setAction("com.daldevan.anxindainew.bbscomment.refresh");
            BBSPlateDetailsActivity.getBroadcastManager(activity).sendBroadcast(intentc);
            activity.refreshReplies();
            String gold = body.getGold();
            // A null or empty gold skips both branches, so the comment box keeps its text.
            if (!(gold == null || gold.equals(""))) {
                // Gold "0" gets a plain success toast and clears the box at once.
                if (gold.equals("0")) {
                    new ExclamationToast(activity.context, Gravity.BOTTOM, false, "回复成功").showShort();
                    BBSPlateDetailsActivity.getCommentEdit(activity).setText("");
                    BBSPlateDetailsActivity.getCommentEdit(activity).setHint("我也说一句:");
                } else {
                    // The sound plays only if "issound" is on (default true) and the sound pool
                    // exists, at volume 1 on both sides, priority 0, no loop and normal rate.
                    if (BBSPlateDetailsActivity.getPrefs().getBoolean("issound", true) && BBSPlateDetailsActivity.getSoundPool(activity) != null) {
                        BBSPlateDetailsActivity.getSoundPool(activity).play(BBSPlateDetailsActivity.getSoundId(activity), 1, 1, 0, 0, 1);
                    }
                    // Clearing the box is deferred to PlateReplyClearCallback, which runs when the
                    // dialog is dismissed.
                    PlateReplyClearCallback okCallback = new PlateReplyClearCallback(this);
                    // E.g. gold "5" renders "金币+5" in #FFB90F; the second font tag holds no text.
                    String goldHint = "<font color=\"#FFB90F\">金币+" + gold + "</font><font color=\"#8B0A50\"></font>";
                    new CustomAlertDialog(activity.context, okCallback, Html.fromHtml(goldHint));
                }
            }
        } else if (data.getCode().equals("2")) { //未绑定身份信息
            // Both callbacks hold this object to reach the activity; confirm opens account
            // settings and cancel does nothing.
            final CustomAlertDialog.ConfirmCallback okCallback = new VerifyAccountPromptConfirm(this);
            final CustomAlertDialog.DismissCallback cancelCallback = new VerifyAccountPromptCancel(this);
            new CustomAlertDialog(activity.context, okCallback, cancelCallback, "取消", "确定", "您没有进行身份绑定或手机认证，是否前去设置？").show();
        } else {
            new CustomAlertDialog(activity.context, data.getMessage());
        }
    }
}
