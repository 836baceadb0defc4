/*
 * Enables the bind button of the security-question screen only when the second answer input and
 * the edited text s are both non-empty, and disables it when s is cleared while the second answer
 * has text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.ModQuestionActivity;
import com.daldevan.anxindainew.R;

public class ModQuestionFirstFieldWatcher implements TextWatcher{
	final ModQuestionActivity activity ;
	public ModQuestionFirstFieldWatcher(ModQuestionActivity activity){
		this.activity = activity;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		
		String answer2 = ModQuestionActivity.getAnswer2Input(activity).getText().toString();
		
		// With the second answer empty the button is left unchanged, even if s has text.
		if(!answer2.equals("")){
			if(!s.toString().equals("")){
				//激活按钮
				ModQuestionActivity.getBindButton(activity).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btndenglubg));
				ModQuestionActivity.getBindButton(activity).setClickable(true);
			} else{
				//默认不可点击
				ModQuestionActivity.getBindButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.btn_unpress));
				ModQuestionActivity.getBindButton(activity).setClickable(false);
			}
		}
		
	}

}
