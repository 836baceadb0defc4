/*
 * The delete mark of the tapped row in the activity's ReminderAdapter is flipped, and the list is
 * redrawn so the change shows.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.ui.XinBiaoTiXingActivity;

/**
 * Tapping a reminder row marks it for deletion, or unmarks it.
 */
public class ItemClickListener2 implements AdapterView.OnItemClickListener {
	final XinBiaoTiXingActivity activity;

	public ItemClickListener2(XinBiaoTiXingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ReminderAdapter adapter = XinBiaoTiXingActivity.getListAdapter(activity);
		// position indexes deleteList directly, so it must line up with the adapter's rows;
		// tapping the same row twice restores the old mark.
		adapter.deleteList.get(position).setDelete(!adapter.deleteList.get(position).isDelete());
		adapter.notifyDataSetChanged();
	}
}
