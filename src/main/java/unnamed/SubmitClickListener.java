/*
 * Each press rebuilds the activity's selected-id array from the adapter's delete entries, and only
 * a non-empty array leads to the loading dialog and the delete request.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.entity.ListDeleteEntity;
import com.daldevan.anxindainew.ui.XinBiaoTiXingActivity;

import org.json.JSONArray;

/**
 * The reminder list's delete button: collects the ids of the marked rows and deletes them.
 */
public class SubmitClickListener implements View.OnClickListener {
	final XinBiaoTiXingActivity activity;

	public SubmitClickListener(XinBiaoTiXingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The adapter keeps a marked row's reminder id in its delete entry and "-1" otherwise.
		XinBiaoTiXingActivity.setSelectedIds(activity, new JSONArray());
		for (ListDeleteEntity delete : XinBiaoTiXingActivity.getListAdapter(activity).deleteList) {
			// Entries with a null id are skipped along with the "-1" ones.
			if (delete.getId() != null && !delete.getId().equals("-1")) {
				XinBiaoTiXingActivity.getSelectedIds(activity).put(delete.getId());
			}
		}
		// Nothing marked: nothing is sent.
		if (XinBiaoTiXingActivity.getSelectedIds(activity).length() > 0) {
			// The dialog is shown before the request starts, so it is already up when the answer
			// arrives.
			XinBiaoTiXingActivity.showLoadingDialog(activity);
			XinBiaoTiXingActivity.deleteSelectedReminds(activity);
		}
	}
}
