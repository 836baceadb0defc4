/*
 * Confirm handler for a CustomAlertDialog on the investment screen: pressing OK opens
 * BankBindActivity on top, without finishing the investment screen.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.BankBindActivity;
import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity;

public class DiYaDaiGoBankBindClick implements CustomAlertDialog.ConfirmCallback {

  private final InvesDetialDiYaDaiActivity activity;

  public DiYaDaiGoBankBindClick(InvesDetialDiYaDaiActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    Intent intent = new Intent(activity, BankBindActivity.class);
    activity.startActivity(intent);
  }
}
