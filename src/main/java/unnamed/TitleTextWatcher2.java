/*
 * Keeps the static publishTitle in step with the title field. After each edit it copies the
 * field's whole current text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.BbsPublishActivity;

public class TitleTextWatcher2 implements TextWatcher {
final BbsPublishActivity activity;
    
    public TitleTextWatcher2(BbsPublishActivity activity){
       this.activity = activity;
    }
    
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// The text is read from the title view, not from s, so publishTitle always holds the full
		// title.
		BbsPublishActivity.publishTitle = BbsPublishActivity.getTitleEdit(activity).getText().toString();
	}
}
