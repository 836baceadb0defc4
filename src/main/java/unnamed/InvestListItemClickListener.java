/*
 * Opens InvesDetialNewActivity2 for a tapped InvestListActivity row, passing the item's id and
 * interest rate. This happens only when MyNetworkBroadcastReceiver reports a network; otherwise a
 * bottom ExclamationToast says there is no network connection.
 */
package unnamed;

import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.InvesDetialNewActivity2;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.InvestListActivity;

public class InvestListItemClickListener implements ZrcListView.ItemClickCallback {

	final InvestListActivity activity;
	
	public InvestListItemClickListener (InvestListActivity investListActivity) {
		this.activity = investListActivity;
	}
	
	@Override
	public void onItemClick(ZrcListView parent, View view, int position, long id) {
		if (MyNetworkBroadcastReceiver.isNetworkAvailable(this.activity)) {
			Intent intent = new Intent(this.activity, InvesDetialNewActivity2.class);
			// Positions past the adapter's items are ignored. With 3 items, position 3 gives 3 - 1
			// < 3 and returns before anything starts; a null items list also returns.
			if (InvestListActivity.getAdapter(this.activity).items == null || InvestListActivity.getAdapter(this.activity).items.size() - 1 < position) {
				return;
			}
			intent.putExtra("id", InvestListActivity.getAdapter(this.activity).items.get(position).getId());
			intent.putExtra("invest_content_percent", InvestListActivity.getAdapter(this.activity).items.get(position).getInterestrates());
			this.activity.startActivity(intent);
			this.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
		} else {
			new ExclamationToast(this.activity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
		}
	}

}
