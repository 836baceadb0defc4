package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.RealNameAuthActivity;

public class RealNameInputWatcher implements TextWatcher {

    final RealNameAuthActivity activity;

    public RealNameInputWatcher(RealNameAuthActivity activity) {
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
        // Acts only when the first input is non-empty. The button then follows whether the watched
        // text is empty. With an empty first input, the button is left unchanged.
        if (!RealNameAuthActivity.getFirstInput(activity).getText().toString().equals("")) {
            if (!s.toString().equals("")) {
                RealNameAuthActivity.getSubmitButton(activity).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btndenglubg));
                RealNameAuthActivity.getSubmitButton(activity).setClickable(true);
            } else {
                RealNameAuthActivity.getSubmitButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.btn_unpress));
                RealNameAuthActivity.getSubmitButton(activity).setClickable(false);
            }
        }
    }
}
