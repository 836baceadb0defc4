/*
 * Re-evaluates the submit button whenever a watched field changes, using a rule that also requires
 * a province. The card number must be non-empty and equal to the confirmation number, and the bank
 * info must be non-empty. The province must not be the 省份选择 prompt, and a card type must be
 * chosen. Current field values are written into the activity first, so the check sees the text as
 * it is now.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.AlterBankCardActivity;
import com.daldevan.anxindainew.R;

public class BankCardProvinceWatcher implements TextWatcher {

    final AlterBankCardActivity activity;

    public BankCardProvinceWatcher(AlterBankCardActivity activity) {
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
        AlterBankCardActivity.setBankCode(activity, AlterBankCardActivity.getSureCardNumEdit(activity).getText().toString().trim());
        AlterBankCardActivity.setBankAccount(activity, AlterBankCardActivity.getCardNumEdit(activity).getText().toString().trim());
        AlterBankCardActivity.setBankName(activity, AlterBankCardActivity.getBankInfoEdit(activity).getText().toString());

        // A non-empty account that equals the code implies the code is non-empty too. So the same
        // 16 digits typed in both fields pass this part.
        if (AlterBankCardActivity.getBankAccount(activity) != null && !AlterBankCardActivity.getBankAccount(activity).equals("") &&
                AlterBankCardActivity.getBankCode(activity).equals(AlterBankCardActivity.getBankAccount(activity)) &&
                AlterBankCardActivity.getBankName(activity) != null && !AlterBankCardActivity.getBankName(activity).equals("") &&
                AlterBankCardActivity.getBankCode(activity).equals(AlterBankCardActivity.getBankAccount(activity)) &&
                !AlterBankCardActivity.getProvince(activity).equals("省份选择") &&
                !AlterBankCardActivity.getBankStyleView(activity).getText().equals("请选择银行卡类型")) {
            AlterBankCardActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.btndenglubg);
            AlterBankCardActivity.getSubmitButton(activity).setClickable(true);
        } else {
            AlterBankCardActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.shapedenglu_grey2);
            AlterBankCardActivity.getSubmitButton(activity).setClickable(false);
        }

    }
}
