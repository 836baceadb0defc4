/*
 * Runs when the add-success dialog is confirmed, closing the edit page through the response
 * handler's page reference.
 */
package unnamed;

import com.daldevan.anxindainew.R;

/**
 * 确认回调执行的操作
 */
class AddressAddSuccessListener implements CustomAlertDialog.ConfirmCallback {

    final AddressAddResponseHandler parent;

    AddressAddSuccessListener(AddressAddResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        // Result code 1 marks an add; the update success listener uses 2.
        parent.page.setResult(1);
        parent.page.finish();
        parent.page.overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }

}
