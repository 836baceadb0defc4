/*
 * Opens the detail screen for a tapped row of MyBBSTZTXFragment. It passes the row's tid as an
 * Intent extra and applies the main_in/main_out transition. When the network check fails or the
 * adapter has no item list, it shows a short bottom toast and does not navigate.
 */
package unnamed;

import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.MyBBSTZTXFragment;

import static com.daldevan.anxindainew.ui.fragment.MyBBSTZTXFragment.getActivity;
import static com.daldevan.anxindainew.ui.fragment.MyBBSTZTXFragment.getAdapter;

/**
 * Fragment的ItemClickCallback监听。
 */
public class TzFragmentItemClickListener implements ZrcListView.ItemClickCallback {
    final MyBBSTZTXFragment fragment;

    /**
     * @param fragment The outer Fragment.
     */
    public TzFragmentItemClickListener(MyBBSTZTXFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        EmptyLog.logMessage("listItem is be clicked");
        if (MyNetworkBroadcastReceiver.isNetworkAvailable(getActivity(this.fragment)) && getAdapter(this.fragment).items != null) {
            // A position equal to the item count has no item behind it. For example, 10 items fill
            // positions 0 to 9, so a tap reported at 10 is ignored.
            if (position == getAdapter(this.fragment).items.size()) {
                return;
            } else {
                Intent intent = new Intent(getActivity(this.fragment), BBSPlateDetailsActivity.class);
                intent.putExtra("tid", getAdapter(this.fragment).items.get(position).getTid());
                fragment.startActivity(intent);
                // The transition override follows startActivity so that it applies to the launch
                // just made.
                getActivity(this.fragment).overridePendingTransition(R.layout.main_in, R.layout.main_out);
            }
        } else {
            ExclamationToast toast = new ExclamationToast(getActivity(this.fragment), Gravity.BOTTOM,
                    true, "无网络连接，请检查网络！");
            toast.showShort();
        }
    }
}
