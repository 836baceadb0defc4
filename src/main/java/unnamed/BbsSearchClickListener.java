/*
 * Opens the forum search screen when the bound view is tapped. It logs the click first and records
 * a "bbsSearch" analytics event after the activity has been started, all from the hosting
 * fragment's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.BbsSearchActivity;
import com.daldevan.anxindainew.ui.fragment.TabBBSFragmentNew;

public class BbsSearchClickListener implements View.OnClickListener {

    final TabBBSFragmentNew fragment;

    public BbsSearchClickListener(TabBBSFragmentNew tbbsfn) {
        fragment = tbbsfn;
    }

    @Override
    public void onClick(View view) {
        EmptyLog.logMessage("bbs搜索click");
        Intent intent = new Intent(fragment.activity, BbsSearchActivity.class);
        fragment.startActivity(intent);
        EventTracker.track(fragment.activity, "bbsSearch");
    }
}
