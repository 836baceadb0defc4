/*
 * Retries an empty list by requesting its first page again in the fragment's normal mode.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.BBsOnlyFragment;

/**
 * The no-data hint: a tap requests the first page again in normal mode.
 */
public class BbsOnlyNoDataClickListener implements View.OnClickListener {

    final BBsOnlyFragment fragment;

    public BbsOnlyNoDataClickListener(BBsOnlyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BBsOnlyFragment.requestPage(fragment, BBsOnlyFragment.getNormalMode(fragment));
    }
}
