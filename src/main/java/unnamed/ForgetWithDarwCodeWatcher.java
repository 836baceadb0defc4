/*
 * Validates the code field of the withdrawal-password recovery screen after each edit. It stores
 * the trimmed code and its length on the activity. It enables the withdrawal button only when the
 * trimmed code has six or more characters.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.ForgetWithDarwCodeActivity;
import com.daldevan.anxindainew.R;

public class ForgetWithDarwCodeWatcher implements TextWatcher {
    final ForgetWithDarwCodeActivity activity;

    public ForgetWithDarwCodeWatcher(ForgetWithDarwCodeActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        // The text is read from the code EditText rather than from s, and it is trimmed twice:
        // once for the value and once for its length.
        ForgetWithDarwCodeActivity.setCode(this.activity, ForgetWithDarwCodeActivity.getCodeEditText(this.activity).getText().toString().trim());
        ForgetWithDarwCodeActivity.setCodeLength(this.activity, ForgetWithDarwCodeActivity.getCodeEditText(this.activity).getText().toString().trim().length());
        // Example: "12345" (length 5) keeps the button grey and unclickable, and "123456" enables
        // it. Spaces are trimmed first, so " 12345 " still counts as 5.
        if (ForgetWithDarwCodeActivity.getCode(this.activity).equals("") || ForgetWithDarwCodeActivity.getCodeLength(this.activity) <= 5) {
            ForgetWithDarwCodeActivity.getWithdrawalButton(this.activity).setBackgroundResource(R.drawable.shapedenglu_grey2);
            ForgetWithDarwCodeActivity.getWithdrawalButton(this.activity).setClickable(false);
            return;
        }
        ForgetWithDarwCodeActivity.getWithdrawalButton(this.activity).setBackgroundResource(R.drawable.btndenglubg);
        ForgetWithDarwCodeActivity.getWithdrawalButton(this.activity).setClickable(true);
    }
}
