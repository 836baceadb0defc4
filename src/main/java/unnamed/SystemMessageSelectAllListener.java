/*
 * Select-all button handler for the system-message list that toggles on the button's own text.
 * When it reads 全选 every message is selected, the label becomes 取消 and the delete and mark-read
 * buttons turn red. When it reads 取消 all are cleared and the label and colors are restored.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.daldevan.anxindainew.entity.SystemMessageEntity;
import com.daldevan.anxindainew.ui.SetXiTongXiaoXiActivity;

/**
 * 全选按钮点击监听器
 * 全选时选中所有消息并改变按钮文字和颜色，取消时恢复
 */
public class SystemMessageSelectAllListener implements View.OnClickListener {
    final SetXiTongXiaoXiActivity activity;

    public SystemMessageSelectAllListener(SetXiTongXiaoXiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The label doubles as the toggle state, so the text set below must stay exactly 全选 or 取消
        // or neither branch will match.
        if (SetXiTongXiaoXiActivity.getSelectAllButton(activity).getText().equals("全选")) {
            for (SystemMessageEntity.MessageData message : SetXiTongXiaoXiActivity.getMessages(activity)) {
                message.setSelect(true);
            }
            SetXiTongXiaoXiActivity.getSelectAllButton(activity).setText("取消");
            // Red delete and mark-read labels show there is a selection to act on.
            SetXiTongXiaoXiActivity.getDeleteButton(activity).setTextColor(Color.RED);
            SetXiTongXiaoXiActivity.getMarkReadButton(activity).setTextColor(Color.RED);
            EventTracker.trackEvent(SetXiTongXiaoXiActivity.getContext(activity), "accountCancelMessage");
        } else if (SetXiTongXiaoXiActivity.getSelectAllButton(activity).getText().equals("取消")) {
            // Clearing every message keeps the later delete and mark-read handlers from acting on
            // rows the user no longer sees as selected.
            for (SystemMessageEntity.MessageData message : SetXiTongXiaoXiActivity.getMessages(activity)) {
                message.setSelect(false);
            }
            SetXiTongXiaoXiActivity.getSelectAllButton(activity).setText("全选");
            // The clear branch sets both buttons to the fixed color 0xFF848484.
            SetXiTongXiaoXiActivity.getDeleteButton(activity).setTextColor(0xFF848484);
            SetXiTongXiaoXiActivity.getMarkReadButton(activity).setTextColor(0xFF848484);
            EventTracker.trackEvent(SetXiTongXiaoXiActivity.getContext(activity), "accountCheckAllMessage");
        }
        // The adapter is notified in every case, even when the label matched neither text.
        SetXiTongXiaoXiActivity.getAdapter(activity).notifyDataSetChanged();
    }
}
