/*
 * Row click handler for MyListViewLinearyout. It forwards a tap to the list's item-click listener,
 * passing the list, the row view, the row's position and the adapter item at that position.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.daldevan.anxindainew.widget.MyListViewLinearyout;

public class ListItemClickListener implements View.OnClickListener {
	private final LinearLayout itemLayout;
	final MyListViewLinearyout listView;
	private final int position;

	public ListItemClickListener(
			MyListViewLinearyout myListView,
			LinearLayout itemView, int position) {
		this.listView = myListView;
		this.itemLayout = itemView;
		this.position = position;
	}

	public void onClick(View view) {
		// With no registered item-click listener, the tap is ignored.
		if (MyListViewLinearyout.getItemClickListener(listView) != null)
			MyListViewLinearyout.getItemClickListener(listView).onItemClick(listView, itemLayout, position, MyListViewLinearyout.getAdapter(listView).getItem(position));
	}
}
