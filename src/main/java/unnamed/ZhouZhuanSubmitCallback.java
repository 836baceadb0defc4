/*
 * On confirm, builds the ZhouZhuan loan request from the values the pickers stored on the activity
 * and opens it in DepositActivity, passed as the "depositUrl" extra with the activity type
 * "autosign_ZhouzhuanBorrow".
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.ApplyZhouZhuanActivity;
import com.daldevan.anxindainew.DepositActivity;
import com.daldevan.anxindainew.R;

import java.net.URLEncoder;

public class ZhouZhuanSubmitCallback implements RedbagDialogCallbacks.CombineCallback {
    final ApplyZhouZhuanActivity activity;

    public ZhouZhuanSubmitCallback(ApplyZhouZhuanActivity applyZhouZhuanActivity) {
        activity = applyZhouZhuanActivity;
    }

    @Override
    public void onConfirm() {
        // Only the description is URL-encoded, using the platform default charset of the
        // one-argument encode; the other values are appended as they are.
        String des = URLEncoder.encode(ApplyZhouZhuanActivity.getDescription(activity));
        Intent intent = new Intent(activity, DepositActivity.class);
        // monthes takes the deadline index and days takes the rate index, as ZhouZhuanPeriodPicker
        // fills them, and repayType is the selected deadline, which that picker sets to 1 or 2.
        String url = "http://m.lendingapp.example/Api/FengFuTG/FengFuTG.aspx?pl=2&cmd=AddZhouzhuanBorrow&rate=" + ApplyZhouZhuanActivity.getRateFraction(activity) + "&amount=" + ApplyZhouZhuanActivity.getAmountText(activity) + "&userId=" + ApplyZhouZhuanActivity.getUserId(activity) + "&repayType=" + ApplyZhouZhuanActivity.getSelectedDeadline(activity) + "&monthes=" + ApplyZhouZhuanActivity.getDeadlineIndex(activity) + "&days=" + ApplyZhouZhuanActivity.getRateIndex(activity) + "&borrowInfo=" + des;
        EmptyLog.logMessage("path====" + url);
        intent.putExtra("depositUrl", url);
        intent.putExtra("activity_type", "autosign_ZhouzhuanBorrow");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
