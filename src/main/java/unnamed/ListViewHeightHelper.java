/*
 * Sizes a list view to the full height of all its rows, so the list no longer needs to scroll.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.daldevan.anxindainew.listview.ZrcListView;

public class ListViewHeightHelper {

	public void fitHeightToContent(ZrcListView listView) {
		ListAdapter adapter = listView.getAdapter(); 
		if (adapter == null)
			return;
		
		int totalHeight = 0;
		for (int i = 0, len = adapter.getCount(); i < len; i++) {
			View view = adapter.getView(i, null, listView);
			// Measuring with spec 0 on both axes (UNSPECIFIED) gives each row its natural height,
			// whatever room the list has.
			view.measure(0, 0);
			totalHeight += view.getMeasuredHeight();
		}
		
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// For example, three rows of 50 px with a 2 px divider give 150 + 2 × 2 = 154 px. With no
		// rows the count term is -1, which takes one divider height off zero.
		params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
