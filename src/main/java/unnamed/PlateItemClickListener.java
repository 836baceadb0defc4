/*
 * Opens a board list when a grid item is tapped, but only when the network is available; offline
 * it shows a bottom toast instead. Each position from 0 to 7 starts BBSListActivity with its own
 * activity_type extra and records a matching analytics event. The positions do not map to the
 * types in order: 0→2, 1→9, 2→10, 3→4, 4→6, 5→11, 6→12, 7→13.
 */
package unnamed;

import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.BBSListActivity;
import com.daldevan.anxindainew.ui.fragment.TabBBSFragmentNew;

public class PlateItemClickListener implements AdapterView.OnItemClickListener{
	final TabBBSFragmentNew fragment;
	
	public PlateItemClickListener(TabBBSFragmentNew tbbsfn){
		fragment = tbbsfn;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The click is logged before the network check, so taps made while offline are logged too.
		LogUtils.info("g_item_click");
		if (MyNetworkBroadcastReceiver.isNetworkAvailable(fragment.activity)) {
			Intent intent;
			// Position is the adapter index, so reordering the grid's items means reordering these
			// cases. For example, a tap on the fourth item (position 3) sends activity_type 4 and
			// records bbsTouZi.
			switch (position) {
			case 0:
				intent = new Intent(fragment.activity, BBSListActivity.class);
				intent.putExtra("activity_type", 2);
				fragment.startActivity(intent);
				EventTracker.onEvent(fragment.activity, "bbsDaTang");
				break;
			case 1:
				intent = new Intent(fragment.activity, BBSListActivity.class);
				intent.putExtra("activity_type", 9);
				fragment.startActivity(intent);
				EventTracker.onEvent(fragment.activity, "bbsDaoDu");
				break;
			case 2:
				intent = new Intent(fragment.activity, BBSListActivity.class);
				intent.putExtra("activity_type", 10);
				fragment.startActivity(intent);
				EventTracker.onEvent(fragment.activity, "bbsHuoDong");
				break;
			case 3:
				intent = new Intent(fragment.activity, BBSListActivity.class);
				intent.putExtra("activity_type", 4);
				fragment.startActivity(intent);
				EventTracker.onEvent(fragment.activity, "bbsTouZi");
				break;
			case 4:
				intent = new Intent(fragment.activity, BBSListActivity.class);
				intent.putExtra("activity_type", 6);
				fragment.startActivity(intent);
				EventTracker.onEvent(fragment.activity, "bbsPengYouQuan");
				break;
			case 5:
				intent = new Intent(fragment.activity, BBSListActivity.class);
				intent.putExtra("activity_type", 11);
				fragment.startActivity(intent);
				EventTracker.onEvent(fragment.activity, "bbsWangDai");
				break;
			case 6:
				intent = new Intent(fragment.activity, BBSListActivity.class);
				intent.putExtra("activity_type", 12);
				fragment.startActivity(intent);
				EventTracker.onEvent(fragment.activity, "bbsGuShi");
				break;
			case 7:
				intent = new Intent(fragment.activity, BBSListActivity.class);
				intent.putExtra("activity_type", 13);
				fragment.startActivity(intent);
				EventTracker.onEvent(fragment.activity, "bbsGongYi");
				break;
			// Positions past 7 do nothing: no screen, no event and no toast.
			default:
				break;
			}
		} else {
			new ExclamationToast(fragment.activity, Gravity.BOTTOM,
					true, "无网络连接，请稍后再试").showShort();
		}
	}
}
