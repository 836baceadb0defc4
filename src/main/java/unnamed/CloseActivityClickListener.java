/*
 * Closes the borrowing screen when the bound view is clicked, then swaps in the back-in and
 * back-out animations so the exit plays as a return.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.IWantBorrowMoneyActivity;
import com.daldevan.anxindainew.R;

public class CloseActivityClickListener implements View.OnClickListener {

  private final IWantBorrowMoneyActivity activity;

  public CloseActivityClickListener(IWantBorrowMoneyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
    activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
  }
}
