/*
 * Watches the bank card entry field and enables the next button only when the field has text and a
 * bank type has been picked. After each edit it copies the field text into the activity's bank
 * name. The button's background and clickability are then always set together, so they stay in
 * step.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.BankCardInfoActivity;
import com.daldevan.anxindainew.R;

public class BankCardNumberWatcher implements TextWatcher {

    final BankCardInfoActivity activity;

    public BankCardNumberWatcher(BankCardInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The stored bank name is replaced with the whole field text on every change.
        BankCardInfoActivity.setBankName(activity,BankCardInfoActivity.getBankInfoEdit(activity).getText().toString());
        // An empty field, or a name left null, greys out the button and makes it unclickable,
        // whatever bank type is chosen.
        if ((BankCardInfoActivity.getBankName(activity) == null)
                || BankCardInfoActivity.getBankName(activity).equals("")) {
            BankCardInfoActivity.getNextButton(activity).setBackgroundResource(
                    R.drawable.shapedenglu_grey2);
            BankCardInfoActivity.getNextButton(activity).setClickable(false);
        } else {
            // 设置button可点击
            if (!BankCardInfoActivity.getBankStyleText(activity).getText().equals(
                    "请选择银行卡类型")) {
                // Reached only when the type label no longer shows the prompt "请选择银行卡类型", meaning
                // BankTypeSelectedCallback has set a real bank name.
                BankCardInfoActivity.getNextButton(activity).setBackgroundResource(
                        R.drawable.btndenglubg);
                BankCardInfoActivity.getNextButton(activity).setClickable(true);
            }else{
                // The field has text but the type label still shows the prompt, which counts as no
                // type chosen.
                BankCardInfoActivity.getNextButton(activity).setBackgroundResource(
                        R.drawable.shapedenglu_grey2);
                BankCardInfoActivity.getNextButton(activity).setClickable(false);
            }
        }
    }
}
