/*
 * Handles the invest response after hiding the loading indicator. A message of exactly "OK" sends
 * the list-refresh broadcast through the application context and shows a success dialog; any other
 * message is shown as returned.
 */
package unnamed;

import android.content.Intent;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.BaseEntity;

class InvestResponseCallback implements HttpClient2.SuccessCallback {
    final InvestActivity activity;

    InvestResponseCallback(InvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString, String totalPages) {
        activity.dismissLoading();
        BaseEntity entity = new Gson().fromJson(responseString, BaseEntity.class);
        // A null parse result shows nothing, and the loading indicator is already gone.
        if (entity != null) {
            if (entity.getMessage().equals("OK")) {
                Intent intent1 = new Intent();
                intent1.setAction("com.daldevan.anxindainew.tiyanbiaolist.refresh");
                activity.appContext.sendBroadcast(intent1);
                new CustomAlertDialog(activity.activity,
                        "确定", "投标成功！").show();
            } else {
                new CustomAlertDialog(activity.activity,
                        "确定", entity.getMessage()).show();
            }
        }
    }
}
