/*
 * Dismiss callback for the permission dialog that BbsDetailPublishCallback builds; dismissing it
 * does nothing.
 */
package unnamed;

class BbsDetailEmptyAction implements CustomAlertDialog.DismissCallback {
    final BbsDetailPublishCallback owner;

    BbsDetailEmptyAction(BbsDetailPublishCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed() {
    }
}
