/*
 * Handles the text reply to an invest submission. When the part before the first full-width comma
 * is "恭喜发财", the digits after it, times 100, are sent as a statistics hit with the user id.
 * Whatever the reply, it then sets the confirmed flag, shows the text in a dialog wired to
 * LoginRedirectCallback2, and refreshes the data.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialNewActivity2;

import java.util.regex.Pattern;

public class RedPacketResultCallback implements ApiRequest.SuccessCallback {
    final InvesDetialNewActivity2 activity;

    public RedPacketResultCallback(InvesDetialNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        int amount = 0;
        InvesDetialNewActivity2.callDismissLoading(activity);
        try {
            String[] parts = result.split("，");
            // A reply without a full-width comma makes parts[1] throw; the empty catch skips the
            // statistics, and the dialog is still shown.
            if (parts[0].equals("恭喜发财")) {
                // Example: "恭喜发财，获得5元红包" leaves digits "5", so amount is 500. No digits, or too
                // many for an int, fail the parse and amount stays 0.
                String digits = Pattern.compile("[^0-9]").matcher(parts[1]).replaceAll("").trim();

                try {
                    amount = Integer.parseInt(digits) * 100;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                StatisticsSender sender = new StatisticsSender(activity);
                String url = String.valueOf(sender.buildTrackUrl("invest.aspx")) + "?amount=" + amount;
                sender.sendStatisticsWithUid(url, InvesDetialNewActivity2.getUserId(activity));
            }
        } catch (Exception e) {

        }

        // Setting the flag blocks InvestSubmitCallback from submitting again until
        // LoginRedirectCallback2 clears it.
        InvesDetialNewActivity2.setConfirmed(activity, true);
        CustomAlertDialog dialog = new CustomAlertDialog(activity, "确定", result, new LoginRedirectCallback2(this));
        dialog.show();
        InvesDetialNewActivity2.callRefreshData(activity);
    }
}
