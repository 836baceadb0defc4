/*
 * Adapter that shows each string of the picker's array as a button row, inflated with the popup's
 * context.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.daldevan.anxindainew.R;

class StringListAdapter extends BaseAdapter {
	final StringPickerPopup popup;
	private final String[] items;
	private final StringPickerPopup.OnStringSelectedListener listener;

	StringListAdapter(StringPickerPopup popup,
			String[] items, StringPickerPopup.OnStringSelectedListener listener) {
		this.popup = popup;
		this.items = items;
		this.listener = listener;
	}

	public int getCount() {
		return this.items.length;
	}

	public Object getItem(int position) {
		return this.items[position];
	}

	/**
	 * The position doubles as the id, because the adapter has no other key.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup group) {
		ItemViewHolder holder;
		// Rows are recycled: a new row is inflated and its button is cached in the view tag, and a
		// reused row gets the cached button back.
		if (convertView == null) {
			holder = new ItemViewHolder();
			convertView = View.inflate(this.popup.context, R.layout.item_list_popupwindow, null);
			holder.button = (Button) convertView.findViewById(R.id.btn_item);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		holder.button.setText(this.items[position]);		
		// A fresh click handler is set on every bind, so a recycled button reports its current
		// position rather than the one it was first built for.
		holder.button.setOnClickListener(new StringItemClickListener(this, this.items, position, this.listener));
		return convertView;
	}
	
	class ItemViewHolder {
		Button button;
	}
}
