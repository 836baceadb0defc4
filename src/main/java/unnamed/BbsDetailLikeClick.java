/*
 * Handles a like tap. If the preference under the user-id key equals this topic id, the red icon
 * is shown without any request; otherwise postPraise() is called. BbsDetailPraiseCallback writes
 * that key, holding one topic id per user, so a later like replaces it.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.BBSDetailAboutTZListActivity;

public class BbsDetailLikeClick implements View.OnClickListener {
    final BBSDetailAboutTZListActivity activity;
    public BbsDetailLikeClick(BBSDetailAboutTZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(BBSDetailAboutTZListActivity.getPreferences(activity).getString(BBSDetailAboutTZListActivity.getUserId(activity),"").equals(BBSDetailAboutTZListActivity.getTopicId(activity))){
            BBSDetailAboutTZListActivity.getZanImage(activity).setVisibility(View.VISIBLE);
            BBSDetailAboutTZListActivity.getZanImage(activity).setImageResource(R.drawable.bbsdetails_like_red);
        }else{
            activity.postPraise();
    }

    }
}
