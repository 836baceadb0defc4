/*
 * Back handler on the auto-loan result screen: it starts AutoLoanActivity with the extra "type"
 * set to "0", finishes the result screen and plays the back transition.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.AutoLoanActivity;
import com.daldevan.anxindainew.AutoLoanResultActivity;
import com.daldevan.anxindainew.R;

public class AutoLoanResultBackClick implements View.OnClickListener {
    final AutoLoanResultActivity activity;

    public AutoLoanResultBackClick(AutoLoanResultActivity autoLoanResultActivity) {
        activity = autoLoanResultActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AutoLoanActivity.class);
        intent.putExtra("type", "0");
        activity.startActivity(intent);
        // Finishing after startActivity takes the result screen off the back stack, so going back
        // from AutoLoanActivity does not return here.
        activity.finish();
        activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }
}
