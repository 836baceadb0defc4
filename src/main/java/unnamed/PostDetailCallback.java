/*
 * Parses the praise data for a post and, when a count is present, shows the praise image, a grey
 * like icon and the count in brackets, then lets the activity update its praise state.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.BBSDetailListActivity;

/**
 * 点赞数据加载成功回调
 */
public class PostDetailCallback implements HttpClient2.SuccessCallback {
    final BBSDetailListActivity activity;

    public PostDetailCallback(BBSDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, String tag) {
        try {
            BbsXmlParser parser = new BbsXmlParser();
            // The parsed result is stored even when null; PraiseCallback2 later reads its pc to
            // compute the new count.
            BBSDetailListActivity.setPraiseData(activity, parser.parsePraise(response));

            if (BBSDetailListActivity.getPraiseData(activity) != null
                    && BBSDetailListActivity.getPraiseData(activity).getPc() != null) {
                BBSDetailListActivity.getPraiseImage(activity).setVisibility(View.VISIBLE);
                BBSDetailListActivity.getPraiseIcon(activity).setImageResource(R.drawable.shequ_dianzan_grey);
                BBSDetailListActivity.getPraiseNumText(activity).setVisibility(View.VISIBLE);
                BBSDetailListActivity.getPraiseNumText(activity)
                        .setText("(" + BBSDetailListActivity.getPraiseData(activity).getPc() + ")");
                BBSDetailListActivity.updatePraiseState(activity);
            }
        } catch (Exception e) {
            // A parse failure is only printed, leaving the praise views as they were.
            e.printStackTrace();
        }
    }
}
