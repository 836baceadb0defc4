/*
 * Opens the detail screen for one transferable-debt row when the row is tapped. It copies the
 * adapter's type as mType, along with the item's identifiers, rates, dates and amounts, into
 * intent extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.TransferDetalisActivity;
import com.daldevan.anxindainew.newentity.ZhaiQuanKZR_Entity;

class TransferDetailClickListener2 implements View.OnClickListener {
    final TransferableAdapter owner;
    private final ZhaiQuanKZR_Entity.list item;

    TransferDetailClickListener2(TransferableAdapter owner, ZhaiQuanKZR_Entity.list item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, TransferDetalisActivity.class);
        intent.putExtra("mType", owner.type);
        intent.putExtra("borrowId", item.getBorrowId());
        intent.putExtra("interestRate", item.getBorrowInterestRate());
        // Passed as text with ".00" removed, matching how the adapter reads it, so "20.00" arrives
        // as "20".
        intent.putExtra("redPacket", item.getRedPacket().replace(".00", ""));
        intent.putExtra("nextPayDate", item.getNextPayDate());
        intent.putExtra("lastDay", item.getLastDay());
        intent.putExtra("principal", item.getPrincipal());
        intent.putExtra("loanId", item.getLoanId());
        intent.putExtra("isOldLoan", item.getIsOldLoan());
        // owner.context must be an Activity, or the cast for the transition below throws
        // ClassCastException.
        owner.context.startActivity(intent);
        ((Activity) owner.context).overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
