/*
 * Tracks the length of the ZhouZhuan description as it is typed, storing it on the activity and
 * showing it as a count out of 500.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.ApplyZhouZhuanActivity;

public class ZhouZhuanRemarkCounter implements TextWatcher {
    final ApplyZhouZhuanActivity activity;

    public ZhouZhuanRemarkCounter(ApplyZhouZhuanActivity applyZhouZhuanActivity) {
        activity = applyZhouZhuanActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // onTextChanged already sees the edited text, so s.length() is the length after the
        // change; for example, 12 characters show "12/500".
        ApplyZhouZhuanActivity.setDescriptionLength(activity, s.length());
        ApplyZhouZhuanActivity.getDescCountView(activity).setText(new StringBuilder(String.valueOf(s.length())).append("/500").toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
