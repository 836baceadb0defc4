/* Part of the one-key mobile-number login SDK that the tree lacks: ticks or clears the terms box of its screen. */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.welverex.oauth.api.OAuthActivity;

public class CheckBoxClickListener implements View.OnClickListener {
    private final OAuthActivity activity;

    public CheckBoxClickListener(OAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageView box = OAuthActivity.getCommitBoxImage(activity);
        box.setSelected(!box.isSelected());
    }
}
