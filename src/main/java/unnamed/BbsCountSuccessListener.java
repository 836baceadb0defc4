/*
 * Fills the grid tab's tiles from a successful count response. It first ends the loading and the
 * refresh spinner, then parses the response through the fragment and writes each board's two
 * numbers into the text views at the same index.
 */
package unnamed;

import android.widget.TextView;

import com.daldevan.anxindainew.entity.BBsTNumEntity;
import com.daldevan.anxindainew.ui.fragment.TabBBSGridFragment;

import java.util.List;

/**
 * The board counts of the older forum tab: the boards come in the order of the grid's tiles; each
 * tile shows the board's topic count (ct) and, in its badge, the count of the day (cy).
 */
public class BbsCountSuccessListener implements ApiRequest.SuccessCallback {

    final TabBBSGridFragment fragment;

    public BbsCountSuccessListener(TabBBSGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        TabBBSGridFragment.hideLoadingFor(fragment);
        TabBBSGridFragment.getRefreshLayout(fragment).setRefreshing(false);
        // The parsed list may be null, for example when parsing fails; the loop below guards
        // against that.
        List<BBsTNumEntity> entities = fragment.parseBbsForms(response);
        List counts = TabBBSGridFragment.getCountTexts(fragment);
        List badges = TabBBSGridFragment.getBadgeTexts(fragment);
        // The loop stops at the shorter of the parsed boards and the count views. With 10 boards
        // and 8 tiles only tiles 0 to 7 change. Each badge view is taken to sit at the same index
        // as its count view.
        for (int i = 0; entities != null && i < entities.size() && i < counts.size(); i++) {
            ((TextView) counts.get(i)).setText(entities.get(i).getCt());
            ((TextView) badges.get(i)).setText(entities.get(i).getCy());
        }
    }
}
