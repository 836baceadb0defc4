/*
 * Copies the title field's whole text into a static draft field after every edit; the other two
 * TextWatcher callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.PublishActivity;

/**
 * Keeps the publish page's draft title current; the page saves the draft when it stops.
 */
public class TitleTextWatcher implements TextWatcher {
	final PublishActivity activity;

	public TitleTextWatcher(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The field is static, so the draft is shared by every instance of the page and outlives
		// the instance that wrote it.
		PublishActivity.draftTitle = s.toString();
	}
}
