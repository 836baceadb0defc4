/*
 * Confirm handler that launches PhoneBindActivity by calling startActivity on the fragment's
 * activity field. That field must be set when the dialog is confirmed, or the Intent cannot be
 * built.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.PhoneBindActivity;
import com.daldevan.anxindainew.ui.fragment.TabAccountNewFragment;

public class PhoneBindAction implements CustomAlertDialog.ConfirmCallback {
    final TabAccountNewFragment fragment;

    public PhoneBindAction(TabAccountNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(fragment.activity,
                PhoneBindActivity.class);
        fragment.activity.startActivity(intent);
    }
}
