/*
 * Dismiss callback for the phone-binding prompt; closing it performs no further action.
 */
package unnamed;

class PhoneBindCancelListener implements CustomAlertDialog.DismissCallback {
    final InvestButtonListener owner;

    PhoneBindCancelListener(InvestButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed() {
    }
}
