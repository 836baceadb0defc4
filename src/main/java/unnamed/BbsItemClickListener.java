/*
 * Opens the forum detail screen for one top-list row when its view is clicked, passing that row's
 * tid and reply count and applying the custom enter and exit animations.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.fragment.BaseBbsListFragment;

public class BbsItemClickListener implements View.OnClickListener {

    final BaseBbsListFragment fragment;
    /**
     * Fixed at construction; it indexes the fragment's top list, not the list view.
     */
    private final int position;

    public BbsItemClickListener(BaseBbsListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(BaseBbsListFragment.getHostActivity(fragment), BBSPlateDetailsActivity.class);
        // Indexes the fragment's top list at click time, so the position must still be in range
        // after a reload.
        intent.putExtra("tid", BaseBbsListFragment.getTopList(fragment).get(position).getTid());
        intent.putExtra("commentnum", BaseBbsListFragment.getTopList(fragment).get(position).getReplies());
        fragment.startActivity(intent);
        // Runs after startActivity so the animation applies to the screen just launched.
        BaseBbsListFragment.getHostActivity(fragment).overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
