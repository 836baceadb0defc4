/*
 * Click handler on the transfer details screen that leads to ApplyTransferActivity. When red
 * packets are held, it first shows a CustomAlertDialog whose confirm callback calls back into
 * openApplyTransfer. Otherwise it calls openApplyTransfer directly.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.ApplyTransferActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.TransferDetalisActivity;

public class TransferDetailClickListener implements View.OnClickListener {

    final TransferDetalisActivity activity;

    public TransferDetailClickListener(TransferDetalisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any positive red-packet amount needs confirmation. Zero or a negative amount skips the
        // dialog.
        if (TransferDetalisActivity.getRedPacketAmount(activity) > 0) {
            TransferConfirmCallback confirmCallback = new TransferConfirmCallback(this);
            TransferCancelCallback cancelCallback = new TransferCancelCallback(this);
            // The message warns that red packets are taken back after a transfer. The cancel
            // callback does nothing.
            new CustomAlertDialog(activity, confirmCallback, cancelCallback, "取消", "确认", "转让后红包将被收回,确认转让？");
        } else {
            openApplyTransfer();
        }
    }

    /**
     * Package-private so TransferConfirmCallback can call it. It copies principal, loanId and
     * isOldLoan from the activity into the intent before starting the screen.
     */
    final void openApplyTransfer() {
        Intent intent = new Intent(activity, ApplyTransferActivity.class);
        intent.putExtra("principal", TransferDetalisActivity.getPrincipal(activity));
        intent.putExtra("loanId", TransferDetalisActivity.getLoanId(activity));
        intent.putExtra("isOldLoan", TransferDetalisActivity.getIsOldLoan(activity));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
