package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.PwdProActivity;
import com.daldevan.anxindainew.R;

public class PwdProSecondInputWatcher implements TextWatcher {
    final PwdProActivity activity;

    public PwdProSecondInputWatcher(PwdProActivity activity) {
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
        // Acts only when the other answer is non-empty. The button then follows whether the
        // watched text is empty. With an empty other answer, the button is left unchanged.
        if (!PwdProActivity.getAnswerOneInput(activity).getText().toString().equals("")) {
            if (!s.toString().equals("")) {
                PwdProActivity.getSubmitButton(activity).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btndenglubg));
                PwdProActivity.getSubmitButton(activity).setClickable(true);
            } else {
                PwdProActivity.getSubmitButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.btn_unpress));
                PwdProActivity.getSubmitButton(activity).setClickable(false);
            }
        }
    }
}
