/*
 * Confirm callback for the coupon-success dialog; onConfirm takes no action of its own.
 */
package unnamed;

class ConfirmDismissListener implements CustomAlertDialog.ConfirmCallback {
    final UseCouponResponseListener owner;

    ConfirmDismissListener(UseCouponResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }
}
