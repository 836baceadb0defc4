/*
 * Watches the share text box. After each edit it stores the text on the activity and shows how
 * many characters remain out of 140, counting in GBK bytes so that a two-byte character costs one
 * and a single-byte character costs half.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.daldevan.anxindainew.ShareSendActivity;

import java.io.UnsupportedEncodingException;

public class ContentCounterWatcher implements TextWatcher {
	
	final ShareSendActivity activity;
	
	public ContentCounterWatcher(ShareSendActivity ac) {
		this.activity = ac;
	}

	@Override
	public void afterTextChanged(Editable s) {
		int counter;
		try{
			ShareSendActivity.setContent(activity, s.toString());
			// Example: "ab中" is 4 GBK bytes, so 140 - 4/2 shows 138. Integer division means a
			// single extra ASCII character may leave the count unchanged, and the number goes
			// negative once the limit is passed.
			counter = (int) s.toString().getBytes("gbk").length;
			// Remaining characters: 140 minus half the GBK byte count
			String contentString = 140 - counter/2 + "";
			Log.d("contentafter", contentString);
			ShareSendActivity.getCountText(activity).setText(contentString);
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int counter;
		try {
			// This only logs the byte count; the number shown on screen is set in
			// afterTextChanged.
			counter = (int) s.toString().getBytes("gbk").length;
			Log.d("contentafter", counter+"");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}
