/*
 * Handles taps on the info list. When the network is available, it opens the info detail screen
 * with the fragment's channelType and the item's id, appends the id to the read list stored under
 * readnotice and recolors the title as read. Offline, it shows a short no-network toast.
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
import com.daldevan.anxindainew.ui.fragment.BaseInfoFragment;

public class InfoItemClickListener implements ZrcListView.ItemClickCallback {

    final BaseInfoFragment fragment;

    public InfoItemClickListener(BaseInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ZrcListView listView, View view, int position, long id) {
        // The network check is stored through setRefreshing and read back, so the fragment's
        // refreshing flag is overwritten on every tap.
        BaseInfoFragment.setRefreshing(fragment, MyNetworkBroadcastReceiver.isNetworkAvailable(fragment.activity));
        if (BaseInfoFragment.isRefreshing(fragment)) {
            // A position where position - 1 equals the list size is ignored; any other position is
            // decremented, so position 4 opens item 3.
            if (position - 1 != BaseInfoFragment.getAdapter(fragment).infoList.size()) {
                position--;
                // 跳转到消息详情界面
                Intent intent = new Intent(fragment.activity, InfoDetailActivity.class);
                intent.putExtra("type", fragment.channelType);
                intent.putExtra("id", BaseInfoFragment.getAdapter(fragment).infoList.get(position).getId());
                fragment.startActivity(intent);

                // 已读文章ID列表
                String ids = BaseInfoFragment.getSettingsHelper(fragment).getString("readnotice", "");
                // 如果为空直接添加，否则追加后保存
                if (ids.equals("")) {
                    ids = "," + BaseInfoFragment.getAdapter(fragment).infoList.get(position).getId() + ",";
                } else {
                    ids = ids + BaseInfoFragment.getAdapter(fragment).infoList.get(position).getId() + ",";
                }
                BaseInfoFragment.getSettingsHelper(fragment).saveString("readnotice", BaseInfoFragment.trimIdString(fragment, ids));
                // Recolor failures are printed and ignored, because the detail screen has already
                // been started.
                try {
                    TextView titleView = (TextView) view.findViewById(R.id.noticetitle);
                    int skin = new SkinSettings(fragment.activity).getSkinType();
                    if (skin == 0) {
                        titleView.setTextColor(fragment.activity.getResources().getColor(R.color.notice_listview_daohang));// 字体颜色变为已读颜色
                    } else {
                        titleView.setTextColor(fragment.activity.getResources().getColor(R.color.descover_text_colors));// 字体颜色变为已读颜色
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
            }
        } else {
            new ExclamationToast(fragment.activity, Gravity.BOTTOM, true, "无网络连接，请检查网络！").showShort();
        }
    }


}
