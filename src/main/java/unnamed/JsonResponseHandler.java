/*
 * Handles async HTTP replies whose JSON carries an error number. It parses the body into
 * BaseJsonEntity with Gson, asks RequestOwner to log in again on error -99, and otherwise hands
 * the raw body to the owner's success listener along with the owner's request tag. A null parse,
 * malformed JSON or a transport failure goes to the failure listener, but only when one is set.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.daldevan.anxindainew.entity.BaseJsonEntity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class JsonResponseHandler extends AsyncHttpResponseHandler {
    final RequestOwner owner;

	JsonResponseHandler(RequestOwner owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		Gson gson = new Gson();
		try {
			BaseJsonEntity baseEntity = gson.fromJson(new String(responseBody), BaseJsonEntity.class);
			if (baseEntity != null) {
				if (baseEntity.getErrorNo() == -99) {// 重新登录
					owner.handleRelogin(true);
				} else {
					// The raw body is passed on rather than the parsed entity, so the listener can
					// parse it into its own type.
					owner.successListener.onSuccess(new String(responseBody), owner.requestTag);
				}
			} else {
				if (owner.failureListener != null) {
					owner.failureListener.onFailure(owner.requestTag);
				}
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			if (owner.failureListener != null) {
				// Malformed JSON is reported to the failure listener in the same way as a null
				// parse.
				owner.failureListener.onFailure(owner.requestTag);
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// A transport failure reaches the listener before the error is printed.
		if (owner.failureListener != null) {
			owner.failureListener.onFailure(owner.requestTag);
		}
		error.printStackTrace();
	}
}
