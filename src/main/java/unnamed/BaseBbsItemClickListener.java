/*
 * Opens the detail screen for a tapped post after adding its tid to the stored read list and
 * recoloring its title as read. When the network is down or the adapter has no items, it only
 * shows a toast.
 */
package unnamed;

import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.BBSDetailListActivity;
import com.daldevan.anxindainew.ui.fragment.BaseBBsFragment;

public class BaseBbsItemClickListener implements ZrcListView.ItemClickCallback {

    final BaseBBsFragment fragment;

    public BaseBbsItemClickListener(BaseBBsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        boolean network = MyNetworkBroadcastReceiver.isNetworkAvailable(BaseBBsFragment.getActivity(fragment));
        if (network && BaseBBsFragment.getAdapter(fragment).items != null) {
            // A position equal to the item count is one past the last post and is ignored without
            // any message.
            if (position != BaseBBsFragment.getAdapter(fragment).items.size()) {
                Intent intent1 = new Intent(BaseBBsFragment.getActivity(fragment),
                        BBSDetailListActivity.class);
                intent1.putExtra("tid", BaseBBsFragment.getAdapter(fragment).items.get(position).getTid());
                intent1.putExtra("commentnum",
                        BaseBBsFragment.getAdapter(fragment).items.get(position).getReplies());
                // Read tids are kept as one comma-delimited string under "readbbs". With nothing
                // stored and tid 7, trimIdsOf receives ",7,"; if ",7," is then stored and tid 9 is
                // tapped, it receives ",7,9,".
                String readbbs = BaseBBsFragment.getPageHelper(fragment).getString("readbbs", "");
                if (readbbs.equals("")) {
                    BaseBBsFragment.getPageHelper(fragment).putString("readbbs",
                            BaseBBsFragment.trimIdsOf(fragment, "," + BaseBBsFragment.getAdapter(fragment).items.get(position).getTid() + ","));
                } else {
                    // A tid already found in the stored string is not appended again.
                    if (!readbbs.contains(BaseBBsFragment.getAdapter(fragment).items.get(
                            position).getTid())) {
                        BaseBBsFragment.getPageHelper(fragment).putString("readbbs",
                                BaseBBsFragment.trimIdsOf(fragment, readbbs + BaseBBsFragment.getAdapter(fragment).items.get(position).getTid() + ","));
                    }
                }
                // Recoloring runs inside try so that a row without a TextView tv_title cannot stop
                // the navigation below. Skin type 0 gets one color and every other type gets the
                // second.
                try {
                    TextView tv_title = (TextView) view
                            .findViewById(R.id.tv_title);
                    SkinSettings manager = new SkinSettings(
                            BaseBBsFragment.getActivity(fragment));
                    int now = manager.getSkinType();
                    if (now == 0) {
                        tv_title.setTextColor(BaseBBsFragment.getActivity(fragment).getResources().getColor(
                                R.color.notice_listview_daohang));
                    } else {
                        tv_title.setTextColor(BaseBBsFragment.getActivity(fragment).getResources().getColor(
                                R.color.descover_text_colors));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment.startActivity(intent1);
                // Android applies a pending transition only when it is called right after
                // startActivity, so this call must stay next to it.
                BaseBBsFragment.getActivity(fragment).overridePendingTransition(R.layout.main_in,
                        R.layout.main_out);
            }
        } else {
            // Shown both when there is no network and when the adapter's item list is null.
            new ExclamationToast(BaseBBsFragment.getActivity(fragment), Gravity.BOTTOM, true,
                    "无网络连接，请检查网络！").showShort();
        }
    }
}
