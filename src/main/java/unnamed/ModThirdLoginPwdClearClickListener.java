/*
 * Clears the confirm field of the third-party password screen when the error icon is tapped,
 * hiding the icon and restoring the normal selector background; it reaches the activity through
 * its owning ModThirdLoginPwdWatcher.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ModThirdLoginPwdActivity;
import com.daldevan.anxindainew.R;

class ModThirdLoginPwdClearClickListener implements View.OnClickListener{
	final ModThirdLoginPwdWatcher owner;
	
	ModThirdLoginPwdClearClickListener(ModThirdLoginPwdWatcher owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// A null confirm field makes the tap do nothing.
		if(ModThirdLoginPwdActivity.getConfirmPwdEdit(owner.activity) != null){
			ModThirdLoginPwdActivity.getConfirmPwdEdit(owner.activity).setText("");
			ModThirdLoginPwdActivity.getErrorIcon(owner.activity).setVisibility(View.GONE);
			ModThirdLoginPwdActivity.getConfirmPwdEdit(owner.activity).setBackgroundResource(R.drawable.edittext_selector);
		}
	}
}
