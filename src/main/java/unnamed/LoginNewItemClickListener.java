/*
 * Applies a pick from the new login screen's history dropdown. The entry at the clicked position
 * is cast to LoginListData, its user name fills the name input, its avatar loads when the URL is
 * non-empty, and the dropdown is then dismissed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.LoginActivityNew;
import com.daldevan.anxindainew.domain.LoginListData;

public class LoginNewItemClickListener implements AdapterView.OnItemClickListener {
	final LoginActivityNew activity;

	public LoginNewItemClickListener(LoginActivityNew activity) {
		this.activity = activity;
	}

	/**
	 * 选择用户名
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// A null or empty history list makes the click do nothing and leaves the dropdown open.
		if (LoginActivityNew.getLoginList(activity) != null) {
			if (LoginActivityNew.getLoginList(activity).size() != 0) {
				//把点击项的内容赋值给用户名输入框
				LoginActivityNew.getNameInput(activity).setText(((LoginListData) LoginActivityNew.getLoginList(activity).get(position)).getUser_name());
				//获取用户头像
				String userImgUrl = ((LoginListData) LoginActivityNew.getLoginList(activity).get(position)).getUser_img();				
				// With an empty URL the current image stays; the dropdown still closes below.
				if (!userImgUrl.equals("")) {
					LoginActivityNew.displayImageFor(activity, LoginActivityNew.getUserImage(activity), userImgUrl);
				}			
				//关闭本地登录历史记录列表
				LoginActivityNew.getDropDown(activity).dismiss();
			}
		}

	}

}
