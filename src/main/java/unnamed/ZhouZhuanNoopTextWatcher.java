/*
 * TextWatcher for the ZhouZhuan application screen whose three callbacks are all empty, so
 * attaching it to a field changes neither the text nor the screen.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.ApplyZhouZhuanActivity;

public class ZhouZhuanNoopTextWatcher implements TextWatcher {
    final ApplyZhouZhuanActivity activity;

    public ZhouZhuanNoopTextWatcher(ApplyZhouZhuanActivity applyZhouZhuanActivity) {
        activity = applyZhouZhuanActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
