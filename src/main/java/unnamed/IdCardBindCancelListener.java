/*
 * Dismiss callback for the real-name prompt; closing that prompt triggers no further action.
 */
package unnamed;

class IdCardBindCancelListener implements CustomAlertDialog.DismissCallback {
    final InvestButtonListener owner;

    IdCardBindCancelListener(InvestButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed() {
    }
}
