/*
 * Opens the investment detail screen for the tapped list row. The row's id, the fragment's current
 * kind, the row's interest rate and, when present, its rate info go along as intent extras. A tap
 * made without a network only shows a no-network toast.
 */
package unnamed;

import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.InvesDetialNewActivity5;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.TabInvestFragment;

public class InvestItemClickListener2 implements ZrcListView.ItemClickCallback {

    final TabInvestFragment fragment;

    public InvestItemClickListener2(TabInvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ZrcListView listView, View view, int position, long id) {
        if (MyNetworkBroadcastReceiver.isNetworkAvailable(fragment.hostActivity)) {
            Intent intent = new Intent(fragment.hostActivity, InvesDetialNewActivity5.class);

            // The position passes only if it indexes an existing item: with 5 items, position 4
            // opens the detail screen while position 5 does nothing. A null item list also does
            // nothing.
            if ((TabInvestFragment.getAdapter(fragment).items != null) && (TabInvestFragment.getAdapter(fragment).items.size() - 1 >= position)) {
                intent.putExtra("id", TabInvestFragment.getAdapter(fragment).items.get(position).getId());
                intent.putExtra("k_choose", TabInvestFragment.getKind(fragment));
                intent.putExtra("invest_content_percent", TabInvestFragment.getAdapter(fragment).items.get(position).getInterestrates());
                // interestratesinfo is left off the intent when it is null, so the detail screen
                // finds the extra absent rather than set to null.
                if (TabInvestFragment.getAdapter(fragment).items.get(position).getInterestratesinfo() != null) {
                    intent.putExtra("interestratesinfo", TabInvestFragment.getAdapter(fragment).items.get(position).getInterestratesinfo());
                }

                fragment.startActivity(intent);
                // Android applies the transition override only when it is called right after
                // startActivity, so it must stay in this position.
                fragment.hostActivity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
            }
        } else {
            new ExclamationToast(fragment.hostActivity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
        }
    }
}
