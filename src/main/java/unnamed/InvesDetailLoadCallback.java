/*
 * Success handler for the detail request of InvesDetialNewActivity2. It hides the loading
 * indicator, stores the raw response, parses it with parseDetailXml and binds the views. It sets
 * up the amount input only when parsing produced non-null data.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialNewActivity2;

public class InvesDetailLoadCallback implements ApiRequest.SuccessCallback {

    final InvesDetialNewActivity2 activity;

    public InvesDetailLoadCallback(InvesDetialNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        // Any exception is printed and swallowed, so the steps after the failing one are skipped.
        try {
            InvesDetialNewActivity2.callDismissLoading(activity);
            InvesDetialNewActivity2.setMainTabData(activity, s);
            InvesDetialNewActivity2.setDetailData(activity, activity.parseDetailXml(s));
            InvesDetialNewActivity2.callBindDetailViews(activity);
            if (InvesDetialNewActivity2.getDetailData(activity) != null) {
                InvesDetialNewActivity2.callInitAmountInput(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
