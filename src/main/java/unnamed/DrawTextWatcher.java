/*
 * Asks the draw activity to request its fee again after every change to the watched text. Each
 * keystroke, paste or programmatic edit therefore triggers one request.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.ApplyDrawActivity;

public class DrawTextWatcher implements TextWatcher {

    final ApplyDrawActivity activity;

    public DrawTextWatcher(ApplyDrawActivity activity) {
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
        ApplyDrawActivity.requestDrawFeeStatic(activity);
    }
}
