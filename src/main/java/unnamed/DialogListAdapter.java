/*
 * Binds a string array to list rows, one row per element, each showing its string in the single
 * text view of the dialog row layout. getView inflates a row only when the list offers no recycled
 * one, and tags the new row with a holder so that reuse can find the holder again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevan.anxindainew.R;

public class DialogListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private String[] items;

	public DialogListAdapter(Context context, String[] items) {
		super();
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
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
			convertView = inflater
					.inflate(R.layout.listview_item_dialog_list, null);
			// The holder travels with the row as its tag. The label is looked up again below on
			// every call, whether the row is new or reused.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.label = (TextView) convertView.findViewById(R.id.textview);
		holder.label.setText(items[position]);
		return convertView;
	}

	public static class ViewHolder {
		public TextView label;
	}

}
