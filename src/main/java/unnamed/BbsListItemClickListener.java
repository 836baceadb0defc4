/*
 * Handles taps on rows of the forum list. When the network is up, it maps the tapped row to an
 * item in the adapter's list and records that item's tid in the comma-separated read list kept in
 * the session store. It then recolors the row as read according to the skin setting and opens the
 * detail screen. Offline, it only shows a short no-network toast at the bottom of the screen.
 */
package unnamed;

import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.BaseBbsListFragment;

public class BbsListItemClickListener implements ZrcListView.ItemClickCallback {

    final BaseBbsListFragment fragment;

    public BbsListItemClickListener(BaseBbsListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(ZrcListView listView, View view, int position, long id) {
        if (MyNetworkBroadcastReceiver.isNetworkAvailable(BaseBbsListFragment.getHostActivity(fragment)) && BaseBbsListFragment.getAdapter(fragment).bbsList != null) {
            // A tap where position - 1 equals the list size does nothing; with 5 items, position 6
            // is ignored.
            if (position - 1 != BaseBbsListFragment.getAdapter(fragment).bbsList.size()) {
                // Only a non-empty top list shifts the index down by one: position 3 reads item 2
                // with a top list and item 3 without.
                if (BaseBbsListFragment.getTopList(fragment) != null && BaseBbsListFragment.getTopList(fragment).size() > 0) {
                    position--;
                }

                Intent intent = new Intent(BaseBbsListFragment.getHostActivity(fragment), BBSPlateDetailsActivity.class);
                String tid = BaseBbsListFragment.getAdapter(fragment).bbsList.get(position).getTid();
                LogUtils.info("tid:" + tid);
                intent.putExtra("tid", tid);
                intent.putExtra("commentnum", BaseBbsListFragment.getAdapter(fragment).bbsList.get(position).getReplies());
                String readbbs = BaseBbsListFragment.getSessionStore(fragment).getString("readbbs", "");
                // The read list is stored wrapped in commas, so a first read of tid 12 saves ,12,
                // and a later read of 34 gives ,12,34, with each value passed through trimIdsFor
                // before saving.
                if (readbbs.equals("")) {
                    readbbs = "," + BaseBbsListFragment.getAdapter(fragment).bbsList.get(position).getTid() + ",";
                    BaseBbsListFragment.getSessionStore(fragment).saveString("readbbs", BaseBbsListFragment.trimIdsFor(fragment, readbbs));
                } else {
                    // A tid whose text already appears anywhere in the stored string is not
                    // appended again, and nothing is saved.
                    if (!readbbs.contains(BaseBbsListFragment.getAdapter(fragment).bbsList.get(position).getTid())) {
                        readbbs = readbbs + BaseBbsListFragment.getAdapter(fragment).bbsList.get(position).getTid() + ",";
                        BaseBbsListFragment.getSessionStore(fragment).saveString("readbbs", BaseBbsListFragment.trimIdsFor(fragment, readbbs));
                    }
                }
                // Any failure while recoloring is printed and swallowed, so the detail screen
                // still opens.
                try {
                    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                    TextView tv_content = (TextView) view.findViewById(R.id.bbs_item_tv_content);
                    int skinType = new SkinSettings(BaseBbsListFragment.getHostActivity(fragment)).getSkinType();
                    BbsListAdapter.setHighlightTitleWithBadge(BaseBbsListFragment.getHostActivity(fragment), tv_title, BaseBbsListFragment.getAdapter(fragment).bbsList.get(position).getTitle(),
                            null, BaseBbsListFragment.getAdapter(fragment).bbsList.get(position).getIdentify());
                    // Skin type 0 uses one read color; any other value uses the other.
                    if (skinType == 0) {
                        tv_title.setTextColor(BaseBbsListFragment.getHostActivity(fragment).getResources().getColor(R.color.text_invest_huitxt));
                        tv_content.setTextColor(BaseBbsListFragment.getHostActivity(fragment).getResources().getColor(R.color.text_invest_huitxt));
                    } else {
                        tv_title.setTextColor(BaseBbsListFragment.getHostActivity(fragment).getResources().getColor(R.color.descover_text_colors));
                        tv_content.setTextColor(BaseBbsListFragment.getHostActivity(fragment).getResources().getColor(R.color.descover_text_colors));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment.startActivity(intent);
                // The transition override follows startActivity so it applies to the screen just
                // launched.
                BaseBbsListFragment.getHostActivity(fragment).overridePendingTransition(R.layout.main_in, R.layout.main_out);
            }
        } else {
            new ExclamationToast(BaseBbsListFragment.getHostActivity(fragment), Gravity.BOTTOM, true, "无网络连接，请检查网络！").showShort();
        }
    }
}
