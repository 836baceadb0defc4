/*
 * Mark-read button handler for the system-message list. Each selected message whose read value is
 * 0 is set to 1 locally and its id is collected; if any matched, the ids go to markMessagesRead
 * and the adapter redraws. A tracking event is logged on each click.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.entity.SystemMessageEntity;
import com.daldevan.anxindainew.ui.SetXiTongXiaoXiActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 标为已读按钮点击监听器
 * 将选中的未读消息标为已读
 */
public class SystemMessageMarkReadListener implements View.OnClickListener {
    private int messageId;
    private List<Integer> unreadIds;
    final SetXiTongXiaoXiActivity activity;

    public SystemMessageMarkReadListener(SetXiTongXiaoXiActivity activity) {
        this.activity = activity;
        this.unreadIds = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        for (SystemMessageEntity.MessageData message : SetXiTongXiaoXiActivity.getMessages(activity)) {
            // Only selected messages that are still unread count, so already-read ones are neither
            // resent nor flagged.
            if (message.isSelect() && message.getRead() == 0) {
                // The read value changes locally before the request, so the list shows the new
                // state right away.
                message.setRead(1);
                messageId = message.getId();
                unreadIds.add(messageId);
                SetXiTongXiaoXiActivity.setHasSelection(activity, true);
            }
        }

        // When no message matched, the flag stays as it was and the loading view and request are
        // skipped.
        if (SetXiTongXiaoXiActivity.hasSelection(activity)) {
            SetXiTongXiaoXiActivity.showLoading(activity);
            SetXiTongXiaoXiActivity.markMessagesRead(activity, unreadIds);
            SetXiTongXiaoXiActivity.getAdapter(activity).notifyDataSetChanged();
            SetXiTongXiaoXiActivity.setHasSelection(activity, false);
        }
        EventTracker.trackEvent(SetXiTongXiaoXiActivity.getContext(activity), "accountMessageRemark");
    }
}
