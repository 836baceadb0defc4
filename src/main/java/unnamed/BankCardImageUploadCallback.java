/*
 * Handles the server reply for one image in a chain of sequential uploads. It adds the returned
 * image URL to the activity's shared list, then either starts the upload at the next index or,
 * after index 4, closes the progress indicator and hands all collected URLs to the next screen
 * under the key "info".
 */
package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.daldevan.anxindainew.AlterBankCardActivity;
import com.daldevan.anxindainew.ChangeBankCardsActivity;
import com.daldevan.anxindainew.entity.PostImageEntity;

public class BankCardImageUploadCallback implements ApiRequest.SuccessCallback {
	final ChangeBankCardsActivity activity;
	private final int imageIndex;

	public BankCardImageUploadCallback(final ChangeBankCardsActivity activity, final int imageIndex) {
		this.activity = activity;
		this.imageIndex = imageIndex;
	}

	@Override
	public void onSuccess(final String content) {
		final Gson gs = new Gson();
		PostImageEntity entity = null;
		try {
			entity = gs.fromJson(content, PostImageEntity.class);
		} catch (final JsonSyntaxException e) {
			e.printStackTrace();
		}
		// A reply that fails to parse, lacks data or carries a nonzero error number adds no URL,
		// but the chain still moves on. The list can therefore hold fewer URLs than there were
		// uploads.
		if (entity != null && entity.getData() != null && entity.getErrorNo() == 0) {
			ChangeBankCardsActivity.getImageList(this.activity).add(entity.getData().getUrl());
		}
		// Upload the images one after another; after the last one open the next screen
		if (this.imageIndex < 4) {
			// For example, the reply for index 3 starts index 4, and the reply for index 4 ends
			// the chain.
			ChangeBankCardsActivity.uploadImageAt(this.activity, this.imageIndex + 1);
		} else {
			ChangeBankCardsActivity.closeProgress(this.activity);
			final Bundle bundle = new Bundle();
			bundle.putStringArrayList("info", ChangeBankCardsActivity.getImageList(this.activity));
			ChangeBankCardsActivity.launchActivity(this.activity, AlterBankCardActivity.class, bundle);
			this.activity.finish();
		}
	}
}
