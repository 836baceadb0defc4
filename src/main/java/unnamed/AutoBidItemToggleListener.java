/*
 * Flips the delete flag of the tapped auto-bid row and redraws the list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.ui.ZiDongTouBiaoActivity;

public class AutoBidItemToggleListener implements AdapterView.OnItemClickListener {
    final ZiDongTouBiaoActivity activity;

    public AutoBidItemToggleListener(ZiDongTouBiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int index,
            long id) {
        // The click position indexes deletes directly, which lines up because the load handler
        // builds one flag per loan in list order; a tap on row 2 flips deletes.get(2) from false
        // to true or back again.
        if (ZiDongTouBiaoActivity.getListAdapter(activity).deletes.get(index).isDelete()) {
            ZiDongTouBiaoActivity.getListAdapter(activity).deletes.get(index).setDelete(false);
        } else {
            ZiDongTouBiaoActivity.getListAdapter(activity).deletes.get(index).setDelete(true);
        }
        ZiDongTouBiaoActivity.getListAdapter(activity).notifyDataSetChanged();
    }
}
