/*
 * On success, calls the activity's callLoadLoanList, stops the refresh indicator and parses the
 * XML result into detail data. When that data is present, it sets the progress pie and passes
 * Leftcount to callShowRemainingAmount.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialNewActivity2;

public class ProgressLoadCallback implements ApiRequest.SuccessCallback {
    final InvesDetialNewActivity2 activity;

    public ProgressLoadCallback(InvesDetialNewActivity2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            activity.callLoadLoanList();

            activity.getRefreshLayout().setRefreshing(false);
            activity.setDetailData(activity.parseDetailXml(result));

            if (activity.getDetailData() != null) {

                // Jindu holds a percentage string; "45%" becomes 45, which is used for both the
                // pie's progress and its label.
                int defaultProgress = Integer
                        .valueOf(
                                activity.getDetailData().getJindu()
                                        .replaceAll("%", ""));

                activity.getProgressPie().setProgress(defaultProgress);
                activity.getProgressPie().setText(defaultProgress + "%");
                activity.callShowRemainingAmount(activity.getDetailData().getLeftcount());
            }
        } catch (Exception e) {
            // Any exception, such as a Jindu that is not an integer, is printed, and the remaining
            // updates are skipped.
            e.printStackTrace();
        }
    }
}
