/* Part of the one-key mobile-number login SDK that the tree lacks: the terms link of its screen opens the terms. */
package unnamed;

import android.view.View;

import com.welverex.oauth.api.OAuthActivity;

public class SubmitClickListener2 implements View.OnClickListener {
    private final OAuthActivity activity;

    public SubmitClickListener2(OAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OAuthActivity.showProtocol(activity);
    }
}
