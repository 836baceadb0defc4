/*
 * Handles the transfer button of one transferable-debt row. If the item carries a positive red
 * packet, it asks for confirmation first, and TransferConfirmListener later calls
 * startApplyTransfer. Otherwise it opens the transfer screen straight away.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.daldevan.anxindainew.ApplyTransferActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.newentity.ZhaiQuanKZR_Entity;

class TransferClickListener implements View.OnClickListener {
    final TransferableAdapter owner;
    private final ZhaiQuanKZR_Entity.list item;

    TransferClickListener(TransferableAdapter owner, ZhaiQuanKZR_Entity.list item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Re-reads this item's red packet into the adapter's shared field before deciding; empty
        // text counts as none.
        String tempRedPacket = item.getRedPacket().replace(".00", "");
        // Examples: "20.00" becomes 20 and "12.50" stays 12.5, and both prompt; "0.00" becomes 0
        // and skips the prompt. Non-numeric text throws.
        owner.redPacket = TextUtils.isEmpty(tempRedPacket) ? 0 : Double.parseDouble(tempRedPacket);
        if (owner.redPacket > 0) {
            new CustomAlertDialog(
                    owner.context,
                    new TransferConfirmListener(this),
                    new TransferCancelListener(this),
                    "取消", "确认",
                    "转让后红包将被收回,确认转让？");
        } else {
            startApplyTransfer();
        }
    }

    /**
     * Package-private so the confirm callback can reuse it. owner.context must be an Activity
     * because of the cast below.
     */
    final void startApplyTransfer() {
        Intent intent = new Intent(owner.context, ApplyTransferActivity.class);
        intent.putExtra("principal", item.getPrincipal());
        intent.putExtra("loanId", item.getLoanId());
        intent.putExtra("isOldLoan", item.getIsOldLoan());
        owner.context.startActivity(intent);
        ((Activity) owner.context).overridePendingTransition(R.layout.main_in,
                R.layout.main_out);
    }
}
