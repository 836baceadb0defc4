/*
 * Click handler that passes its stored message and dialog to TabDiscoverFragment.sendSmsFor. All
 * three values are fixed at construction, so each dialog and message pair needs its own instance.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.daldevan.anxindainew.ui.fragment.TabDiscoverFragment;

public class DiscoverMessageClickListener implements View.OnClickListener {

    final TabDiscoverFragment fragment;
    private final String message;
    private final AlertDialog dialog;

    public DiscoverMessageClickListener(TabDiscoverFragment fragment, String message, AlertDialog dialog) {
        this.fragment = fragment;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TabDiscoverFragment.sendSmsFor(fragment, message, dialog);
    }
}
