/*
 * Confirm handler for a dialog that opens IdCardBindActivity. The Intent is built from the
 * fragment's host activity and launched through the fragment's own start helper.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.IdCardBindActivity;
import com.daldevan.anxindainew.ui.fragment.TabAcctountFragment;

public class IdCardBindAction implements CustomAlertDialog.ConfirmCallback {
    final TabAcctountFragment fragment;

    public IdCardBindAction(TabAcctountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(TabAcctountFragment.getHostActivity(fragment), IdCardBindActivity.class);
        TabAcctountFragment.startActivityFrom(fragment, intent);
    }
}
