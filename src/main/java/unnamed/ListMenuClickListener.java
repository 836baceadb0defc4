/*
 * The isdenglu preference decides the next screen: when it is true ZiPaiActivity opens, otherwise
 * LoginActivity with tabid "zipai". Either way the app's custom enter and exit animations are
 * used.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.LoginActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ZiPaiActivity;
import com.daldevan.anxindainew.ui.SpringPhotoListActivity;

/**
 * The photo list's menu: a logged-in user goes to the photo upload; anyone else logs in first, and
 * the login screen (tabid "zipai") opens the upload afterwards.
 */
public class ListMenuClickListener implements View.OnClickListener {

    final SpringPhotoListActivity activity;

    public ListMenuClickListener(SpringPhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // A missing preference counts as logged out.
        if (SpringPhotoListActivity.getPrefs(activity).getBoolean("isdenglu", false)) {
            intent = new Intent(activity, ZiPaiActivity.class);
        } else {
            intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("tabid", "zipai");
        }
        activity.startActivity(intent);
        // overridePendingTransition must follow startActivity to apply to this transition.
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
