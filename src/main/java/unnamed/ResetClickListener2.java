/*
 * Walks the adapter's deleteList, clears each entry's delete mark, then has the adapter redraw.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.entity.ListDeleteEntity;
import com.daldevan.anxindainew.ui.XinBiaoTiXingActivity;

/**
 * The reminder list's reset button: unmarks every row.
 */
public class ResetClickListener2 implements View.OnClickListener {
	final XinBiaoTiXingActivity activity;

	public ResetClickListener2(XinBiaoTiXingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		for (ListDeleteEntity item : XinBiaoTiXingActivity.getListAdapter(activity).deleteList) {
			item.setDelete(false);
		}
		// Changing the entities alone does not update rows already on screen.
		XinBiaoTiXingActivity.getListAdapter(activity).notifyDataSetChanged();
	}
}
