/*
 * Item-click handler for the notice list. After a network check it maps the list position to an
 * adapter entry, opens InfoDetailActivity, appends the notice id to the read-id string stored
 * under readnotice and recolors the clicked title. The last row, one past the data, is ignored.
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
import com.daldevan.anxindainew.ui.PublicNoticeActivity;

/**
 * 公告列表项点击监听器
 * 处理用户点击公告列表项的事件
 */
public class NoticeItemClickListener implements ZrcListView.ItemClickCallback {
    final PublicNoticeActivity activity;

    public NoticeItemClickListener(PublicNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        // Network state is read again on every click, so an old state is never used.
        if (!MyNetworkBroadcastReceiver.isNetworkAvailable(PublicNoticeActivity.getAppContext(activity))) {
            new ExclamationToast(activity, Gravity.BOTTOM, true, "无网络连接，请检查网络！").show();
            return;
        }

        // 排除数据之外的末尾项
        if (position - 1 != (PublicNoticeActivity.getAdapter(activity).infoList).size()) {
            // 执行页面跳转
            Intent intentId = new Intent(activity, InfoDetailActivity.class);
            // The same channelId, id and title extras are sent as in the pager touch handler, so
            // both entry points open the detail screen the same way.
            intentId.putExtra("type", activity.channelId);
            intentId.putExtra("id", PublicNoticeActivity.getAdapter(activity).infoList.get(position - 1).getId());
            intentId.putExtra("title", PublicNoticeActivity.getAdapter(activity).infoList.get(position - 1).getTitle());
            activity.startActivity(intentId);

            // 标记为已读
            String readid = PublicNoticeActivity.getPrefs(activity).getString("readnotice", "");
            String readids;
            // Example: empty storage with id 42 gives ,42, and a later click on 57 appends to give
            // ,42,57, so every id is enclosed by commas on both sides.
            if (!readid.equals("")) {
                readids = readid + PublicNoticeActivity.getAdapter(activity).infoList.get(position - 1).getId() + ",";
            } else {
                readids = "," + PublicNoticeActivity.getAdapter(activity).infoList.get(position - 1).getId() + ",";
            }

            // 更新已读列表并刷新UI
            PublicNoticeActivity.getPrefs(activity).saveString("readnotice", PublicNoticeActivity.trimIdString(activity, readids));

            // Recoloring is wrapped in try because the clicked row may lack the noticetitle view,
            // and a failure here must not undo the navigation already started.
            try {
                TextView textView = (TextView) view.findViewById(R.id.noticetitle);
                // Skin type 0 picks notice_listview_daohang; every other skin type picks
                // descover_text_colors, both resolved from the host activity's resources.
                if (new SkinSettings(activity.hostActivity).getSkinType() == 0) {
                    textView.setTextColor(activity.hostActivity.getResources().getColor(R.color.notice_listview_daohang));
                } else {
                    textView.setTextColor(activity.hostActivity.getResources().getColor(R.color.descover_text_colors));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The transition is set after startActivity so it applies to the detail screen that
            // was just launched.
            activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);  // 设置进入和退出的动画
        }
    }
}
