/*
 * Shared row click handler for ChoiceAdapter: it reads the row's position tag, selects that row so
 * the list redraws, then passes the view and position to the adapter's ItemClickListener if one is
 * set.
 */
package unnamed;

import android.view.View;

class ChoiceClickListener implements View.OnClickListener {
	final ChoiceAdapter adapter;

	ChoiceClickListener(ChoiceAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		adapter.selectedIndex = (Integer)v.getTag();
		adapter.selectItem(adapter.selectedIndex);
		if (adapter.selectListener != null) {
			adapter.selectListener.onItemClick(v, adapter.selectedIndex);
		}
	}
}
