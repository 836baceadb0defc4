/*
 * Success callback for the system-message request. It hides the loading view, replaces the
 * activity's message list with the parsed one, shows or hides the bottom bar and empty view, and
 * builds a new adapter that is handed the select-all, delete and mark-read buttons.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.SetXiTongXiaoXiActivity;

/**
 * 网络请求成功回调的监听器
 * 解析消息列表并填充到列表中
 */
public class SystemMessageResponseListener implements ApiRequest.SuccessCallback {
    final SetXiTongXiaoXiActivity activity;

    public SystemMessageResponseListener(SetXiTongXiaoXiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            // Loading is hidden first so the spinner closes even when parsing below throws.
            SetXiTongXiaoXiActivity.hideLoading(activity);
            // The parsed list replaces the old one, so each response rebuilds the whole list
            // rather than appending.
            SetXiTongXiaoXiActivity.setMessages(activity, activity.parseResponse(response).getData().getMessages());

            // An empty result hides the bottom bar and shows the empty view; a non-empty result
            // shows the bar but leaves the empty view as it was.
            if (SetXiTongXiaoXiActivity.getMessages(activity).size() == 0) {
                SetXiTongXiaoXiActivity.getBottomBar(activity).setVisibility(View.GONE);
                SetXiTongXiaoXiActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            } else {
                SetXiTongXiaoXiActivity.getBottomBar(activity).setVisibility(View.VISIBLE);
            }

            // A new adapter is built for each response and given the three buttons.
            SetXiTongXiaoXiActivity.setAdapter(activity, new SystemMessageAdapter(activity, SetXiTongXiaoXiActivity.getMessages(activity), 
                SetXiTongXiaoXiActivity.getSelectAllButton(activity), SetXiTongXiaoXiActivity.getDeleteButton(activity), SetXiTongXiaoXiActivity.getMarkReadButton(activity)));
            SetXiTongXiaoXiActivity.getListView(activity).setAdapter(SetXiTongXiaoXiActivity.getAdapter(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
