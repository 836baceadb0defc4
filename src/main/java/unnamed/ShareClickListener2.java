package unnamed;

import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

/**
 * Click handler for one row's share button. The position is fixed when the listener is built, so
 * it has to match the row's index in adapter.items.
 */
class ShareClickListener2 implements View.OnClickListener {
    final BbsTopicAdapter adapter;
    private final int position;

    ShareClickListener2(BbsTopicAdapter adapter1, int i) {
        adapter = adapter1;
        position = i;
    }

    @Override
    public void onClick(View v) {
        // The topic page URL is kept in userId and is also used as the share link below.
        adapter.userId = "http://bbs.forum.example/wap/topic.aspx?topicid=" + adapter.items.get(position).getTid();
        // The share data is built only when none exists yet and is kept on the adapter; the
        // tapped row's title and link are put in it on every tap.
        if (adapter.shareHelper == null) {
            adapter.shareHelper = new ShareData();
            adapter.shareHelper.title = "示例社区";
            adapter.shareHelper.shareImage = new ShareImage(adapter.activity, BitmapFactory.decodeResource(adapter.activity.getResources(), R.drawable.anxin));
        }
        adapter.shareHelper.description = Html
                .fromHtml(adapter.items.get(position).getTitle()).toString();
        adapter.shareHelper.webPageUrl = adapter.userId;
        ((BaseOnClickFragmentActivity) adapter.activity).showShare(adapter.shareHelper).showAtLocation(adapter.activity.findViewById(R.id.lv_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
        // Records which row opened the share panel.
        adapter.selectedIndex = position;

    }
}
