/*
 * Handles the server reply to a like request by branching on the parsed result text. On success it
 * shows the liked icons, the count plus one and a hint animation that HideLikeRunnable hides after
 * 800 ms, then records the like in preferences. When the server reports the post was already
 * liked, it records and shows the liked state without the animation. Any non-null result then
 * broadcasts a list refresh, while a null result shows a no-connection toast.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.BBSDetailListActivity;

/**
 * 点赞成功回调
 */
public class PraiseCallback2 implements HttpClient2.SuccessCallback {
    final BBSDetailListActivity activity;

    public PraiseCallback2(BBSDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, String tag) {
        try {
            BbsXmlParser parser = new BbsXmlParser();
            BBSDetailListActivity.setPostPraiseData(activity, parser.parsePostPraise(response));
            // The parsed object is used directly, so a null parse result throws and is only
            // printed by the catch.
            String result = BBSDetailListActivity.getPostPraiseData(activity).getResult();

            if (result != null) {
                if (result.equals("操作成功")) {
                    BBSDetailListActivity.getPraiseHintText(activity).setVisibility(View.VISIBLE);
                    BBSDetailListActivity.getPraiseImage(activity).setImageResource(R.drawable.bbsdetails_like_red);
                    BBSDetailListActivity.getPraiseIcon(activity).setImageResource(R.drawable.shequ_dianzan);
                    // The new count is the earlier pc plus one, so (5) becomes (6); a missing or
                    // non-numeric pc throws here, leaving the hint visible and nothing saved.
                    BBSDetailListActivity.getPraiseNumText(activity)
                            .setText("(" + (Integer.parseInt(
                                    BBSDetailListActivity.getPraiseData(activity).getPc()) + 1) + ")");
                    BBSDetailListActivity.getPraiseHintText(activity)
                            .startAnimation(BBSDetailListActivity.getPraiseAnim(activity));

                    // The no-argument Handler binds to the calling thread's looper, so this
                    // callback has to run on a thread that has one, such as the main thread.
                    new Handler().postDelayed(new HideLikeRunnable(this), 800);

                    // Three keys record the like: user id to topic id, which LikeClickListener3
                    // checks; a per-topic praise flag; and praise_num_id holding the topic id.
                    BBSDetailListActivity.getPrefs(activity)
                            .saveString(BBSDetailListActivity.getUserId(activity),
                                    BBSDetailListActivity.getTopicId(activity));
                    BBSDetailListActivity.getPrefs(activity)
                            .saveBoolean("praise" + BBSDetailListActivity.getTopicId(activity), true);
                    BBSDetailListActivity.getPrefs(activity)
                            .saveString("praise_num_id", BBSDetailListActivity.getTopicId(activity));

                    new ExclamationToast(activity, Gravity.BOTTOM, false, result).showShort();
                } else if (result.equals("您已经赞过此贴")) {
                    BBSDetailListActivity.getPrefs(activity)
                            .saveBoolean("praise" + BBSDetailListActivity.getTopicId(activity), true);
                    BBSDetailListActivity.getPraiseImage(activity).setImageResource(R.drawable.bbsdetails_like_red);
                    BBSDetailListActivity.getPraiseIcon(activity).setImageResource(R.drawable.shequ_dianzan);
                    new ExclamationToast(activity, Gravity.BOTTOM, false, result).showShort();
                }

                // The broadcast also goes out for any other non-null result, so listeners of this
                // action refresh after every answered request.
                Intent intent = new Intent();
                intent.setAction("com.daldevan.anxindainew.bbslistview.refresh");
                BBSDetailListActivity.getBroadcastManager(activity).sendBroadcast(intent);
            } else {
                new ExclamationToast(activity, Gravity.BOTTOM, false, "无网络连接，请稍后再试").showShort();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
