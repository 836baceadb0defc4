package unnamed;

import com.daldevan.anxindainew.ui.LockPatternUnlockActivity;

public class NoOpUnlockCallback implements ConfirmDialog.DismissCallback {
    final LockPatternUnlockActivity activity;

    public NoOpUnlockCallback( LockPatternUnlockActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {

    }
}
