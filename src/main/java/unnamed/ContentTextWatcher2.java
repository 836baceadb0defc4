/*
 * Keeps the static publishContent in step with the content field. After every edit it copies the
 * field's full current text, rather than the Editable it is given.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.BbsPublishActivity;

public class ContentTextWatcher2 implements TextWatcher {
final BbsPublishActivity activity;
    
    public ContentTextWatcher2(BbsPublishActivity activity){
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
		//实时监听input
		BbsPublishActivity.publishContent = BbsPublishActivity.getContentEdit(activity).getText().toString();
	}
}
