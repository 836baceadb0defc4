/*
 * Opens the details screen for a tapped search result and passes it the row's tid and reply count.
 * When the device is offline it shows a no-network toast instead. The row list is the one the
 * success callback built the adapter from, and the activity is reached through that callback's
 * owner field.
 */
package unnamed;

import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BbsHomeData;
import com.daldevan.anxindainew.listview.ZrcListView;

import java.util.List;

class SearchListItemClickListener implements ZrcListView.ItemClickCallback {
    final SearchListSuccessCallback owner;
    /**
     * Same list instance that the success callback passed to initAdapter.
     */
    private final List items;

    SearchListItemClickListener(SearchListSuccessCallback owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        if (MyNetworkBroadcastReceiver.isNetworkAvailable(owner.activity)) {
            // A position equal to the list size is the slot just past the last row and is ignored,
            // e.g. position 5 when there are 5 rows.
            if (position != items.size()) {
                Intent it = new Intent(
                        owner.activity,
                        BBSPlateDetailsActivity.class);
                it.putExtra("tid",
                        ((BbsHomeData) items.get(position)).getTid());
                it.putExtra("commentnum",
                        ((BbsHomeData) items.get(position)).getReplies());
                owner.activity.startActivity(it);
                owner.activity.overridePendingTransition(R.layout.main_in,
                        R.layout.main_out);
            }
        } else {
            new ExclamationToast(owner.activity, Gravity.BOTTOM, true, "\u65e0\u7f51\u7edc\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01").show();
        }
    }
}
