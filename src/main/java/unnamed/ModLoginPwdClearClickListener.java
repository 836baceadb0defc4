/*
 * Clears the confirm-password field when the error icon is tapped, hides the icon and restores the
 * field's normal selector background, reaching the activity through its owning
 * ModLoginPwdConfirmWatcher.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ModLoginPwdActivity;
import com.daldevan.anxindainew.R;

class ModLoginPwdClearClickListener implements View.OnClickListener{
	final ModLoginPwdConfirmWatcher owner;
	
	ModLoginPwdClearClickListener(ModLoginPwdConfirmWatcher owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// If the confirm field is null the tap does nothing, so the icon and background stay as
		// they are.
		if(ModLoginPwdActivity.getConfirmPwdInput(owner.activity) != null){
			ModLoginPwdActivity.getConfirmPwdInput(owner.activity).setText("");
			ModLoginPwdActivity.getErrorIcon(owner.activity).setVisibility(View.GONE);
			ModLoginPwdActivity.getConfirmPwdInput(owner.activity).setBackgroundResource(R.drawable.edittext_selector);
		}
	}
}
