/*
 * Lists frozen-detail entries, showing the name, time and amount of each, and reuses rows through
 * a tagged holder. In skin type 0, rows alternate between two background selectors by position
 * parity, which gives a striped list. The skin type is read once from the Activity passed in.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.FrozenInfoEntity;

import java.util.List;

/**
 * 冻结明细的适配器
 */

public class FrozenInfoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<FrozenInfoEntity.DrawList> items;
    int themeMode;
	public FrozenInfoAdapter(Context context,
			List<FrozenInfoEntity.DrawList> items) {
		super();
		inflater = LayoutInflater.from(context);
		this.items = items;
		// Casting to Activity means a non-Activity context throws ClassCastException here.
		themeMode = new SkinSettings((Activity) context).getSkinType();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listview_item_frozen, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.textview1);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.textview2);
			holder.amountText = (TextView) convertView
					.findViewById(R.id.textview3);
			holder.rootLayout = (LinearLayout)convertView.findViewById(R.id.linearlayout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only skin type 0 sets a stripe: even positions take banmaxian2 and odd positions take
		// banmaxian, so position 3 (3 % 2 = 1) gets imageview_banmaxian_selector. Other skin types
		// keep the layout's own background.
		if(themeMode == 0){
			if(position%2==0){
				holder.rootLayout.setBackgroundResource(R.drawable.imageview_banmaxian2_selector);
			}else{
				holder.rootLayout.setBackgroundResource(R.drawable.imageview_banmaxian_selector);
			}
		}
		holder.nameText.setText(items.get(position).getName());
		holder.timeText.setText(items.get(position).getAddtime());
		// The amount string is shown as it comes, with no unit appended.
		holder.amountText.setText(items.get(position).getAmount());
		return convertView;
	}

	public final class ViewHolder {
		public TextView nameText;
		public TextView timeText;
		public TextView amountText;
		public LinearLayout rootLayout;
	}

}
