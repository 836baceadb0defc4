/*
 * Turns the help reply into a list and puts a new adapter on the screen's list view.
 */
package unnamed;

import com.daldevan.anxindainew.NewUserHelpDetailActivity;

/**
 * 新人帮助：服务器返回的帮助内容（XML）解析后显示在列表中。
 */
public class HelpDataCallback implements ApiRequest.SuccessCallback {

	final NewUserHelpDetailActivity activity;

	public HelpDataCallback(NewUserHelpDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		try {
			// The list is stored on the activity first, so the adapter receives the parsed list. A
			// parse or adapter failure is only printed, and the list view stays as it was.
			NewUserHelpDetailActivity.setHelpList(activity, activity.parseHelpXml(response));
			NewUserHelpDetailActivity.getListView(activity).setAdapter(
					new HelpListAdapter(activity, NewUserHelpDetailActivity.getHelpList(activity)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
