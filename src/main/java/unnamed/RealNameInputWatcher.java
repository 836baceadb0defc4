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
        // Acts only when the ID card field is non-empty. The button then follows whether the watched
        // text is empty. With an empty ID card field, the button is left unchanged.
        if (!RealNameAuthActivity.getIdCardEdit(activity).getText().toString().equals("")) {
            if (!s.toString().equals("")) {
                RealNameAuthActivity.getBindButton(activity).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btndenglubg));
                RealNameAuthActivity.getBindButton(activity).setClickable(true);
            } else {
                RealNameAuthActivity.getBindButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.btn_unpress));
                RealNameAuthActivity.getBindButton(activity).setClickable(false);
            }
        }
    }
}
