/*
 * Supplies the cancel handler for a CustomAlertDialog opened from InvesDetialDiYaDaiActivity,
 * where dismissing the dialog leaves the screen's state unchanged.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity;

public class DiYaDaiCancelNoopB implements CustomAlertDialog.DismissCallback {
  private final InvesDetialDiYaDaiActivity activity;

  public DiYaDaiCancelNoopB(InvesDetialDiYaDaiActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismissed() {
      // 点击取消后什么也不做
  }

}
