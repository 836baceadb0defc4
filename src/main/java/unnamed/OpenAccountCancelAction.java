/*
 * Dismiss callback for DepositGuard's open-account question; dismissing the dialog does nothing.
 */
package unnamed;

/**
 * 开通存管取消操作
 */
class OpenAccountCancelAction implements CustomAlertDialog.DismissCallback {

    final DepositGuard owner;

    OpenAccountCancelAction(DepositGuard owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed() {
        // 取消操作无需特殊处理
    }
}
