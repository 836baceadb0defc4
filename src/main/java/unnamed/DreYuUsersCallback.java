/*
 * Success handler for the users request on DreYuEShengXiActivity: it hides loading first, parses
 * the response with parseMsg2 and binds the data only when both the entity and its data are
 * non-null.
 */
package unnamed;

import com.daldevan.anxindainew.entity.UsersEntity;
import com.daldevan.anxindainew.ui.DreYuEShengXiActivity;

public class DreYuUsersCallback implements ApiRequest.SuccessCallback {

	final DreYuEShengXiActivity activity;

	private UsersEntity usersEntity;

	public DreYuUsersCallback(DreYuEShengXiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content) {
		DreYuEShengXiActivity.dismissLoading(activity);

		try {

			usersEntity = activity.parseMsg2(content);

			if (usersEntity != null && usersEntity.getData() != null) {

				DreYuEShengXiActivity.bindData(activity,
						usersEntity.getData());
			}

		} catch (Exception e) {
			// Parse or bind exceptions are only printed; loading was already dismissed, so the
			// screen does not stay in its loading state.
			e.printStackTrace();
		}
	}

}
