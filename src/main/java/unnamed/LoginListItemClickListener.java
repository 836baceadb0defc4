/*
 * Fills the login screen from a pick in the saved-login popup: the entry at the clicked position
 * puts its user name into the name field, its avatar is shown when it has a URL, and the popup
 * then closes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.LoginActivity;

public class LoginListItemClickListener implements AdapterView.OnItemClickListener {
	final LoginActivity activity;

	public LoginListItemClickListener (LoginActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null or empty saved list ignores the click and leaves the popup open; position indexes
		// this list directly, so it must be in the order the adapter shows.
		if(LoginActivity.getSavedLogins(activity) != null){
			if(LoginActivity.getSavedLogins(activity).size()!=0){
				//把点击项的内容赋值给用户名输入框
				LoginActivity.getUserNameField(activity).setText(LoginActivity.getSavedLogins(activity).get(position).getUser_name());
				//获取用户头像
				String userImgUrl = LoginActivity.getSavedLogins(activity).get(position).getUser_img();				
				// An empty URL skips loading and keeps the avatar that is showing now; a null URL
				// cannot pass this check, because equals is called on it.
				if(!userImgUrl.equals("")){
					LoginActivity.showUserImage(activity, LoginActivity.getUserImageView(activity),
							userImgUrl);
				}
						
				LoginActivity.getLoginPopup(activity).dismiss();
			}
		}	
	}

}
