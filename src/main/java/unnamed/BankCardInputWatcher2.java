/*
 * Keeps the next button on the bank card screen in step with the card number field. After every
 * edit it caches the field's text in the activity, then sets the button's background and
 * clickability from that cached text and the edited text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.ChangeBankCardsActivity;
import com.daldevan.anxindainew.R;

public class BankCardInputWatcher2 implements TextWatcher {
	final ChangeBankCardsActivity activity;

	public BankCardInputWatcher2(final ChangeBankCardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before,
			final int count) {

	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count,
			final int after) {

	}

	@Override
	public void afterTextChanged(final Editable s) {
		// The card number is re-read and cached on every edit. While it is empty, the button is
		// disabled.
		ChangeBankCardsActivity.setIdCard(this.activity, ChangeBankCardsActivity.getCardNumberInput(this.activity)
				.getText().toString());
		// Both the cached card number and the edited text s must be non-empty. If either is an
		// empty string, the button gets the grey background and is made unclickable.
		if (!ChangeBankCardsActivity.getIdCard(this.activity).equals("") && !s.toString().equals("")) {
			ChangeBankCardsActivity.getNextButton(this.activity).setBackgroundResource(R.drawable.btndenglubg);
			ChangeBankCardsActivity.getNextButton(this.activity).setClickable(true);
		} else {
			ChangeBankCardsActivity.getNextButton(this.activity).setBackgroundResource(R.drawable.shapedenglu_grey2);
			ChangeBankCardsActivity.getNextButton(this.activity).setClickable(false);
		}
	}
}
