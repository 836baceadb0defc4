/* Part of the one-key mobile-number login SDK that the tree lacks: clears the number field of its phone step. */
package unnamed;

import android.view.View;

import com.welverex.oauth.fragment.MobileFragment;

public class ClearInputListener implements View.OnClickListener {
    private final MobileFragment fragment;

    public ClearInputListener(MobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobileFragment.getMobileEdit(fragment).setText("");
        MobileFragment.getDeleteView(fragment).setVisibility(View.GONE);
    }
}
