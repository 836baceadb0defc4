/*
 * Row-button handler for the string picker. It stores the tapped string in StringPickerPopup's
 * static field, reports it with its position to the listener, and then closes the shared popup.
 */
package unnamed;

import android.view.View;

class StringItemClickListener implements View.OnClickListener {
	final StringListAdapter adapter;
	private final String[] items;
	private final int position;
	private final StringPickerPopup.OnStringSelectedListener listener;
	
	StringItemClickListener(StringListAdapter adapter,
			String[] items, int position, StringPickerPopup.OnStringSelectedListener listener) {
		this.adapter = adapter;
		this.items = items;
		this.position = position;
		this.listener = listener;
	}
	
	@Override
	public void onClick(View view) {
		// The listener is called without a null check, so a null listener throws before the popup
		// is dismissed.
		StringPickerPopup.selectedItem = items[position];
		listener.onSelected(StringPickerPopup.selectedItem, position);
		StringPickerPopup.popupWindow.dismiss();
	}
}
