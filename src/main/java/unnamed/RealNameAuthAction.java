/*
 * Confirm handler that opens RealNameAuthActivity through the fragment's own startActivity. It
 * passes typeActivity "0" and, under pay, the fragment's getHasPayed5 value.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.RealNameAuthActivity;
import com.daldevan.anxindainew.ui.fragment.TabAccountNewFragment;

public class RealNameAuthAction implements CustomAlertDialog.ConfirmCallback {
    final TabAccountNewFragment fragment;

    public RealNameAuthAction(TabAccountNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // The Intent is built from fragment.activity, so that field must be set when the dialog is
        // confirmed.
        Intent intent = new Intent(fragment.activity,
                RealNameAuthActivity.class);
        intent.putExtra("typeActivity", "0");
        intent.putExtra("pay", TabAccountNewFragment.getHasPayed5(fragment));
        fragment.startActivity(intent);
    }
}
