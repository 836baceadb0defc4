/*
 * Handles the reply to a praise submit for the BBS detail fragment. A success result updates the
 * like image and count, animates the label and records the praise in the fragment's preferences.
 * An already-praised result only records the praise and updates the image. Any non-null result
 * then broadcasts a list refresh, while a null result shows a no-network toast.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.fragment.BBSDetailListFragment;

public class BbsDetailPraiseResultHandler implements HttpClient2.SuccessCallback {
    final BBSDetailListFragment fragment;
    
    public BbsDetailPraiseResultHandler(BBSDetailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response, String tabName) {

        try {
            BBSDetailListFragment.setPostPraiseData(fragment, new BbsXmlParser().parsePostPraise(response));
            // The result is matched exactly against the two known texts; any other non-null text
            // skips both branches but still sends the broadcast.
            String errorString = BBSDetailListFragment.getPostPraiseData(fragment).getResult();
            if (errorString != null) {
                if (errorString.equals("操作成功")) {
                    BBSDetailListFragment.getZanLabelView(fragment).setVisibility(View.VISIBLE);
                    BBSDetailListFragment.getZanImage(fragment).setImageResource(R.drawable.comment_up_highnight);
                    String num1 = BBSDetailListFragment.getZanNumView(fragment).getText().toString();
                    // The displayed count is parsed and incremented, so "7" becomes "8".
                    // Non-numeric text throws, which skips the animation and the preference
                    // writes.
                    BBSDetailListFragment.getZanNumView(fragment).setText("" + (Integer.parseInt(num1) + 1));
                    BBSDetailListFragment.getZanLabelView(fragment).startAnimation(BBSDetailListFragment.getZanAnimation(fragment));
                    // A Handler on the calling thread's looper runs BbsDetailPraiseHideTask 800 ms
                    // later to hide the label again.
                    new Handler().postDelayed(new BbsDetailPraiseHideTask(this), 800);
                    // Keying by user id stores one topic per user; BbsDetailLikeClickListener
                    // reads this key to avoid sending a repeat submit.
                    BBSDetailListFragment.getPrefs(fragment).putString(BBSDetailListFragment.getUserId(fragment), BBSDetailListFragment.getTopicId(fragment));
                    BBSDetailListFragment.getPrefs(fragment).putBoolean("praise" + BBSDetailListFragment.getTopicId(fragment), true);
                    BBSDetailListFragment.getPrefs(fragment).putString("praise_num_id", BBSDetailListFragment.getTopicId(fragment));

                    new ExclamationToast(fragment.getActivity(), Gravity.BOTTOM, false, errorString).showShort();
                } else if (errorString.equals("您已经赞过此贴")) {
                    BBSDetailListFragment.getPrefs(fragment).putBoolean("praise" + BBSDetailListFragment.getTopicId(fragment), true);
                    BBSDetailListFragment.getZanImage(fragment).setImageResource(R.drawable.comment_up_highnight);
                    new ExclamationToast(fragment.getActivity(), Gravity.BOTTOM, false, errorString).showShort();
                }

                Intent intent = new Intent();
                intent.setAction("com.daldevan.anxindainew.bbslistview.refresh");
                // The refresh broadcast goes out through the fragment's broadcast manager for both
                // matched results and for any unmatched non-null text.
                BBSDetailListFragment.getBroadcastManager(fragment).sendBroadcast(intent);
            } else {
                new ExclamationToast(fragment.getActivity(), Gravity.BOTTOM, false, "无网络连接，请稍后再试").showShort();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
