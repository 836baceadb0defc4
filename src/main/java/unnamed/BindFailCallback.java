/*
 * Dismiss handler for the first-bind dialog that ends the bank card activity with result code 101.
 */
package unnamed;

class BindFailCallback implements CustomAlertDialog.DismissCallback {
    final BankBindResultCallback parent;

    BindFailCallback(BankBindResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDismissed() {
        this.parent.activity.setResult(101);
        this.parent.activity.finish();
    }
}
