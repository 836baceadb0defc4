/*
 * Item click handler that flips the tapped entry's delete flag, recounts the selection, and caps
 * the selection at 20 before redrawing the list.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.RedbagCombineActivity;
import com.daldevan.anxindainew.entity.RedGagListEntity;
import com.daldevan.anxindainew.listview.ZrcListView;

public class RedbagItemClickListener implements ZrcListView.ItemClickCallback {

    final RedbagCombineActivity activity;

    public RedbagItemClickListener(RedbagCombineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        // The flag is inverted: true becomes false and false becomes true, with each branch
        // fetching the item again through the adapter.
        if (((RedGagListEntity.list) RedbagCombineActivity.getAdapter(activity).getItem(position)).isDelete()) {
            ((RedGagListEntity.list) RedbagCombineActivity.getAdapter(activity).getItem(position)).setDelete(false);
        } else {
            ((RedGagListEntity.list) RedbagCombineActivity.getAdapter(activity).getItem(position)).setDelete(true);
        }
        // The count must be refreshed here because the limit check below reads it.
        RedbagCombineActivity.refreshSelection(activity);
        // A selection that reaches 21 un-flags the tapped item again, so a tap past the limit
        // leaves that item unselected.
        if (RedbagCombineActivity.getSelectedCount(activity) > 20) {
            ((RedGagListEntity.list) RedbagCombineActivity.getAdapter(activity).getItem(position)).setDelete(false);
        }
        // The adapter is notified once, after any undo, so the list shows the final flags.
        RedbagCombineActivity.getAdapter(activity).notifyDataSetChanged();
    }
}
