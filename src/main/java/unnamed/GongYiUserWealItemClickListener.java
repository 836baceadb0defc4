/*
 * Opens the welfare detail screen for a tapped row in GongYiUserWealActivity's list. The entry's
 * string id is converted to the int WealId extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.GetUserWealListEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.gongyi.GongYiUserWealActivity;
import com.daldevan.anxindainew.ui.gongyi.PublicWelfareDetailsActivity;

public class GongYiUserWealItemClickListener implements ZrcListView.ItemClickCallback {
    final GongYiUserWealActivity activity;

    public GongYiUserWealItemClickListener(GongYiUserWealActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(ZrcListView zrcListView, View view, int position, long id) {

        // Position 0 maps to no entry and is skipped, while position 2 reads list index 1.
        int Row = position - 1;
        if (GongYiUserWealActivity.getWealList(activity) != null && Row >= 0) {
            Intent intent = new Intent(activity, PublicWelfareDetailsActivity.class);
            // getId returns text that is parsed with Integer.parseInt, so "12" becomes 12.
            // Non-numeric text throws NumberFormatException before any screen opens.
            intent.putExtra("WealId", Integer.parseInt(((GetUserWealListEntity.DataEntity.ListEntity) GongYiUserWealActivity.getWealList(activity).get(Row)).getId()));
            activity.startActivity(intent);
            activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
        }
    }
}
