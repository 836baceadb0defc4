/*
 * Confirm callback that starts whatever activity class the status result named. It launches
 * through the fragment reached via the owning BindPromptHandler.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.ui.fragment.TabAcctountOrLoginFragmentNew;

class ClassStarter implements CustomAlertDialog.ConfirmCallback {
    final BindPromptHandler listener;
    private final Class targetClass;

    ClassStarter(BindPromptHandler listener, Class targetClass) {
        this.listener = listener;
        this.targetClass = targetClass;
    }

    @Override
    public void onConfirm() {
        // targetClass comes straight from onResult, which only builds the dialog when that class
        // is non-null.
        Intent intent = new Intent(TabAcctountOrLoginFragmentNew.getHostActivity(this.listener.fragment), this.targetClass);
        TabAcctountOrLoginFragmentNew.startActivityFrom(this.listener.fragment, intent);
    }
}
