/*
 * Enables the bank card activity's next button and gives it the active background once the card
 * number field holds at least 15 characters. Below that, it shows the grey background and turns
 * clicks off.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.AddBankCardActivity;
import com.daldevan.anxindainew.R;

public class BankCardInputWatcher implements TextWatcher {
    final AddBankCardActivity activity;
    private int cardLength;

    public BankCardInputWatcher(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is read from the activity's field, not the Editable. trim only strips the ends,
        // so inner spaces count: "1234 5678 9012 3" is 16 characters with only 13 digits, and it
        // enables the button.
        this.cardLength = AddBankCardActivity.getCardNumEdit(activity).getText().toString().trim().length();
        if (this.cardLength >= 15) {
            AddBankCardActivity.getNextButton(activity).setBackgroundResource(R.drawable.btndenglubg);
            AddBankCardActivity.getNextButton(activity).setClickable(true);
        } else {
            AddBankCardActivity.getNextButton(activity).setBackgroundResource(R.drawable.shapedenglu_grey2);
            AddBankCardActivity.getNextButton(activity).setClickable(false);
        }
    }
}
