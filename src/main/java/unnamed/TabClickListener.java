/*
 * Click handler bound to the money-count tab view; its only work is asking that view to dismiss
 * its popup.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.widget.ExpandTabViewMoneyCount;

/**
 * A tap on the popup's area around the tab content closes the popup.
 */
public class TabClickListener implements View.OnClickListener {
	final ExpandTabViewMoneyCount view;

	public TabClickListener(ExpandTabViewMoneyCount view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.dismissPopup();
	}
}
