/*
 * Confirming the dialog empties "reb_bag_num_json", the key RedBagConfirmClickListener fills with
 * selected positions. It sets "deleteRedBag" to true and closes the screen with the back
 * transition.
 */
package unnamed;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.MyRedBagAboutInvestActivity;

/**
 * 红包对话框确认监听器
 */
public class RedBagDialogConfirmListener implements CustomAlertDialog.ConfirmCallback {

    private final MyRedBagAboutInvestActivity activity;

    public RedBagDialogConfirmListener(MyRedBagAboutInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        MyRedBagAboutInvestActivity.getStorage(activity).saveString("reb_bag_num_json", "");
        MyRedBagAboutInvestActivity.getStorage(activity).saveBoolean("deleteRedBag", true);
        activity.finish();
        activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }
}
