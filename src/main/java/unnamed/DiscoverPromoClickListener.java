/*
 * Click handler that passes its message, a fixed promotional summary line and its dialog to
 * TabDiscoverFragment.shareInviteFor. The values are fixed at construction, so a new instance is
 * needed for a different message or dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.daldevan.anxindainew.ui.fragment.TabDiscoverFragment;

public class DiscoverPromoClickListener implements View.OnClickListener {

    final TabDiscoverFragment fragment;
    private final String message;
    private final AlertDialog dialog;

    public DiscoverPromoClickListener(TabDiscoverFragment fragment, String message, AlertDialog dialog) {
        this.fragment = fragment;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TabDiscoverFragment.shareInviteFor(fragment, message, "示例理财,预期年化收益9%~15%。", dialog);
    }
}
