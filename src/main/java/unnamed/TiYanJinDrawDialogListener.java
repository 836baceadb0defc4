/*
 * Confirm button of the dialog shown after a claim: it asks the activity for its claimable-list
 * data again, with null as the third argument.
 */
package unnamed;

import com.daldevan.anxindainew.ui.TiYanJinActivity;

/**
 * After the trial money is claimed, the confirm button reloads the list of what can be claimed.
 */
public class TiYanJinDrawDialogListener implements CustomAlertDialog.ConfirmCallback {

    final TiYanJinActivity activity;

    public TiYanJinDrawDialogListener(TiYanJinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The list type is read from the activity at confirm time rather than stored in this
        // listener.
        TiYanJinActivity.requestData(activity, TiYanJinActivity.getDrawableListType(activity), null);
    }
}
