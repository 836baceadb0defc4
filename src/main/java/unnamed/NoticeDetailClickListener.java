/*
 * Single-touch handler for one page of a notice pager: when the network is available it opens
 * InfoDetailActivity for the InfoData at a fixed position, and when it is not it only shows a
 * bottom toast. The list and position are captured at construction, so each pager page gets its
 * own listener.
 */
package unnamed;

import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import android.content.Intent;
import android.view.Gravity;

import com.daldevan.anxindainew.InfoDetailActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.InfoData;
import com.daldevan.anxindainew.ui.PublicNoticeActivity;
import com.daldevan.anxindainew.widget.InvestViewPager;

import java.util.List;

/**
 * 公告详情点击监听器
 * 处理点击公告项时的页面跳转逻辑
 */
public class NoticeDetailClickListener implements InvestViewPager.OnSingleTouchListener {
    private final List messages;
    private final int position;
    final PublicNoticeActivity activity;

    public NoticeDetailClickListener(PublicNoticeActivity activity, List messages, int position) {
        this.activity = activity;
        this.messages = messages;
        this.position = position;
    }

    @Override
    public void onSingleTouch() {
        // 检查网络连接
        if (MyNetworkBroadcastReceiver.isNetworkAvailable(PublicNoticeActivity.getAppContext(activity))) {
            Intent intent = new Intent(activity, InfoDetailActivity.class);
            // messages is a raw List, so each element is cast to InfoData; the captured position
            // must still be a valid index when the touch arrives, or get throws.
            intent.putExtra("id", ((InfoData) messages.get(position)).getId());
            // type carries the activity's channelId, so the detail screen is opened for the same
            // channel as this list.
            intent.putExtra("type", activity.channelId);
            intent.putExtra("title", ((InfoData) messages.get(position)).getTitle());
            activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
        } else {
            // Offline touches stop here with a toast and start no activity.
            new ExclamationToast(activity, Gravity.BOTTOM, true, "无网络连接，请检查网络！").show();
        }
    }
}
