/*
 * Puts one HttpClient2 request behind a pair of simple callbacks and an optional loading view.
 * execute shows the view, sends the request and, on either outcome, hides the view before it calls
 * the matching callback. All the other public request methods are plain aliases that call execute.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.loopj.android.http.RequestParams;

/**
 * Posts the params to the url (through HttpClient2) and hands the answer body to the success
 * callback on the main thread; a failed request reaches the failure callback. A loading view, if
 * given, shows while the request runs.
 */
public class ApiRequest {

	public interface SuccessCallback {
		void onSuccess(String response);
	}

	public interface FailureCallback {
		void onFailure();
	}

	private HttpClient2 client;
	private View loadingView;

	public ApiRequest(String url, Context context, RequestParams params) {
		this(url, context, params, null);
	}

	public ApiRequest(String url, Context context, RequestParams params, View loadingView) {
		// The url, context and params are fixed here, so each ApiRequest stands for one request
		// that execute can send.
		this.client = new HttpClient2(url, context, params);
		this.loadingView = loadingView;
	}

	public void execute(final SuccessCallback success, final FailureCallback failure) {
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
		}
		// The tag is always empty, and the tag that HttpClient2 hands back is ignored in both
		// callbacks.
		client.request("", new HttpClient2.SuccessCallback() {
			@Override
			public void onSuccess(String response, String tag) {
				// The loading view is hidden before the caller's code runs, so the callback may
				// show it again or take the screen away.
				hideLoadingView();
				// Either callback may be null, which lets a caller skip handling one outcome.
				if (success != null) {
					success.onSuccess(response);
				}
			}
		}, new HttpClient2.ErrorCallback() {
			@Override
			public void onError(String tag) {
				hideLoadingView();
				if (failure != null) {
					failure.onFailure();
				}
			}
		});
	}

	private void hideLoadingView() {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * This method and the ones after it differ only in name; each one calls execute with the same
	 * arguments.
	 */
	public void send(SuccessCallback success, FailureCallback failure) {
		execute(success, failure);
	}

	public void request(SuccessCallback success, FailureCallback failure) {
		execute(success, failure);
	}

	public void post(SuccessCallback success, FailureCallback failure) {
		execute(success, failure);
	}

	public void get(SuccessCallback success, FailureCallback failure) {
		execute(success, failure);
	}

	public void submit(SuccessCallback success, FailureCallback failure) {
		execute(success, failure);
	}

	public void load(SuccessCallback success, FailureCallback failure) {
		execute(success, failure);
	}

	public void sendWithErrorHandler(SuccessCallback success, FailureCallback failure) {
		execute(success, failure);
	}

	public void sendWithErrorListener(SuccessCallback success, FailureCallback failure) {
		execute(success, failure);
	}
}
