/*
 * Handles taps on the withdrawal record list. It logs whether the tapped record can be cancelled.
 * If it can, it builds a dialog asking whether to undo the withdrawal, with a confirm listener
 * bound to the tapped position.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.DrawRecordActivity;
import com.daldevan.anxindainew.entity.ApplyDrawRecordEntity;
import com.daldevan.anxindainew.listview.ZrcListView;

public class DrawRecordItemClickListener implements ZrcListView.ItemClickCallback {
    final DrawRecordActivity activity;

    public DrawRecordItemClickListener(DrawRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        // The record is read from the adapter here, but the confirm listener later reads the
        // activity's draw list at this same index.
        EmptyLog.logMessage("是否取消？" + ((ApplyDrawRecordEntity.list) DrawRecordActivity.getAdapter(this.activity).getItem(position)).isCancel());
        // Records whose isCancel is false get no dialog, so taps on them have no effect.
        if (((ApplyDrawRecordEntity.list) DrawRecordActivity.getAdapter(this.activity).getItem(position)).isCancel()) {
            DrawRecordCancelConfirmListener confirmListener = new DrawRecordCancelConfirmListener(this, position);
            new CustomAlertDialog(this.activity, confirmListener, new DrawRecordCancelDismissListener(this), "取消", "确定", "是否撤销此次提现操作？");
        }
    }
}
