/*
 * Same toggle handling as the text tab view, for the money-count tab view, which also tracks a
 * pending and a target index.
 */
package unnamed;

import android.view.View;
import android.widget.ToggleButton;

import com.daldevan.anxindainew.widget.ExpandTabViewMoneyCount;

/**
 * A tab's toggle: unchecks the tab picked before, makes this one current, shows or hides the
 * popup, and reports a checked tab to the button listener.
 */
public class ToggleClickListener implements View.OnClickListener {
	final ExpandTabViewMoneyCount view;

	public ToggleClickListener(ExpandTabViewMoneyCount view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		ToggleButton toggle = (ToggleButton) v;
		ToggleButton previous = ExpandTabViewMoneyCount.getToggleButton(view);
		// Only a different, earlier button is unchecked; a second tap on the same button keeps the
		// state its own toggle gave it.
		if (previous != null && previous != toggle) {
			previous.setChecked(false);
		}
		ExpandTabViewMoneyCount.setToggleButton(view, toggle);
		// The tag must hold an Integer index, or this cast throws.
		int index = (Integer) toggle.getTag();
		ExpandTabViewMoneyCount.setCurrentIndex(view, index);
		// The current, pending and target indices are all set to the tapped tab before the popup
		// is toggled, so the three agree whenever a tab is tapped.
		ExpandTabViewMoneyCount.setPendingIndex(view, index);
		ExpandTabViewMoneyCount.setTargetIndex(view, index);
		ExpandTabViewMoneyCount.togglePopup(view);
		// Only a tap that leaves the button checked is reported.
		if (ExpandTabViewMoneyCount.getButtonClickListener(view) != null && toggle.isChecked()) {
			ExpandTabViewMoneyCount.getButtonClickListener(view).onButtonClick(index);
		}
	}
}
