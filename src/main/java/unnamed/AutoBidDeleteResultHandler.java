/*
 * Handles the reply to the delete request: it picks a message, reloads the list with the refresh
 * type and shows the message in a dialog with a confirm button.
 */
package unnamed;

import com.daldevan.anxindainew.entity.PostJsonEntity;
import com.daldevan.anxindainew.ui.ZiDongTouBiaoActivity;

public class AutoBidDeleteResultHandler implements ApiRequest.SuccessCallback {
    final ZiDongTouBiaoActivity activity;

    public AutoBidDeleteResultHandler(ZiDongTouBiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        PostJsonEntity postJson = activity.parsePostJson(response);
        String showStr = null;
        // errorNo 0 gives the fixed success text; any other value shows the server's own message
        // instead.
        if (postJson.getErrorNo() == 0) {
            showStr = "删除成功！";
        } else
            showStr = postJson.getMessage();

        // The reload runs whether or not the delete succeeded, so the list is fetched again either
        // way.
        activity.loadAutoLoanList(ZiDongTouBiaoActivity.getRefreshType(activity));
        CustomAlertDialog successDialog = new CustomAlertDialog(activity, "确定", showStr,
                new DeleteDialogDismissCallback(this));
        successDialog.show();
    }
}
