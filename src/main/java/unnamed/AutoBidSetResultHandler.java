/*
 * Handles the reply to an auto-bid settings submit: it chooses a message, reloads the list with
 * the refresh type and shows the message as a short toast at the bottom.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.entity.PostJsonEntity;
import com.daldevan.anxindainew.ui.ZiDongTouBiaoActivity;

public class AutoBidSetResultHandler implements ApiRequest.SuccessCallback {
    final ZiDongTouBiaoActivity activity;

    public AutoBidSetResultHandler(ZiDongTouBiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        PostJsonEntity postJson = activity.parsePostJson(response);
        String showStr = null;
        // errorNo 0 selects the fixed success text; any other value shows the server's own
        // message.
        if (postJson.getErrorNo() == 0) {
            showStr = "您的设置已成功！";
        } else
            showStr = postJson.getMessage();
        // The reload runs on both outcomes, before the toast is shown.
        activity.loadAutoLoanList(ZiDongTouBiaoActivity.getRefreshType(activity));
        new ExclamationToast(activity, Gravity.BOTTOM, false, showStr).showShort();
    }
}
