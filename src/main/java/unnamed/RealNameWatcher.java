/*
 * Watches a field of IdCardBindActivity, with the ID-card field as its partner. The bind button is
 * active and clickable only while both are non-empty, and is grey and unclickable when this field
 * is cleared. A real_name event is sent to EventTracker on non-empty input while the activity's
 * binding flag is false, and the flag is then set so the event is not repeated.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.daldevan.anxindainew.IdCardBindActivity;
import com.daldevan.anxindainew.R;

public class RealNameWatcher implements TextWatcher {

    private final IdCardBindActivity activity;

    public RealNameWatcher(IdCardBindActivity activity) {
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
        // With an empty ID-card field the button is left as it is.
        if (!IdCardBindActivity.getIdCardEdit(activity).getText().toString()
                .equals("")) {
            if (!s.toString().equals("")) {
                IdCardBindActivity.getBindButton(activity)
                        .setBackgroundDrawable(
                                activity.getResources().getDrawable(
                                        R.drawable.btndenglubg));
                IdCardBindActivity.getBindButton(activity).setClickable(true);
            } else {
                IdCardBindActivity.getBindButton(activity).setBackgroundColor(
                        activity.getResources().getColor(
                                R.color.btn_unpress));
                IdCardBindActivity.getBindButton(activity).setClickable(false);
            }
        }

        // This check sits outside the one above, so the event fires even while the ID-card field
        // is still empty.
        if(!IdCardBindActivity.isBindingInProgress(activity) && !TextUtils.isEmpty(s.toString())){
            EventTracker.onEvent(IdCardBindActivity.getContext(activity), "real_name");
            IdCardBindActivity.setBindingInProgress(activity, true);
        }
    }
}
