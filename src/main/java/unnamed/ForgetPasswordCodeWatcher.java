/*
 * Reads the phone and new password fields afresh on each edit and keeps no state of its own. The
 * button therefore reflects the form as it stands after this edit, not any earlier check.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.ForgetPasswordActivity;
import com.daldevan.anxindainew.R;

/**
 * Enables the update-password button only when this field and the phone and new password values are all
 * non-empty.
 */
public class ForgetPasswordCodeWatcher implements TextWatcher {
    final ForgetPasswordActivity activity;

    public ForgetPasswordCodeWatcher(ForgetPasswordActivity activity) {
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
        String phone = ForgetPasswordActivity.getPhoneInput(this.activity).getText().toString();
        String newPassword = ForgetPasswordActivity.getNewPasswordInput(this.activity).getText().toString();
        // Example: with phone and password filled, clearing this field greys the button and makes
        // it unclickable, and typing into it enables the button. If phone or password is empty,
        // the button keeps whatever state it had.
        if (!phone.equals("") && !newPassword.equals("")) {
            if (!s.toString().equals("")) {
                ForgetPasswordActivity.getUpdatePwdButton(this.activity).setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.btndenglubg));
                ForgetPasswordActivity.getUpdatePwdButton(this.activity).setClickable(true);
                return;
            }
            // Clearing this field while the other two are filled is the only path here that
            // disables the button.
            ForgetPasswordActivity.getUpdatePwdButton(this.activity).setBackgroundColor(this.activity.getResources().getColor(R.color.btn_unpress));
            ForgetPasswordActivity.getUpdatePwdButton(this.activity).setClickable(false);
        }
    }
}
