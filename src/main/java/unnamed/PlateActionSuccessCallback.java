/*
 * Success handler for a topic action request: after scheduling the scroll it checks the response
 * code, reloading the topic on "1" and toasting the server message for any other code.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.retrofit.ParserData;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;

public class PlateActionSuccessCallback implements RetrofitUtils.SuccessCallBack {
    final BBSPlateDetailsActivity activity;

    public PlateActionSuccessCallback(BBSPlateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ParserData data) {
        BBSPlateDetailsActivity.invokeScheduleScroll(activity);
        if (data != null) {
            String code = data.getCode();
            // A null response or an empty code ends here, with no reload, no toast and no
            // broadcast.
            if (!TextUtils.isEmpty(code)) {
                if ("1".equals(code)) {
                    activity.reloadTopic();
                } else {
                    new ExclamationToast(activity.context, Gravity.BOTTOM, true, data.getMessage()).showShort();
                }
                // Any non-empty code, success or not, sends the list-refresh broadcast so
                // receivers of that action can reload.
                Intent intent = new Intent();
                intent.setAction("com.daldevan.anxindainew.bbslistview.refresh");
                BBSPlateDetailsActivity.getBroadcastManager(activity).sendBroadcast(intent);
            }
        }
    }
}
