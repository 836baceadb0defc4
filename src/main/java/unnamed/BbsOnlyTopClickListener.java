/*
 * Detects a double tap on the top bar by comparing each tap's time with the time stored in the
 * fragment.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.BBsOnlyFragment;

/**
 * The screen's top bar: a second tap within 500 ms sets the list's adapter again, which brings the
 * list back to its top; a slower tap only records its time.
 */
public class BbsOnlyTopClickListener implements View.OnClickListener {

    final BBsOnlyFragment fragment;

    public BbsOnlyTopClickListener(BBsOnlyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        long time = System.currentTimeMillis();
        if (time - BBsOnlyFragment.getLastUpdateTime(fragment) > 500) {
            // Only a slow tap stores its time, so the window counts from that first tap. A third
            // quick tap within 500 ms of it also counts as a double tap.
            BBsOnlyFragment.setLastUpdateTime(fragment, time);
        } else {
            // The reset waits 50 ms and runs through the list view's queue rather than inside the
            // click.
            BBsOnlyFragment.getListView(fragment).postDelayed(new Runnable() {
                @Override
                public void run() {
                    BBsOnlyFragment.getListView(fragment).setAdapter(BBsOnlyFragment.getAdapter(fragment));
                }
            }, 50);
        }
    }
}
