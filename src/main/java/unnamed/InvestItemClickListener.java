/*
 * Click handler for one invest row, holding values captured when the row was bound. When the
 * network check passes, rows whose progress is not 100 open InvesDetialNewActivity5 through the
 * adapter's launchActivity, passing a kind code plus the item's id, rate and period name. Without
 * a network it shows a toast at the bottom.
 */
package unnamed;

import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.InvesDetialNewActivity5;
import com.daldevan.anxindainew.entity.InvestFirstBorrow;

class InvestItemClickListener implements View.OnClickListener {
    final InvestDetailAdapter adapter;
    private final int progress;
    private final String borrowKind;
    private final InvestFirstBorrow.DataBean.ListData item;

    InvestItemClickListener(InvestDetailAdapter adapter, int progress, String borrowKind, InvestFirstBorrow.DataBean.ListData item) {
        this.adapter = adapter;
        this.progress = progress;
        this.borrowKind = borrowKind;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (MyNetworkBroadcastReceiver.isNetworkAvailable(adapter.activity)) {
            // When online, a row at progress 100 does nothing on click.
            if (progress != 100) {
                Intent intent = new Intent(adapter.activity, InvesDetialNewActivity5.class);
                // Kind codes are "抵" to 0, "周" to 2 and "债" to 1, tested in that order; with no
                // match the invest_kchoose extra is left out.
                if (borrowKind.contains("抵")) {
                    intent.putExtra("invest_kchoose", 0);
                } else if (borrowKind.contains("周")) {
                    intent.putExtra("invest_kchoose", 2);
                } else if (borrowKind.contains("债")) {
                    intent.putExtra("invest_kchoose", 1);

                }
                intent.putExtra("id", item.getId());
                intent.putExtra("invest_content_percent", item.getInterestrates());
                intent.putExtra("periodName", item.getPeriodName());
                adapter.launchActivity(intent);
            }
        } else {
            new ExclamationToast(adapter.activity, Gravity.BOTTOM, true,
                    "无网络连接，请稍后再试")
                    .showShort();
        }
    }
}
