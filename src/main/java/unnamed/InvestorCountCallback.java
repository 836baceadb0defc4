/*
 * Parses the success response into the investor list with the activity's parseUserXml, stores it,
 * and shows its size as the investor count. Any failure is printed, and the label keeps its old
 * text.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialNewActivity2;

public class InvestorCountCallback implements ApiRequest.SuccessCallback {
    final InvesDetialNewActivity2 activity;

    public InvestorCountCallback(InvesDetialNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            InvesDetialNewActivity2.setInvestUsers(activity, activity.parseUserXml(response));
            InvesDetialNewActivity2.getInvestorCountText(activity).setText("已投资人数\t" + InvesDetialNewActivity2.getInvestUsers(activity).size() + "人");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
