/*
 * Handles the reply to a like request, and the parsed result chooses the outcome. "Operation
 * succeeded" records the like in the UI and in preferences, with an animated label and a toast.
 * "Already liked" only sets the per-topic flag, shows the red icon and shows a toast. Any non-null
 * result then broadcasts the list-refresh action, and a null result shows a no-connection toast
 * instead.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.BBSDetailAboutTZListActivity;

public class BbsDetailPraiseCallback implements HttpClient2.SuccessCallback {
    final BBSDetailAboutTZListActivity activity;

    public BbsDetailPraiseCallback(BBSDetailAboutTZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s, String type) {
        try {
            BBSDetailAboutTZListActivity.setPostPraiseData(activity, (new BbsXmlParser()).parsePostPraise(s));
            String result = BBSDetailAboutTZListActivity.getPostPraiseData(activity).getResult();
            if (result != null) {
                if (result.equals("操作成功")) {
                    BBSDetailAboutTZListActivity.getZanLabel(activity).setVisibility(View.VISIBLE);
                    BBSDetailAboutTZListActivity.getZanImage(activity).setImageResource(R.drawable.bbsdetails_like_red);
                    // The new count comes from the displayed text that BbsDetailInfoCallback
                    // filled, so "7" becomes "8". Non-numeric text throws here, after the label
                    // and icon have already changed, and the catch below skips the rest.
                    int num = Integer.parseInt(BBSDetailAboutTZListActivity.getZanNumText(activity).getText().toString());
                    ++num;
                    BBSDetailAboutTZListActivity.getZanNumText(activity).setText(String.valueOf("" + num + ""));
                    BBSDetailAboutTZListActivity.getZanLabel(activity).startAnimation(BBSDetailAboutTZListActivity.getPraiseAnimation(activity));
                    (new Handler()).postDelayed(new BbsDetailHideAnimationTask(this), 800L);
                    // Stored under the user-id key, this is the value BbsDetailLikeClick compares
                    // with the topic id.
                    BBSDetailAboutTZListActivity.getPreferences(activity).saveString(BBSDetailAboutTZListActivity.getUserId(activity), BBSDetailAboutTZListActivity.getTopicId(activity));
                    // Per-topic flag under "praise" plus the topic id; both result branches set
                    // it.
                    BBSDetailAboutTZListActivity.getPreferences(activity).saveBoolean("praise" + BBSDetailAboutTZListActivity.getTopicId(activity), true);
                    BBSDetailAboutTZListActivity.getPreferences(activity).saveString("praise_num_id", BBSDetailAboutTZListActivity.getTopicId(activity));
                    ExclamationToast successToast = new ExclamationToast(activity, Gravity.BOTTOM, false, result);
                    successToast.show();
                } else if (result.equals("您已经赞过此贴")) {
                    BBSDetailAboutTZListActivity.getPreferences(activity).saveBoolean("praise" + BBSDetailAboutTZListActivity.getTopicId(activity), true);
                    BBSDetailAboutTZListActivity.getZanImage(activity).setImageResource(R.drawable.bbsdetails_like_red);
                    ExclamationToast alreadyToast = new ExclamationToast(activity, Gravity.BOTTOM, false, result);
                    alreadyToast.show();
                }

                // Sent for every non-null result, including ones neither branch matched; the
                // method then returns before the no-connection toast.
                Intent intent = new Intent();
                intent.setAction("com.daldevan.anxindainew.bbslistview.refresh");
                BBSDetailAboutTZListActivity.getBroadcastManager(activity).sendBroadcast(intent);
                return;
            }

            ExclamationToast errorToast = new ExclamationToast(activity, Gravity.BOTTOM, false, "无网络连接，请稍后再试");
            errorToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
