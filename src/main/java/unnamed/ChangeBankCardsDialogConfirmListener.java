/*
 * When the photo pick dialog reports that the user chose the album, opens the gallery on the bank
 * card screen.
 */
package unnamed;

import com.daldevan.anxindainew.ChangeBankCardsActivity;

public class ChangeBankCardsDialogConfirmListener implements PhotoPickDialog.AlbumListener {
	final ChangeBankCardsActivity activity;

	public ChangeBankCardsDialogConfirmListener(final ChangeBankCardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChooseAlbum() {
		ChangeBankCardsActivity.openGallery(this.activity);
	}
}
