/*
 * Retries loading for MyBBSTZTXFragment when the view is clicked. It calls loadData with the
 * fragment's normal type, so the request is handled as a first load rather than a refresh or a
 * load-more.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.MyBBSTZTXFragment;

import static com.daldevan.anxindainew.ui.fragment.MyBBSTZTXFragment.getNormalType;
import static com.daldevan.anxindainew.ui.fragment.MyBBSTZTXFragment.loadData;

/**
 * 没有帖子时
 */
public class TzFragmentRetryClickListener implements View.OnClickListener {
    final MyBBSTZTXFragment fragment;

    /**
     * @param fragment The outer Fragment.
     */
    public TzFragmentRetryClickListener(MyBBSTZTXFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        loadData(this.fragment, getNormalType(this.fragment));
    }
}
