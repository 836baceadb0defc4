/*
 * Handles the XML praise response: it parses it into the activity's praise data and, when a pc
 * value is present, shows the zan icon and count, sets the grey like icon and refreshes the like
 * display.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.R;

public class PlateDetailsResultCallback implements HttpClient2.SuccessCallback {
    final BBSPlateDetailsActivity activity;

    public PlateDetailsResultCallback(BBSPlateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, String message) {
        try {
            BbsXmlParser xmlParse = new BbsXmlParser();
            BBSPlateDetailsActivity.setPraiseData(activity, xmlParse.parsePraise(response));
            // The parsed result is stored even when null, and a null result or a missing pc
            // returns with no view changed.
            if (BBSPlateDetailsActivity.getPraiseData(activity) == null || BBSPlateDetailsActivity.getPraiseData(activity).getPc() == null)
                return;
            BBSPlateDetailsActivity.getZanIcon(activity).setVisibility(View.VISIBLE);
            BBSPlateDetailsActivity.getLikeIcon(activity).setImageResource(R.drawable.shequ_dianzan_grey);
            BBSPlateDetailsActivity.getZanCountText(activity).setVisibility(View.VISIBLE);
            BBSPlateDetailsActivity.invokeRefreshLike(activity);
        } catch (Exception e) {
            // Any parse or view error is printed and swallowed, so views changed before the error
            // stay changed.
            e.printStackTrace();
        }
    }
}
