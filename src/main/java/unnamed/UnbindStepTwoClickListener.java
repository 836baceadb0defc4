/*
 * Checks and submits the second unbinding step. Trimmed phone and card-number text are stored on
 * the activity, then the card number, the phone, the stored name and ID card, and the phone format
 * are checked in that order before submitFromButton runs.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.BankUnbindingTwoActivity;

public class UnbindStepTwoClickListener implements View.OnClickListener {
    final BankUnbindingTwoActivity activity;

    public UnbindStepTwoClickListener(BankUnbindingTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BankUnbindingTwoActivity.setMobile(this.activity,
                BankUnbindingTwoActivity.getPhoneEdit(this.activity).getText().toString().trim());
        BankUnbindingTwoActivity.setSavedData(this.activity,
                BankUnbindingTwoActivity.getBankNumEdit(this.activity).getText().toString().trim());
        // Because the text was trimmed first, a field holding only spaces counts as empty; "  "
        // gives the 请输入银行卡号 toast.
        if (BankUnbindingTwoActivity.getSavedData(this.activity).equals("")) {
            new ExclamationToast(this.activity, Gravity.BOTTOM, true, "请输入银行卡号").showShort();
            return;
        }

        if (BankUnbindingTwoActivity.getMobile(this.activity).equals("")) {
            new ExclamationToast(this.activity, Gravity.BOTTOM, true, "请输入手机号").showShort();
            return;
        }

        // Only the name or ID card can trip this test, since an empty phone has already returned
        // above; this case returns with no toast.
        if (BankUnbindingTwoActivity.getMobile(this.activity).equals("")
                || BankUnbindingTwoActivity.getUserName(this.activity).equals("")
                || BankUnbindingTwoActivity.getIdCard(this.activity).equals("")) {
            return;
        }

        if (this.activity.isValidPhone(BankUnbindingTwoActivity.getMobile(this.activity))) {
            BankUnbindingTwoActivity.submitFromButton(this.activity);
        } else {
            new ExclamationToast(this.activity, Gravity.BOTTOM, true, "请输入正确的手机号").showShort();
        }

    }
}
