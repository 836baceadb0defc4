/* Part of the one-key mobile-number login SDK that the tree lacks: the back button of its screen. */
package unnamed;

import android.view.View;

import com.welverex.oauth.api.OAuthActivity;

public class BackClickListener3 implements View.OnClickListener {
    private final OAuthActivity activity;

    public BackClickListener3(OAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
