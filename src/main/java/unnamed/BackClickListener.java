/*
 * Click handler that closes the given activity and then applies the back_in/back_out transition,
 * which has to come after finish() to animate the exit.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import android.app.Activity;

public class BackClickListener implements View.OnClickListener {
    final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        this.activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }
}
