/*
 * Watches a field of IdCardBindActivity, with the name field as its partner. The bind button is
 * active and clickable only while both are non-empty, and is grey and unclickable when this field
 * is cleared. While the activity's card flag is false, a non-empty entry sends an idcard_number
 * event to EventTracker and sets the flag, so later edits do not report again.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.daldevan.anxindainew.IdCardBindActivity;
import com.daldevan.anxindainew.R;

public class IdCardNumberWatcher implements TextWatcher {
  private final IdCardBindActivity activity;

  public IdCardNumberWatcher(IdCardBindActivity activity) {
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
    // With an empty name field nothing here runs, so the button keeps its current state, and a
    // number typed before any name sends no event.
    if (!IdCardBindActivity.getNameEdit(activity).getText().toString().equals("")) {
      if (!s.toString().equals("")) {
        IdCardBindActivity.getBindButton(activity).setBackgroundDrawable(
            activity.getResources().getDrawable(R.drawable.btndenglubg));
        IdCardBindActivity.getBindButton(activity).setClickable(true);
      } else {
        IdCardBindActivity.getBindButton(activity).setBackgroundColor(
            activity.getResources().getColor(R.color.btn_unpress));
        IdCardBindActivity.getBindButton(activity).setClickable(false);
      }

      if (!IdCardBindActivity.isCardChecked(activity) 
          && !TextUtils.isEmpty(s.toString())) {
        EventTracker.onEvent(IdCardBindActivity.getContext(activity), "idcard_number");
        IdCardBindActivity.setCardChecked(activity, true);
      }
    }
  }
}
