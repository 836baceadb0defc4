/*
 * Tab-change callback for the main screen that starts a new delayed task on the main activity when
 * tab index 1 is selected; other indices are ignored.
 */
package unnamed;

import android.widget.RadioGroup;

import com.daldevan.anxindainew.ui.MainTabFragmentActivity;

public class TabCheckChangeListener extends MainTabController.TabChangeListener {

    public TabCheckChangeListener(final MainTabFragmentActivity activity){
        this.activity = activity;
    }

    final MainTabFragmentActivity activity;

    @Override
    public void onTabSelected(RadioGroup group, int radioButtonId, int tabIndex) {
        switch (tabIndex) {
            case 1:
                // A new inner-class instance is created each time tab 1 is selected.
                activity.new DelayedTask().execute();

                break;
        }
    }
}
