/*
 * Closes the activity when clicked and sets back_in/back_out as the exit transition, called
 * immediately after finish so the pair applies to it.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.BaseUnScrollActivity;
import com.daldevan.anxindainew.R;

public class BaseUnScrollBackListener implements View.OnClickListener {
    final BaseUnScrollActivity activity;

    public BaseUnScrollBackListener(BaseUnScrollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        this.activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }
}
