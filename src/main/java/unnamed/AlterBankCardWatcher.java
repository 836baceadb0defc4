/*
 * Keeps the submit button of the bank-card form in step with its fields. After every edit to a
 * watched field it copies the card-number and bank-info text into the activity through its static
 * setters. It then enables the button only when all three stored values are non-empty and the
 * card-type view no longer shows the 请选择银行卡类型 prompt.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.AlterBankCardActivity;
import com.daldevan.anxindainew.R;

public class AlterBankCardWatcher implements TextWatcher {

    final AlterBankCardActivity activity;

    public AlterBankCardWatcher(AlterBankCardActivity activity) {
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
        // Bank code and bank account both come from the same card-number field here, so in this
        // watcher the two values always match.
        AlterBankCardActivity.setBankCode(activity, AlterBankCardActivity.getCardNumEdit(activity).getText().toString().trim());
        AlterBankCardActivity.setBankAccount(activity, AlterBankCardActivity.getCardNumEdit(activity).getText().toString().trim());
        AlterBankCardActivity.setBankName(activity, AlterBankCardActivity.getBankInfoEdit(activity).getText().toString());
        if (AlterBankCardActivity.getBankAccount(activity) != null && !AlterBankCardActivity.getBankAccount(activity).equals("") &&
                AlterBankCardActivity.getBankCode(activity) != null && !AlterBankCardActivity.getBankCode(activity).equals("") &&
                AlterBankCardActivity.getBankName(activity) != null && !AlterBankCardActivity.getBankName(activity).equals("") &&
                !AlterBankCardActivity.getBankStyleView(activity).getText().equals("请选择银行卡类型")) {
            AlterBankCardActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.btndenglubg);
            AlterBankCardActivity .getSubmitButton(activity).setClickable(true);
        } else {
            // If any value is missing, the button turns grey and unclickable until a later edit
            // completes the form.
            AlterBankCardActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.shapedenglu_grey2);
            AlterBankCardActivity.getSubmitButton(activity).setClickable(false);
        }
    }
}
