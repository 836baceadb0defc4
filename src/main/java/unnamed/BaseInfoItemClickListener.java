/*
 * Handles a tap on a row of the fragment's pull-to-refresh list. When the network is up, it opens
 * the detail screen for that item, records the item's id as read in a comma-separated cache
 * string, and recolours the row's title. Otherwise it shows a bottom toast. The network check is
 * first written into the fragment's refreshing flag and then read back to choose the branch, so
 * that flag holds the connectivity seen at the last tap.
 */
package unnamed;

import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.daldevan.anxindainew.InfoDetailActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.BaseInfoFragmentNew;

public class BaseInfoItemClickListener implements ZrcListView.ItemClickCallback {

    private final BaseInfoFragmentNew fragment;

    public BaseInfoItemClickListener(BaseInfoFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position,
                            long id) {
        // The network state is stored on the fragment first, and the next line reads it back
        // through isRefreshing to pick the branch.
        BaseInfoFragmentNew.setRefreshing(
                fragment,
                MyNetworkBroadcastReceiver.isNetworkAvailable(fragment.activity));
        if (BaseInfoFragmentNew.isRefreshing(fragment)) {

            // Rows are offset by one, so position 1 maps to infoList index 0. A position of size
            // plus one is skipped and opens nothing; for ten items that is position 11.
            if (position - 1 != BaseInfoFragmentNew.getAdapter(fragment).infoList.size()) {
                int mPosition = position -1;
                Intent intent = new Intent(fragment.activity,
                        InfoDetailActivity.class);
                intent.putExtra("type", fragment.typeId);
                intent.putExtra("id", BaseInfoFragmentNew.getAdapter(fragment).infoList.get(mPosition).getId());
                intent.putExtra("title", BaseInfoFragmentNew.getAdapter(fragment).infoList.get(mPosition).getSubtitle1());
                fragment.startActivity(intent);

                // 将已读消息保存到缓存中
                String recentItems = BaseInfoFragmentNew.getCacheStore(fragment).getString("readnotice", "");
                // A first id is wrapped in commas, so id 42 gives ",42,". Later ids are appended
                // with a trailing comma, giving ",42,7,", so every id sits between two commas.
                if (!recentItems.equals("")) {

                    recentItems += BaseInfoFragmentNew.getAdapter(fragment).infoList.get(mPosition).getId() + ",";
                } else {
                    recentItems = "," + BaseInfoFragmentNew.getAdapter(fragment).infoList.get(mPosition).getId() + ",";
                }

                // The built string goes through the fragment's getTrimmedRecentItems before it is
                // saved under the readnotice key.
                BaseInfoFragmentNew.getCacheStore(fragment).saveString("readnotice", BaseInfoFragmentNew.getTrimmedRecentItems(fragment, recentItems));
                // Recolouring is wrapped in try/catch, so a missing title view or colour only logs
                // a stack trace and does not stop the transition below.
                try {
                    TextView textview = (TextView) view.findViewById(R.id.noticetitle);
                    // Theme mode 0 picks one read-title colour, and any other mode picks the
                    // other.
                    if (new SkinSettings(fragment.activity).getThemeMode() == 0) {
                        textview.setTextColor(fragment.activity.getResources().getColor(R.color.notice_listview_daohang));
                    } else {
                        textview.setTextColor(fragment.activity.getResources().getColor(R.color.descover_text_colors));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This is called after startActivity so that the detail screen opens with the
                // app's custom enter and exit animations.
                fragment.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);

            }
        } else {
            // With no network, no screen is opened and the read cache is left unchanged.
            new ExclamationToast(fragment.activity, Gravity.BOTTOM, true,
                    "无网络连接，请检查网络！").showShort();
        }
    }
}
