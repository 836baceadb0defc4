/*
 * Praise button handler for one SpringPhotoAdapter row. A logged-in user with a non-empty stored
 * user id gets a loading dialog and a praise request for the row's first child entry. A logged-out
 * user gets a cancel/login dialog, and confirming it opens LoginActivity.
 */
package unnamed;

import android.view.View;

class PraiseClickListener2 implements View.OnClickListener {

	private final int position;
	final SpringPhotoAdapter adapter;

	PraiseClickListener2(SpringPhotoAdapter adapter,final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.prefs.getBoolean("isdenglu", false)) {
			String uid = adapter.prefs.getString("userid", "");
			// A user who is logged in but has an empty stored id is ignored without any message.
			if (!uid.equals("")) {
				adapter.showLoading();
				adapter.submitPraise(
						adapter.context,
						adapter.springList.get(position).getChild_list().get(0)
								.getTid(), uid, adapter.springList
								.get(position).getChild_list().get(0));
			}
		} else {
			CustomAlertDialog.ConfirmCallback callback = new LoginRedirectListener(this);

			CustomAlertDialog.DismissCallback cancel = new CancelListener(this);
			new CustomAlertDialog(adapter.context, callback, cancel,
					"取消", "登录", "您还没有登录，请登录后投票").show();
		}
	}
}
