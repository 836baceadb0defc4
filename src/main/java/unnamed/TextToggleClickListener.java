/*
 * Keeps the text tab view's record of the current toggle and index in step with the tapped button,
 * then lets the view show or hide its popup.
 */
package unnamed;

import android.view.View;
import android.widget.ToggleButton;

import com.daldevan.anxindainew.widget.ExpandTabViewText;

/**
 * A tab's toggle: unchecks the tab picked before, makes this one current, shows or hides the
 * popup, and reports a checked tab to the button listener.
 */
public class TextToggleClickListener implements View.OnClickListener {
	final ExpandTabViewText view;

	public TextToggleClickListener(ExpandTabViewText view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		ToggleButton toggle = (ToggleButton) v;
		ToggleButton previous = ExpandTabViewText.getToggleButton(view);
		// Only a different, earlier button is unchecked; a second tap on the same button keeps
		// whatever state its own toggle gave it.
		if (previous != null && previous != toggle) {
			previous.setChecked(false);
		}
		ExpandTabViewText.setToggleButton(view, toggle);
		// The tag must hold an Integer index, or this cast throws.
		int index = (Integer) toggle.getTag();
		ExpandTabViewText.setCurrentIndex(view, index);
		ExpandTabViewText.togglePopup(view);
		// A tap that leaves the button unchecked is not reported, so the listener hears only
		// openings.
		if (ExpandTabViewText.getButtonClickListener(view) != null && toggle.isChecked()) {
			ExpandTabViewText.getButtonClickListener(view).onButtonClick(index);
		}
	}
}
