/*
 * Confirm action of the update-success dialog: it sets result code 2, telling an update apart from
 * an add (1), then closes the edit page with the back animation.
 */
package unnamed;

import com.daldevan.anxindainew.R;

/**
 * 确认回调执行的操作
 */
class AddressEditSuccessListener implements CustomAlertDialog.ConfirmCallback {

    final AddressEditResponseHandler parent;

    AddressEditSuccessListener(AddressEditResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        parent.page.setResult(2);
        parent.page.finish();
        parent.page.overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }
}
