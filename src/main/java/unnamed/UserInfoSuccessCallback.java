/*
 * Fills the forum tab header from a user-info response: avatar, nickname, level badge, sign-in
 * streak and post counts. Each part is touched only when its field is present, so a missing field
 * leaves that view as it was. The response's avatar and nickname are saved to preferences under
 * keys ending in _bbs. A missing avatar falls back to the general user_img_path preference.
 */
package unnamed;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.retrofit.ParserBody;
import com.daldevan.anxindainew.retrofit.ParserData;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;
import com.daldevan.anxindainew.ui.fragment.TabBBSFragmentNew;

public class UserInfoSuccessCallback implements RetrofitUtils.SuccessCallBack{
	final TabBBSFragmentNew fragment;
	
	public UserInfoSuccessCallback(TabBBSFragmentNew bbsFragment){
		fragment = bbsFragment;
	}

	@Override
	public void onSuccess(ParserData data) {
		if ((data != null) && (data.getBody() != null)) {
			ParserBody bbsUserInfo = data.getBody();
			if (bbsUserInfo != null) {
				EmptyLog.logMessage("BbsUserInfo:" + bbsUserInfo.toString());
				if (!TextUtils.isEmpty(bbsUserInfo.getUserimg())) {
					TabBBSFragmentNew.getHeaderUserPhoto(fragment).setVisibility(View.VISIBLE);
					TabBBSFragmentNew.loadUserPhoto(fragment, TabBBSFragmentNew.getHeaderUserPhoto(fragment),
							bbsUserInfo.getUserimg());
					TabBBSFragmentNew.getPreferences(fragment).saveString("user_img_path_bbs",
							bbsUserInfo.getUserimg());
				} else {
					// The fallback reads user_img_path, not the user_img_path_bbs key written in
					// the branch above.
					String storedImagePath = TabBBSFragmentNew.getPreferences(fragment).getString("user_img_path", "");
					// The photo view is made visible even when no stored path exists, so it keeps
					// whatever image it already holds.
					TabBBSFragmentNew.getHeaderUserPhoto(fragment).setVisibility(View.VISIBLE);
					if (!storedImagePath.equals("")) {
						TabBBSFragmentNew.loadUserPhoto(fragment, TabBBSFragmentNew.getHeaderUserPhoto(fragment),
								TabBBSFragmentNew.getPreferences(fragment).getString("user_img_path", ""));
					}
				}
				if (!TextUtils.isEmpty(bbsUserInfo.getNickname())) {
					TabBBSFragmentNew.getPreferences(fragment).saveString("user_nick_name_bbs",
							bbsUserInfo.getNickname());
					TabBBSFragmentNew.getHeaderUserName(fragment).setVisibility(View.VISIBLE);
					// Names of up to 10 characters are shown whole. Longer names are cut to their
					// first 9 characters plus "...", so a 12-character name shows as 9 characters
					// and "...".
					if (bbsUserInfo.getNickname().length() <= 10) {
						TabBBSFragmentNew.getHeaderUserName(fragment).setText(bbsUserInfo.getNickname());
					} else {
						TabBBSFragmentNew.getHeaderUserName(fragment).setText(
								new StringBuilder(String.valueOf(bbsUserInfo.getNickname().substring(0, 9))).append(
										"...").toString());
					}
				}
				if (!TextUtils.isEmpty(bbsUserInfo.getGoldgroup())) {
					TabBBSFragmentNew.getHeaderUserLevel(fragment).setVisibility(View.VISIBLE);
					TabBBSFragmentNew.getHeaderUserLevel(fragment).setText(
							new StringBuilder(String.valueOf(bbsUserInfo.getGoldgroup())).append("  ").toString());
					// Linear search for the group name; the icon at the same index in the level
					// icons is applied. No match leaves the drawable unchanged, and if a name
					// repeats, the last match wins.
					for (int i = 0; i < TabBBSFragmentNew.getLevelNames(fragment).length; i++) {
						if (bbsUserInfo.getGoldgroup().equals(TabBBSFragmentNew.getLevelNames(fragment)[i])) {
							TabBBSFragmentNew.setLevelDrawable(fragment,TabBBSFragmentNew.getHeaderUserLevel(fragment), TabBBSFragmentNew.getLevelIcons(fragment)[i]);
						}
					}
				}
				ParserBody.SignInfo signInfo = bbsUserInfo.getSignInfo();
				if (signInfo != null) {
					// Html.fromHtml renders the streak and missed-day counts in the given font
					// color.
					TabBBSFragmentNew.getSignAndGoldInfo(fragment).setText(
							Html.fromHtml(new StringBuilder("已连续签到 <font color=\"#d54542\">").append(
									signInfo.getContinuous()).append("</font> 天，漏签 <font color=\"#d54542\">")
									.append(signInfo.getInterrupt()).append("</font> 天").toString()));
					// refreshing becomes true only when getHasSignIn() is 0, and it picks the
					// button image: 0 gives bbs_top_sign_no, any other value gives
					// bbs_top_sign_yes.
					fragment.refreshing = (signInfo.getHasSignIn() == 0);
					if (!fragment.refreshing) {
						TabBBSFragmentNew.getSignButton(fragment).setImageResource(R.drawable.bbs_top_sign_yes);
					} else {
						TabBBSFragmentNew.getSignButton(fragment).setImageResource(R.drawable.bbs_top_sign_no);
					}
					TabBBSFragmentNew.getSignButton(fragment).setVisibility(View.VISIBLE);
				}

				ParserBody.StaticsInfo staticsInfo = bbsUserInfo.getStaticsInfo();
				// Post statistics are set only when the stats object is present; otherwise the
				// earlier text stays.
				if (staticsInfo != null) {
					TabBBSFragmentNew.getInvitationNum(fragment).setText(
							Html.fromHtml(new StringBuilder("今日发帖 <font color=\"#333333\">").append(
									staticsInfo.getTodayposts()).append(
									"</font>, 昨日发帖 <font color=\"#333333\">").append(
									staticsInfo.getYesterdayposts()).append(
									"</font>, 总贴数 <font color=\"#333333\">").append(staticsInfo.getTotalpost())
									.append("</font>").toString()));
				}
			}
		}
	}

}
