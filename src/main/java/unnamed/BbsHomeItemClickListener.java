/*
 * Opens a forum topic from the hot list and marks it as read. The network check comes first, so
 * without a connection the user sees only a toast and nothing is marked. The read ids live in the
 * fragment's preferences as one comma-separated string, and the adapter is refreshed so the row
 * redraws.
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
import com.daldevan.anxindainew.ui.fragment.TabBBSFragmentNew;
import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;

/**
 * A hot topic of the forum tab opens its detail page; its tid joins the read ids ("readbbs", kept
 * as ",12,34,") that the list shows in the read colour. Row 0 is the list's header.
 */
public class BbsHomeItemClickListener implements ZrcListView.ItemClickCallback {
	final TabBBSFragmentNew fragment;

	public BbsHomeItemClickListener(TabBBSFragmentNew tbbsfn) {
		fragment = tbbsfn;
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position, long id) {
		BbsListAdapter adapter = TabBBSFragmentNew.getListAdapter(fragment);
		if (!MyNetworkBroadcastReceiver.isNetworkAvailable(fragment.activity)) {
			new ExclamationToast(fragment.activity, Gravity.BOTTOM, true, "无网络连接，请检查网络！").showShort();
			return;
		}
		// Positions outside 1..size are ignored. That covers the header at 0 and any footer past
		// the last topic.
		if (adapter == null || position < 1 || position > adapter.bbsList.size()) {
			return;
		}
		BbsHomeData item = adapter.bbsList.get(position - 1);
		String readbbs = TabBBSFragmentNew.getPreferences(fragment).getString("readbbs", "");
		// An empty store gets a leading comma so that the ",tid," pattern below also matches the
		// first id.
		if (readbbs.equals("")) {
			readbbs = ",";
		}
		// Commas on both sides stop a partial match. With readbbs ",12,34," tid 3 is not found,
		// and tid 34 is already there; tid 56 makes ",12,34,56," before filterReadIds works on it.
		if (!readbbs.contains("," + item.getTid() + ",")) {
			TabBBSFragmentNew.getPreferences(fragment).saveString("readbbs",
					TabBBSFragmentNew.filterReadIds(fragment, readbbs + item.getTid() + ","));
			adapter.notifyDataSetChanged();
		}
		Intent intent = new Intent(fragment.activity, BBSPlateDetailsActivity.class);
		intent.putExtra("tid", item.getTid());
		// The reply count goes along so the detail page has it without another request.
		intent.putExtra("commentnum", item.getReplies());
		fragment.startActivity(intent);
		fragment.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
	}
}
