/*
 * Handles the praise-count reply for the BBS detail fragment. It parses the reply and stores the
 * result on the fragment. When the result carries a pc count, it shows the like image and the
 * count text, then calls initPraiseState.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.BBSDetailListFragment;

public class BbsDetailPcCountHandler implements HttpClient2.SuccessCallback {
    final BBSDetailListFragment fragment;
    
    public BbsDetailPcCountHandler(BBSDetailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response, String tabName) {
        // Any exception, including a parse failure, is only printed, and the like views keep their
        // earlier visibility and text. The tabName argument is not read.
        try {
            BBSDetailListFragment.setGetPraiseData(fragment, new BbsXmlParser().parsePraise(response));
            if (BBSDetailListFragment.getGetPraiseData(fragment) != null && BBSDetailListFragment.getGetPraiseData(fragment).getPc() != null) {
                BBSDetailListFragment.getZanImage(fragment).setVisibility(View.VISIBLE);
                BBSDetailListFragment.getZanNumView(fragment).setVisibility(View.VISIBLE);
                BBSDetailListFragment.getZanNumView(fragment).setText(BBSDetailListFragment.getGetPraiseData(fragment).getPc());
                // Runs only when pc is present, after the count text has been set.
                BBSDetailListFragment.initPraiseState(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
