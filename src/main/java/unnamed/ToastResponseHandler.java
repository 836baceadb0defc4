/*
 * Handles async HTTP replies that only need to be acknowledged. On errorNo 0 it logs the server
 * message under RequestOwner.logTag, and when reloadOnSuccess is set it calls owner.reload().
 * Transport failures go to the owner's failure listener when one is set.
 */
package unnamed;

import com.daldevan.anxindainew.entity.BaseJsonEntity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class ToastResponseHandler extends AsyncHttpResponseHandler {
    final RequestOwner owner;
	private final boolean reloadOnSuccess;

	ToastResponseHandler(RequestOwner owner, boolean reloadOnSuccess) {
		this.owner = owner;
		this.reloadOnSuccess = reloadOnSuccess;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			BaseJsonEntity baseEntity = JsonUtil.fromJson(new String(responseBody), BaseJsonEntity.class);
			// A null entity or a nonzero errorNo does nothing; the failure listener hears only
			// about transport failures, never about error numbers.
			if (baseEntity != null && baseEntity.getErrorNo() == 0) {
				owner.logger.logWithTag(RequestOwner.logTag, baseEntity.getMessage());
				if (reloadOnSuccess) {
					owner.reload();
				}
			}
		} catch (Exception e) {
			// Parse errors are printed and otherwise ignored.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		if (owner.failureListener != null) {
			owner.failureListener.onFailure(owner.requestTag);
		}
		error.printStackTrace();
		error.printStackTrace();
	}
}
