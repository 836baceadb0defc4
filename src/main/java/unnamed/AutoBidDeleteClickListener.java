/*
 * Turns the adapter's delete entries into a JSON array of ids stored on the activity. When at
 * least one id was gathered, it then shows a loading dialog and submits the delete.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.entity.ListDeleteEntity;
import com.daldevan.anxindainew.ui.ZiDongTouBiaoActivity;

import org.json.JSONArray;

public class AutoBidDeleteClickListener implements View.OnClickListener {
    final ZiDongTouBiaoActivity activity;

    public AutoBidDeleteClickListener(ZiDongTouBiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A fresh array replaces the stored one on every click, so ids from an earlier click never
        // carry over.
        ZiDongTouBiaoActivity.setSelectedIds(activity, new JSONArray());
        for (ListDeleteEntity delete : ZiDongTouBiaoActivity.getListAdapter(activity).deletes) {
            // Entries are picked by id alone, whatever their isDelete flag; null ids and the value
            // "-1" are skipped.
            if (delete.getId() != null && !delete.getId().equals("-1")) {
                ZiDongTouBiaoActivity.getSelectedIds(activity).put(delete.getId());
            }
        }
        // With no ids gathered, nothing is shown or sent.
        if (ZiDongTouBiaoActivity.getSelectedIds(activity) != null && ZiDongTouBiaoActivity.getSelectedIds(activity).length() > 0) {
            ZiDongTouBiaoActivity.showLoadingDialog(activity);
            ZiDongTouBiaoActivity.submitDelete(activity);
        }
    }
}
