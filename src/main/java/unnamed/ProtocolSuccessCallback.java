/*
 * Handles the agreement request's reply through the activity's parseEntity and showHtml.
 */
package unnamed;

import com.daldevan.anxindainew.entity.XieXiEntity;
import com.daldevan.anxindainew.ui.YuEShengXiXieYiActivity;

/**
 * The agreement's HTML arrived: it is shown in the page's web view.
 */
public class ProtocolSuccessCallback implements ApiRequest.SuccessCallback {
	final YuEShengXiXieYiActivity activity;

	public ProtocolSuccessCallback(YuEShengXiXieYiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		// Loading is hidden before parsing, so it goes away even when parseEntity returns null or
		// the data is missing. In those cases nothing is shown.
		YuEShengXiXieYiActivity.hideLoading(activity);
		XieXiEntity entity = activity.parseEntity(response);
		if (entity != null && entity.getData() != null) {
			YuEShengXiXieYiActivity.showHtml(activity, entity.getData());
		}
	}
}
