/*
 * Re-runs the investment screen's input check after each edit of the watched text, so the check
 * follows the amount as it is typed. Only afterTextChanged acts; the two earlier callbacks are
 * left empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity;

public class DiYaDaiAmountWatcher implements TextWatcher {
  private final InvesDetialDiYaDaiActivity activity;

  public DiYaDaiAmountWatcher(InvesDetialDiYaDaiActivity activity) {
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
    InvesDetialDiYaDaiActivity.runInputCheck(activity);
  }
}
