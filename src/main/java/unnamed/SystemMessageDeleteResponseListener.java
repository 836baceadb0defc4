package unnamed;

import android.view.Gravity;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.BaseEntity;
import com.daldevan.anxindainew.ui.SetXiTongXiaoXiActivity;

/**
 * Answer to deleting the selected messages. They are already gone from the list on screen; when
 * the server refuses, its message is shown and the list is loaded again.
 */
public class SystemMessageDeleteResponseListener implements ApiRequest.SuccessCallback {
    final SetXiTongXiaoXiActivity activity;

    public SystemMessageDeleteResponseListener(SetXiTongXiaoXiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        SetXiTongXiaoXiActivity.hideLoading(activity);
        BaseEntity result = new Gson().fromJson(response, BaseEntity.class);
        if (result != null && !"0".equals(result.getErrorNo())) {
            new ExclamationToast(activity, Gravity.BOTTOM, true, result.getMessage()).showShort();
            SetXiTongXiaoXiActivity.loadMessages(activity, "refresh");
        }
    }
}
