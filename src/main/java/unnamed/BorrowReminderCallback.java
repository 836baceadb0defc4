/*
 * Handles a successful reminder-list response by closing the loading dialog, parsing the body and
 * updating the activity's list. The mode is chosen by comparing type with the activity's normal
 * and refresh type strings. Normal mode builds a new adapter, while refresh mode swaps the lists
 * inside the existing adapter and notifies it. When there are no reminders, both modes hide the
 * list and bottom buttons and show the empty-state image.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.entity.ListDeleteEntity;
import com.daldevan.anxindainew.entity.MyAutoLoanEntity;
import com.daldevan.anxindainew.ui.XinBiaoTiXingActivity;

import java.util.ArrayList;
import java.util.List;

public class BorrowReminderCallback implements ApiRequest.SuccessCallback {

    /**
     * This field is kept between calls, so a parse failure leaves the previous result in place. On
     * a fresh callback it stays null, and the empty branch runs.
     */
    private MyAutoLoanEntity reminderData;
    private final String type;
    final XinBiaoTiXingActivity activity;

    public BorrowReminderCallback(XinBiaoTiXingActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(String result) {
        XinBiaoTiXingActivity.hideLoadingDialog(activity);
        // Parse errors are only printed, so the view updates below still run.
        try {
            reminderData = activity.parseMyAutoLoan(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A type that matches neither string leaves the views unchanged; only the dialog is
        // closed.
        if (type.equals(XinBiaoTiXingActivity.getNormalType(activity))) {
            XinBiaoTiXingActivity.getListView(activity).setVisibility(View.VISIBLE);
            if (reminderData != null && reminderData.getData() != null && reminderData.getData().getBorrowReminds() != null && !(reminderData.getData().getBorrowReminds().size() == 0)) {
                // Builds one delete flag per reminder, all starting unset, one-for-one with the
                // reminder list passed alongside it.
                List<ListDeleteEntity> list = new ArrayList<>();
                for (int i = 0; i < reminderData.getData().getBorrowReminds().size(); i++) {
                    ListDeleteEntity deleteEntity = new ListDeleteEntity();
                    deleteEntity.setDelete(false);
                    list.add(deleteEntity);
                }
                // The new adapter is stored on the activity so that a later refresh can reuse it.
                XinBiaoTiXingActivity.setListAdapter(activity, new ReminderAdapter(activity, reminderData.getData().getBorrowReminds(), list, XinBiaoTiXingActivity.getSubmitButton(activity), XinBiaoTiXingActivity.getResetButton(activity)));
                XinBiaoTiXingActivity.getListView(activity).setAdapter(XinBiaoTiXingActivity.getListAdapter(activity));
                XinBiaoTiXingActivity.getBottomButtonLayout(activity).setVisibility(View.VISIBLE);
                XinBiaoTiXingActivity.getLoadingView(activity).setVisibility(View.GONE);
            } else {
                XinBiaoTiXingActivity.getBottomButtonLayout(activity).setVisibility(View.GONE);
                XinBiaoTiXingActivity.getLoadingView(activity).setVisibility(View.GONE);
                XinBiaoTiXingActivity.getListView(activity).setVisibility(View.GONE);
                XinBiaoTiXingActivity.getNoNumImageView(activity).setVisibility(View.VISIBLE);
                XinBiaoTiXingActivity.getNoDataHintView(activity).setVisibility(View.GONE);
            }
        } else if (type.equals(XinBiaoTiXingActivity.getRefreshType(activity))) {
            XinBiaoTiXingActivity.getListView(activity).setVisibility(View.VISIBLE);
            if (reminderData != null && reminderData.getData() != null && reminderData.getData().getBorrowReminds() != null && !(reminderData.getData().getBorrowReminds().size() == 0)) {
                List<ListDeleteEntity> list = new ArrayList<>();
                for (int i = 0; i < reminderData.getData().getBorrowReminds().size(); i++) {
                    ListDeleteEntity deleteEntity = new ListDeleteEntity();
                    deleteEntity.setDelete(false);
                    list.add(deleteEntity);
                }
                // Assigns both lists on the existing adapter and then notifies it, so the rows
                // redraw with the new data. This needs the adapter created by an earlier
                // normal-mode load.
                XinBiaoTiXingActivity.getListAdapter(activity).deleteList = list;
                XinBiaoTiXingActivity.getListAdapter(activity).loanList = reminderData.getData().getBorrowReminds();
                XinBiaoTiXingActivity.getListAdapter(activity).notifyDataSetChanged();
                XinBiaoTiXingActivity.getBottomButtonLayout(activity).setVisibility(View.VISIBLE);
            } else {
                XinBiaoTiXingActivity.getLoadingView(activity).setVisibility(View.GONE);
                XinBiaoTiXingActivity.getListView(activity).setVisibility(View.GONE);
                XinBiaoTiXingActivity.getNoNumImageView(activity).setVisibility(View.VISIBLE);
                XinBiaoTiXingActivity.getNoDataHintView(activity).setVisibility(View.GONE);
                XinBiaoTiXingActivity.getBottomButtonLayout(activity).setVisibility(View.GONE);
            }
        }
    }
}
