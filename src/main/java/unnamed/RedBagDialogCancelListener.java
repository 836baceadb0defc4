/*
 * Dismissing the red-bag dialog does nothing: onDismissed is empty and the stored activity is
 * never read.
 */
package unnamed;

import com.daldevan.anxindainew.ui.MyRedBagAboutInvestActivity;

/**
 * 红包对话框取消监听器
 */
public class RedBagDialogCancelListener implements CustomAlertDialog.DismissCallback {

    private final MyRedBagAboutInvestActivity activity;

    public RedBagDialogCancelListener(MyRedBagAboutInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
    }
}
