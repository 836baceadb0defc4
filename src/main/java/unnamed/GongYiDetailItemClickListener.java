/*
 * Opens the welfare detail screen for a tapped row in GongYiDetailActivity's list, passing the
 * row's item id as the WealId extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.gongyi.GongYiDetailActivity;
import com.daldevan.anxindainew.ui.gongyi.PublicWelfareDetailsActivity;

public class GongYiDetailItemClickListener implements ZrcListView.ItemClickCallback {
    final GongYiDetailActivity activity;

    public GongYiDetailItemClickListener(GongYiDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(ZrcListView zrcListView, View view, int position, long id) {
        // Position 0 maps to no item and is ignored, while position 3 opens item index 2.
        int Row = position - 1;
        if (Row >= 0 && GongYiDetailActivity.getWealList(activity) != null) {

            Intent intent = new Intent(activity, PublicWelfareDetailsActivity.class);
            // The id is taken from the adapter's items at index Row, so that list must hold at
            // least Row + 1 entries.
            intent.putExtra("WealId", GongYiDetailActivity.getListAdapter(activity).getItems().get(Row).getId());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
        }
    }
}
