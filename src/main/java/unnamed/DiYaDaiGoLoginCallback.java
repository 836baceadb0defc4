/*
 * Confirm handler that sends the user from the investment screen to LoginActivity. It passes tabid
 * set to invest in the intent and plays the main-in/main-out animation, and it does not finish the
 * investment screen.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity;
import com.daldevan.anxindainew.LoginActivity;
import com.daldevan.anxindainew.R;

public class DiYaDaiGoLoginCallback implements CustomAlertDialog.ConfirmCallback {

  private final InvesDetialDiYaDaiActivity activity;

  public DiYaDaiGoLoginCallback(InvesDetialDiYaDaiActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    Intent login = new Intent(activity, LoginActivity.class);
    login.putExtra("tabid", "invest");
    activity.startActivity(login);
    activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
  }
}
