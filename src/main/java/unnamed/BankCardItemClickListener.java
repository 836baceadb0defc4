/*
 * Handles a tap on a card row. The tapped card, or no card for the extra row, goes to the dialog's
 * callback, and then the dialog is closed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zenbevio.secure.model.BankCard;

public class BankCardItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * 所属dialog
	 */
	final com.zenbevio.secure.c.e dialog;

	public BankCardItemClickListener(com.zenbevio.secure.c.e dialog2) {
		dialog = dialog2;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Null for the trailing row, which leads to the no-argument callback instead.
		BankCard bankCard = dialog.d(dialog).getCard(pos);
		if (dialog.e(dialog) != null) {
			if (bankCard != null) {
				dialog.e(dialog).a(bankCard);
			} else {
				dialog.e(dialog).a();
			}
		}
		// Errors from dismiss are swallowed, so the selection already delivered stands.
		try {
			dialog.dismiss();
		} catch (Exception e) {
		}
	}
}
