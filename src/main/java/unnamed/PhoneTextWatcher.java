/*
 * Enables PhoneBindActivity's bind button when both the phone field and this code field hold text,
 * and disables it when the code field is cleared.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.PhoneBindActivity;
import com.daldevan.anxindainew.R;

/**
 * Watches the SMS code field of the phone binding screen.
 */
public class PhoneTextWatcher implements TextWatcher {

    final PhoneBindActivity activity;

    public PhoneTextWatcher(PhoneBindActivity activity) {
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
        // The button only changes while the phone field has text; otherwise it is left as it was.
        if (!PhoneBindActivity.getPhoneEdit(activity).getText().toString().equals("")) {
            // Enabled means the btndenglubg drawable with clickable true, and disabled means the
            // btn_unpress colour with clickable false, the same pair OldPwdWatcher uses. The look
            // and the clickability always change together, so a grey button never accepts taps.
            if (!s.toString().equals("")) {
                PhoneBindActivity.getBindButton(activity).setBackgroundDrawable(
                        activity.getResources().getDrawable(R.drawable.btndenglubg));
                PhoneBindActivity.getBindButton(activity).setClickable(true);
            } else {
                PhoneBindActivity.getBindButton(activity).setBackgroundColor(
                        activity.getResources().getColor(R.color.btn_unpress));
                PhoneBindActivity.getBindButton(activity).setClickable(false);
            }
        }
    }
}
