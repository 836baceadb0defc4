/*
 * Shows a short toast at the bottom saying that interest-raise coupons need an investment above
 * 10000; the click changes no state.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity;

public class InvestHikeHintClickListener implements View.OnClickListener {
  private final InvesDetialDiYaDaiActivity activity;

  public InvestHikeHintClickListener(InvesDetialDiYaDaiActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    new ExclamationToast(activity, Gravity.BOTTOM, true, "投资10000以上才能使用加息券").showShort();
  }
}
