/*
 * A DismissCallback for ZiJinZhouzhuanActivity's prompt that does nothing; the dialog closes
 * itself.
 */
package unnamed;

import com.daldevan.anxindainew.ZiJinZhouzhuanActivity;

/**
 * "否" on the open-custody prompt: the dialog closes and nothing else happens.
 */
public class EscrowPromptRightListener implements CustomAlertDialog.DismissCallback {
    final ZiJinZhouzhuanActivity activity;

    public EscrowPromptRightListener(ZiJinZhouzhuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
    }
}
