/*
 * Click handler bound to the text tab view; its only work is asking that view to dismiss its
 * popup.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.widget.ExpandTabViewText;

/**
 * A tap on the popup's area around the tab content closes the popup.
 */
public class TextTabClickListener implements View.OnClickListener {
	final ExpandTabViewText view;

	public TextTabClickListener(ExpandTabViewText view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.dismissPopup();
	}
}
