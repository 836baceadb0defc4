/*
 * When the photo pick dialog reports that the user chose to take a photo, opens the camera on the
 * bank card screen.
 */
package unnamed;

import com.daldevan.anxindainew.ChangeBankCardsActivity;

public class ChangeBankCardsDialogCancelListener implements PhotoPickDialog.TakePhotoListener {
	final ChangeBankCardsActivity activity;

	public ChangeBankCardsDialogCancelListener(final ChangeBankCardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTakePhoto() {
		ChangeBankCardsActivity.openCamera(this.activity);
	}
}
