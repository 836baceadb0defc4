/*
 * Validates the phone number field on the phone-based password recovery screen after each edit. It
 * toggles the clear icon and stores the trimmed number and its length on the activity. It enables
 * the submit button only when the trimmed number is exactly 11 characters long.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.daldevan.anxindainew.ForgetPhonePassWordActivity;
import com.daldevan.anxindainew.R;

public class ForgetPhonePasswordWatcher implements TextWatcher {
    final ForgetPhonePassWordActivity activity;

    public ForgetPhonePasswordWatcher(ForgetPhonePassWordActivity activity) {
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
        String sb = s.toString();
        // Icon visibility uses the raw text, so spaces alone still show it.
        if (sb.equals("")) {
            // INVISIBLE hides the icon but keeps its layout space, so the surrounding views do not
            // shift.
            ForgetPhonePassWordActivity.getClearImage(this.activity).setVisibility(View.INVISIBLE);
        } else {
            ForgetPhonePassWordActivity.getClearImage(this.activity).setVisibility(View.VISIBLE);
        }
        // The stored number is read from the phone EditText and trimmed, so surrounding spaces do
        // not count toward the length.
        ForgetPhonePassWordActivity.setPhoneNumber(this.activity, ForgetPhonePassWordActivity.getPhoneEditText(this.activity).getText().toString().trim());
        ForgetPhonePassWordActivity.setFlag(this.activity, ForgetPhonePassWordActivity.getPhoneEditText(this.activity).getText().toString().trim().length());
        // Example: a trimmed value of 10 or 12 characters greys and disables the button, while 11
        // characters enables it. Length counts characters, not digits.
        if (ForgetPhonePassWordActivity.getFlag(this.activity) != 11 || ForgetPhonePassWordActivity.getPhoneNumber(this.activity).equals("")) {
            ForgetPhonePassWordActivity.getSubmitButton(this.activity).setBackgroundResource(R.drawable.shapedenglu_grey2);
            ForgetPhonePassWordActivity.getSubmitButton(this.activity).setClickable(false);
            return;
        }
        ForgetPhonePassWordActivity.getSubmitButton(this.activity).setBackgroundResource(R.drawable.btndenglubg);
        ForgetPhonePassWordActivity.getSubmitButton(this.activity).setClickable(true);
    }
}
