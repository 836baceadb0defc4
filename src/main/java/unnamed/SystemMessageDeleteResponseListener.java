/*
 * Always hides the loading view first. Only a parsed result carrying a non-zero error number leads
 * to a toast and a reload of the list with the "refresh" type.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.entity.DeleteSystemMessageEntity;
import com.daldevan.anxindainew.ui.SetXiTongXiaoXiActivity;

/**
 * Answer to deleting the selected messages or marking them read. The list on screen already shows
 * the change; when the server refuses, its message is shown and the list is loaded again.
 */
public class SystemMessageDeleteResponseListener implements ApiRequest.SuccessCallback {
    final SetXiTongXiaoXiActivity activity;

    public SystemMessageDeleteResponseListener(SetXiTongXiaoXiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        SetXiTongXiaoXiActivity.hideLoading(activity);
        DeleteSystemMessageEntity result = activity.parseDeleteResult(response);
        // A null parse result is handled like success: no toast and no reload, so the list keeps
        // the change it already shows.
        if (result != null && result.getErrorNo() != 0) {
            new ExclamationToast(activity, Gravity.BOTTOM, true, result.getMessage()).showShort();
            SetXiTongXiaoXiActivity.loadMessages(activity, "refresh");
        }
    }
}
