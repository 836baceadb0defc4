/*
 * An adapter over a fixed array of category names, in which selectedPosition decides which cell is
 * shown in red.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevan.anxindainew.R;

/**
 * The category grid of the gold shop's filter drawer; the chosen category is shown in red.
 */
public class GoldMarketChooseAdapter extends BaseAdapter {

	private Activity activity;
	private String[] names;
	/**
	 * Public so that the screen can change it; the grid only redraws after notifyDataSetChanged.
	 */
	public int selectedPosition;

	public GoldMarketChooseAdapter(Activity activity, String[] names, int selected) {
		this.activity = activity;
		this.names = names;
		this.selectedPosition = selected;
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.gridview_item_goldmarket_choose, parent, false);
		}
		// The root of the item layout must be a TextView, or this cast fails.
		TextView name = (TextView) convertView;
		name.setText(names[position]);
		// Both colours are set on every call, so a recycled cell that was red turns grey again
		// when it shows another name.
		name.setTextColor(activity.getResources().getColor(position == selectedPosition ? R.color.red : R.color.text_hui));
		return convertView;
	}
}
