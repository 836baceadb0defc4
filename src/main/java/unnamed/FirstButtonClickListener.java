/*
 * Starts SpringPhotoListActivity from SpringFristActivity with a custom transition.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.SpringFristActivity;
import com.daldevan.anxindainew.ui.SpringPhotoListActivity;

/**
 * The contest page's first button: the list of entered photos.
 */
public class FirstButtonClickListener implements View.OnClickListener {

    final SpringFristActivity activity;

    public FirstButtonClickListener(SpringFristActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SpringPhotoListActivity.class));
        // This must come after startActivity, because the transition applies to the switch that
        // was just started.
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
