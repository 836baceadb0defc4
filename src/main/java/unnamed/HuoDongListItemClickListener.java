/*
 * On a tap, hides the dian image in the tapped row and removes that activity's id from the JSON
 * array stored under hint_activity_ids, then writes the array back. When no ids remain, it clears
 * the Tab_discoverActivity flag and broadcasts the hint-dismiss action. It then opens
 * HuoDongActivity with the activity's url and records the activityList event.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.daldevan.anxindainew.HuoDongActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.HuoDongListActivity;

import org.json.JSONArray;
import org.json.JSONException;

public class HuoDongListItemClickListener implements ZrcListView.ItemClickCallback {

	final HuoDongListActivity activity;
	
	public HuoDongListItemClickListener (HuoDongListActivity huoDongListActivity) {
		this.activity = huoDongListActivity;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onItemClick(ZrcListView parent, View view, int position, long id) {
		((ImageView)view.findViewById(R.id.dian)).setVisibility(View.GONE);
		
		//从待提示的活动id列表中移除已点击的活动id
		JSONArray jsonArray = HuoDongListActivity.getAppPreferences(this.activity).getJsonArray("hint_activity_ids", "");
		// A null array skips all of the preference bookkeeping, but the detail screen is still
		// opened.
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i ++) {
				try {
					// On a match, removeItem's result replaces jsonArray, and the loop bound is
					// read again from the new array on every pass.
					if (HuoDongListActivity.getAdapter(this.activity).activities.get(position).getId() == jsonArray.getInt(i)) {
						//如果已经存在此id，则将其删除
						jsonArray = this.activity.removeItem(jsonArray, i);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			HuoDongListActivity.getAppPreferences(this.activity).putString("hint_activity_ids", jsonArray.toString());
			//如果列表已空，则关闭发现tab的提示并发送广播
			if (jsonArray.length() == 0) {
				HuoDongListActivity.getAppPreferences(this.activity).putBoolean("Tab_discoverActivity", false);
				Intent intent = new Intent();
				intent.setAction("com.daldevan.anxindainew.acitivity_hint_dis");
				HuoDongListActivity.getContext(this.activity).sendBroadcast(intent);
			}
		}
		//跳转到活动详情
		Intent i = new Intent(this.activity, HuoDongActivity.class);
		i.putExtra("image_url", HuoDongListActivity.getAdapter(this.activity).activities.get(position).getUrl());
		i.putExtra("title_name", "活动专题");
		this.activity.startActivity(i);
		this.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
		EventTracker.trackEvent(HuoDongListActivity.getContext(this.activity), "activityList");
	}

}
