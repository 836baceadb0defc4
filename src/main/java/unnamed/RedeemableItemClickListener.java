/*
 * Starts RedeemAdvancedActivity for the tapped row, passing the row's data as string extras.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.RedeemAdvancedActivity;
import com.daldevan.anxindainew.RedeemableActivity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.newentity.AssignMentList_Entity;

/**
 * Opens early redemption for the tapped investment, with its id, principal and interest.
 */
public class RedeemableItemClickListener implements ZrcListView.ItemClickCallback {
    final RedeemableActivity activity;

    public RedeemableItemClickListener(RedeemableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        // position is used directly as an index into getRedeemList, whose items are cast to
        // AssignMentList_Entity.list, so that list's order must match the rows.
        AssignMentList_Entity.list item = (AssignMentList_Entity.list) RedeemableActivity.getRedeemList(activity).get(position);
        Intent intent = new Intent(activity, RedeemAdvancedActivity.class);
        Bundle bundle = new Bundle();
        // assignid, assignmoney and assignincome are the extra names RedeemAdvancedActivity must
        // read. All three are strings taken from the item's id, old principal and old interest.
        bundle.putString("assignid", item.getId());
        bundle.putString("assignmoney", item.getOldPrincipal());
        bundle.putString("assignincome", item.getOldInterest());
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
