/*
 * Watches the card-number fields of the bank-card form. On each edit it writes the confirmation
 * number, the card number and the bank info into the activity through static setters, so the check
 * reads fresh values. The submit button is enabled only when the card number is at least 16
 * characters, the confirmation matches it exactly, the bank info is non-empty and a card type is
 * chosen.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.AlterBankCardActivity;
import com.daldevan.anxindainew.R;

public class BankCardConfirmWatcher implements TextWatcher {

    final AlterBankCardActivity activity;
    /**
     * Length of the trimmed card number from the latest edit. It is only read inside
     * afterTextChanged.
     */
    private int cardNumberLength;

    public BankCardConfirmWatcher(AlterBankCardActivity activity) {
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
        // The confirmation field goes into bank code and the main field into bank account. This is
        // what lets the equality test below compare the two entries.
        AlterBankCardActivity.setBankCode(activity, AlterBankCardActivity.getSureCardNumEdit(activity).getText().toString().trim());
        AlterBankCardActivity.setBankAccount(activity, AlterBankCardActivity.getCardNumEdit(activity).getText().toString().trim());
        cardNumberLength = AlterBankCardActivity.getCardNumEdit(activity).getText().toString().trim().length();
        AlterBankCardActivity.setBankName(activity, AlterBankCardActivity.getBankInfoEdit(activity).getText().toString());
        // trim removes only leading and trailing spaces, so inner spaces count toward the 16. A
        // 15-character number keeps the button disabled even when both entries match.
        if (cardNumberLength >= 16 && AlterBankCardActivity.getBankCode(activity) != null && !AlterBankCardActivity.getBankCode(activity).equals("") &&
                AlterBankCardActivity.getBankAccount(activity) != null && !AlterBankCardActivity.getBankAccount(activity).equals("") &&
                AlterBankCardActivity.getBankName(activity) != null && !AlterBankCardActivity.getBankName(activity).equals("") &&
                AlterBankCardActivity.getBankCode(activity).equals(AlterBankCardActivity.getBankAccount(activity)) &&
                !AlterBankCardActivity.getBankStyleView(activity).getText().equals("请选择银行卡类型")) {
            AlterBankCardActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.btndenglubg);
            AlterBankCardActivity .getSubmitButton(activity).setClickable(true);
        } else {
            AlterBankCardActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.shapedenglu_grey2);
            AlterBankCardActivity.getSubmitButton(activity).setClickable(false);
        }
    }
}
