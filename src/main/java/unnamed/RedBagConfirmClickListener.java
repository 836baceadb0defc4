/*
 * Confirms the red-bag selection and returns it to the caller. It collects the positions of the
 * flagged rows into a JSON array, unflagging the others, and saves the array under
 * "reb_bag_num_json". It colours the use-red-bag view by comparing the total condition with the
 * pending count. It then finishes with RESULT_OK and an intent holding the amount text, condition,
 * ids and selected amount.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.RedGagListEntity;
import com.daldevan.anxindainew.ui.MyRedBagAboutInvestActivity;

import org.json.JSONArray;

/**
 * 红包确认按钮点击监听器
 */
public class RedBagConfirmClickListener implements View.OnClickListener {

    private final MyRedBagAboutInvestActivity activity;

    public RedBagConfirmClickListener(MyRedBagAboutInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Zero selections or an empty id string return early, so the substring below never runs on
        // an empty string.
        if (activity.selectedNum == 0 || MyRedBagAboutInvestActivity.getSelectedIds(activity).equals("")) {
            return;
        }
        JSONArray selectedRedBagIds = new JSONArray();
        for (int i = 0; i < MyRedBagAboutInvestActivity.getRedBagNum(activity); i++) {
            // The condition test is the same for every row. When the total condition exceeds the
            // pending count, every row is unflagged and the array stays empty.
            if (((RedGagListEntity.list) MyRedBagAboutInvestActivity.getAdapter(activity).getItem(i)).isDelete() &&
                    MyRedBagAboutInvestActivity.getTotalCondition(activity) <= MyRedBagAboutInvestActivity.getPendingCount(activity)) {
                // The array holds row positions, not coupon ids; for example, flagged rows 0 and 2
                // with the condition met give [0,2].
                selectedRedBagIds.put(i);
            } else {
                ((RedGagListEntity.list) MyRedBagAboutInvestActivity.getAdapter(activity).getItem(i)).setDelete(false);
            }
        }
        MyRedBagAboutInvestActivity.getStorage(activity).saveString("reb_bag_num_json", selectedRedBagIds.toString());

        if (MyRedBagAboutInvestActivity.getTotalCondition(activity) > MyRedBagAboutInvestActivity.getPendingCount(activity)) {
            // A total condition above the pending count gives the text_hui colour; otherwise the
            // view is white.
            MyRedBagAboutInvestActivity.getUseRedBagView(activity).setTextColor(activity.getResources().getColor(R.color.text_hui));
        } else {
            MyRedBagAboutInvestActivity.getUseRedBagView(activity).setTextColor(activity.getResources().getColor(R.color.white));
        }

        Intent intent = new Intent();
        intent.putExtra("redbag_dikou", MyRedBagAboutInvestActivity.getUseAmountText(activity));
        intent.putExtra("redbag_condition", MyRedBagAboutInvestActivity.getSelectedCondition(activity));
        EmptyLog.logMessage("redbag_condition---前" + MyRedBagAboutInvestActivity.getSelectedCondition(activity));
        // substring(1) drops the first character; for example, ",12,15" becomes "12,15".
        intent.putExtra("redbag_couponIds", MyRedBagAboutInvestActivity.getSelectedIds(activity).substring(1,
                MyRedBagAboutInvestActivity.getSelectedIds(activity).length()));
        intent.putExtra("redBagmoney", MyRedBagAboutInvestActivity.getSelectedAmount(activity));
        // The intent reaches the activity that started this screen for a result, and the back
        // transition below applies to this finish.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }
}
