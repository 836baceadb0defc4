/*
 * Handles a tap on a forum-list row. With the network available and adapter items loaded, it opens
 * BBSPlateDetailsActivity for the tapped thread's tid with the custom transition; otherwise it
 * shows a bottom toast.
 */
package unnamed;

import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.MyBBSTZDSFragment;

public class MyBBSTZDSItemClickListener implements ZrcListView.ItemClickCallback {

    private final MyBBSTZDSFragment fragment;

    public MyBBSTZDSItemClickListener(MyBBSTZDSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ZrcListView listView, View itemView, int position,
                            long id) {
        // A null item list is treated like having no network, so the toast also appears before any
        // data has loaded.
        if (MyNetworkBroadcastReceiver.isNetworkAvailable(MyBBSTZDSFragment.getActivity(fragment))
                && MyBBSTZDSFragment.getAdapter(fragment).items != null) {
            // A position equal to the item count is the row after the last one and opens nothing;
            // for ten items that is position 10. Other positions index items directly.
            if (position != MyBBSTZDSFragment.getAdapter(fragment).items.size()) {
                Intent intent = new Intent(MyBBSTZDSFragment.getActivity(fragment),
                        BBSPlateDetailsActivity.class);
                intent.putExtra("tid", MyBBSTZDSFragment.getAdapter(fragment).items.get(position)
                        .getTid());
                fragment.startActivity(intent);
                MyBBSTZDSFragment.getActivity(fragment).overridePendingTransition(
                        R.layout.main_in, R.layout.main_out);
            }
        } else {
            new ExclamationToast(MyBBSTZDSFragment.getActivity(fragment),
                    Gravity.BOTTOM, true, "无网络连接，请检查网络！").showShort();
        }
    }
}
