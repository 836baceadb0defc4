/*
 * Dismiss callback for DepositGuard's phone-verify question dialog; dismissing the dialog does
 * nothing.
 */
package unnamed;

/**
 * 取消操作
 */
class VerifyCancelAction implements CustomAlertDialog.DismissCallback {

    final DepositGuard owner;

    VerifyCancelAction(DepositGuard owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed() {
        // 取消操作无需特殊处理
    }
}
