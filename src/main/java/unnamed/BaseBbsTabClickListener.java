/*
 * Requests the BBS page in normal mode on click; unlike the list fragment's retry click, it does
 * not show the loading view first.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.BaseBBsFragment;

public class BaseBbsTabClickListener implements View.OnClickListener {

    final BaseBBsFragment fragment;

    public BaseBbsTabClickListener(BaseBBsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BaseBBsFragment.requestPage(fragment, BaseBBsFragment.getNormalMode(fragment));
    }
}
