/*
 * Wraps an AlertDialog list so that a tapped item's text, not its index, goes to the caller.
 * showPicker is only another name for show.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A list of choices in a dialog; tapping one closes the dialog and hands the choice to the
 * callback.
 */
public class BankPickerDialog {

	public interface BankSelectedCallback {
		public void onSelected(String value);
	}

	private final AlertDialog dialog;

	public BankPickerDialog(Context context, final String[] items,
			final BankSelectedCallback callback) {
		dialog = new AlertDialog.Builder(context)
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// The dialog is dismissed before the callback, so a callback that opens a
						// new dialog does not stack it on this one.
						d.dismiss();
						// which is the index of the tapped row in items, so items[which] is the
						// exact string shown.
						callback.onSelected(items[which]);
					}
				}).create();
		// A tap outside closes the dialog without calling the callback.
		dialog.setCanceledOnTouchOutside(true);
	}

	public void show() {
		dialog.show();
	}

	public void showPicker() {
		show();
	}
}
