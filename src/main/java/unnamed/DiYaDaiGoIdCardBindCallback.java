/*
 * Confirm handler for a CustomAlertDialog on the investment screen: pressing OK opens
 * IdCardBindActivity on top, without finishing the investment screen.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.IdCardBindActivity;
import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity;

public class DiYaDaiGoIdCardBindCallback implements CustomAlertDialog.ConfirmCallback {

  private final InvesDetialDiYaDaiActivity activity;

  public DiYaDaiGoIdCardBindCallback(InvesDetialDiYaDaiActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    Intent intent = new Intent(activity, IdCardBindActivity.class);
    activity.startActivity(intent);
  }
}
