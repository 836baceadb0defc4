/*
 * Confirm handler for a CustomAlertDialog on the investment screen: pressing OK opens
 * PhoneBindActivity on top, without finishing the investment screen.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity;
import com.daldevan.anxindainew.PhoneBindActivity;

public class DiYaDaiGoPhoneBindClick implements CustomAlertDialog.ConfirmCallback {

  private final InvesDetialDiYaDaiActivity activity;

  public DiYaDaiGoPhoneBindClick(InvesDetialDiYaDaiActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    Intent intent = new Intent(activity, PhoneBindActivity.class);
    activity.startActivity(intent);
  }
}
