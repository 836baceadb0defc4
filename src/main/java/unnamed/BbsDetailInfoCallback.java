/*
 * Parses a praise-info reply with BbsXmlParser and stores it on the activity. When the reply
 * carries a praise count, the like icon and count become visible, the count text is set, and the
 * praise state is updated last.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.BBSDetailAboutTZListActivity;

public class BbsDetailInfoCallback implements HttpClient2.SuccessCallback {
    final BBSDetailAboutTZListActivity activity;
    public BbsDetailInfoCallback(BBSDetailAboutTZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess( String s, String type) {
        try {
            BBSDetailAboutTZListActivity.setGetPraiseData(activity, (new BbsXmlParser()).parsePraise(s));
            // With no data or no count, the icon and count keep whatever visibility they already
            // had.
            if (BBSDetailAboutTZListActivity.getGetPraiseData(activity) != null && BBSDetailAboutTZListActivity.getGetPraiseData(activity).getPc() != null) {
                BBSDetailAboutTZListActivity.getZanImage(activity).setVisibility(View.VISIBLE);
                BBSDetailAboutTZListActivity.getZanNumText(activity).setVisibility(View.VISIBLE);
                BBSDetailAboutTZListActivity.getZanNumText(activity).setText(BBSDetailAboutTZListActivity.getGetPraiseData(activity).getPc());
                BBSDetailAboutTZListActivity.callUpdatePraiseState(activity);
            }
        } catch (Exception e) {
            // A parse failure is printed and changes nothing on screen.
            e.printStackTrace();
        }
    }
}
