/*
 * Clears every row's delete selection in the auto-bid list when clicked, then redraws the list
 * through the same adapter.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.entity.ListDeleteEntity;
import com.daldevan.anxindainew.ui.ZiDongTouBiaoActivity;

public class AutoBidClearSelectionClickListener implements View.OnClickListener {
    final ZiDongTouBiaoActivity activity;

    public AutoBidClearSelectionClickListener(ZiDongTouBiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flags are reset in place on the adapter's deletes list; the notifyDataSetChanged
        // call after the loop is what makes the rows show the cleared state.
        for(ListDeleteEntity item : ZiDongTouBiaoActivity.getListAdapter(activity).deletes) {
            item.setDelete(false);
        }
        ZiDongTouBiaoActivity.getListAdapter(activity).notifyDataSetChanged();
    }

}
