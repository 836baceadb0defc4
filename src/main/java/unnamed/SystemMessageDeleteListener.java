/*
 * Delete-button handler for the system-message list. It gathers every selected message into the
 * activity's deleted list and an id list, sends the ids to deleteMessages, drops those messages
 * from the local list and refreshes the adapter. The bottom bar is hidden when the list ends up
 * empty, and a tracking event is always logged.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.entity.SystemMessageEntity;
import com.daldevan.anxindainew.ui.SetXiTongXiaoXiActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除按钮点击监听器
 * 删除选中的消息
 */
public class SystemMessageDeleteListener implements View.OnClickListener {
    private int messageId;
    private List<Integer> selectedIds;
    final SetXiTongXiaoXiActivity activity;

    public SystemMessageDeleteListener(SetXiTongXiaoXiActivity activity) {
        this.activity = activity;
        this.selectedIds = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        // A fresh id list is made on each click, so ids from an earlier delete are not sent again.
        selectedIds = new ArrayList<>();
        for (SystemMessageEntity.MessageData message : SetXiTongXiaoXiActivity.getMessages(activity)) {
            if (message.isSelect()) {
                SetXiTongXiaoXiActivity.getDeletedMessages(activity).add(message);
                messageId = message.getId();
                selectedIds.add(messageId);
                // The selection flag is only set here, so with nothing selected the block below is
                // skipped and no request is made.
                SetXiTongXiaoXiActivity.setHasSelection(activity, true);
            }
        }

        if (SetXiTongXiaoXiActivity.hasSelection(activity)) {
            SetXiTongXiaoXiActivity.showLoading(activity);
            SetXiTongXiaoXiActivity.deleteMessages(activity, selectedIds);
            // Local removal follows the delete request, so the rows leave the list at once while
            // the request runs.
            SetXiTongXiaoXiActivity.getMessages(activity).removeAll(SetXiTongXiaoXiActivity.getDeletedMessages(activity));
            SetXiTongXiaoXiActivity.getAdapter(activity).notifyDataSetChanged();
            // The flag is reset so the next click starts with no selection.
            SetXiTongXiaoXiActivity.setHasSelection(activity, false);
        }

        // An empty list after deletion hides the bottom bar, since no row is left to act on.
        if (SetXiTongXiaoXiActivity.getMessages(activity).size() == 0) {
            SetXiTongXiaoXiActivity.getBottomBar(activity).setVisibility(View.GONE);
        }
        EventTracker.trackEvent(SetXiTongXiaoXiActivity.getContext(activity), "accountDelMessage");
    }
}
