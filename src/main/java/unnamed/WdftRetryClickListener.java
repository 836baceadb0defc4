/*
 * Retries loading for MyBBSWDFTFragment when its retry view is clicked. It calls loadData with the
 * fragment's normal type, so the request is treated as a first load, not a refresh or a load-more.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment;

import static com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment.getNormalType;
import static com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment.loadData;

/**
 * 点击出现的重试页面的监听。
 */
public class WdftRetryClickListener implements View.OnClickListener {
    final MyBBSWDFTFragment fragment;

    /**
     * @param fragment The outer Fragment.
     */
    public WdftRetryClickListener(MyBBSWDFTFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        loadData(this.fragment, getNormalType(this.fragment));
    }
}
