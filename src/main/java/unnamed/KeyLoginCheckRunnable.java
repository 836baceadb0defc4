/*
 * Sets the one-key-login checkbox to a state captured at construction. KeyLoginSwitchListener
 * posts it with a delay to restore the saved value.
 */
package unnamed;

import com.daldevan.anxindainew.AccountSecurityActivity;

class KeyLoginCheckRunnable implements Runnable {
    final KeyLoginSwitchListener parent;
    private final boolean checked;

    KeyLoginCheckRunnable(KeyLoginSwitchListener parent, boolean checked) {
        this.parent = parent;
        this.checked = checked;
    }

    @Override
    public void run() {
        AccountSecurityActivity.getOneKeyCheckbox(parent.activity).setChecked(this.checked);
    }
}
