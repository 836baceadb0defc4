/*
 * Checks the first unbinding step and, if it passes, opens the second step with the entered name
 * and ID-card number as the name and idcard extras. An empty field shows 填写不能为空！, and an ID number
 * rejected by IdCardValidator shows a prompt to enter a valid number.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.BankUnbindingOneActivity;
import com.daldevan.anxindainew.BankUnbindingTwoActivity;

import java.text.ParseException;

public class UnbindStepOneClickListener implements View.OnClickListener {
    final BankUnbindingOneActivity activity;

    public UnbindStepOneClickListener(BankUnbindingOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = BankUnbindingOneActivity.getNameEdit(this.activity).getText().toString();
        String idcard = BankUnbindingOneActivity.getIdCardEdit(this.activity).getText().toString();

        boolean isValid;
        try {
            // Validation runs before the empty check, so a ParseException ends the click with only
            // a stack trace, even when the name is empty.
            isValid = IdCardValidator.isValid(idcard);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }

        if (!name.equals("") && !idcard.equals("")) {
            if (!isValid) {
                (new ExclamationToast(BankUnbindingOneActivity.activeInstance, Gravity.BOTTOM, true, "请输入有效的身份证号!")).showShort();
            } else {
                Intent intent = new Intent(BankUnbindingOneActivity.activeInstance, BankUnbindingTwoActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("idcard", idcard);
                this.activity.startActivity(intent);
            }
        } else {
            (new ExclamationToast(BankUnbindingOneActivity.activeInstance, Gravity.BOTTOM, true, "填写不能为空！")).showShort();
        }

    }
}
