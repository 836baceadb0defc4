/*
 * Opens the contest rules page with the app's shared enter and exit transition.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.SpringFristActivity;
import com.daldevan.anxindainew.ui.SpringGuiZeActivity;

/**
 * The contest page's lower bar: the contest rules.
 */
public class BottomLayoutClickListener implements View.OnClickListener {

    final SpringFristActivity activity;

    public BottomLayoutClickListener(SpringFristActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SpringGuiZeActivity.class));
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
