/*
 * One POST of form params goes through async-http, and the caller's tag comes back in the
 * callbacks so one handler can tell several requests apart. Every instance uses the shared static
 * client unless httpClient is switched to serialClient, whose single-thread pool runs requests one
 * at a time. Both clients are OwnContextClient, which wraps the shared HttpContext for each
 * request. send, execute, post, load, sendPost and sendRequest all lead to request.
 */
package unnamed;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import java.util.concurrent.Executors;

/**
 * Posts the params to the url through async-http. The answer body comes back with the caller's tag
 * on the thread that sent the request (the main thread); a failed request hands the tag to the
 * error callback.
 */
public class HttpClient2 {

	public interface SuccessCallback {
		void onSuccess(String response, String tag);
	}

	public interface ErrorCallback {
		void onError(String tag);
	}

	/**
	 * Gives each request a context of its own over the client's shared one: httpclient keeps the
	 * request's connection in it, and requests that run side by side must not read each other's.
	 */
	static class OwnContextClient extends AsyncHttpClient {
		@Override
		protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
				HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
			// A BasicHttpContext built on a parent reads values it does not hold from the shared
			// context, while attributes set during this request stay in the child.
			return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType,
					responseHandler, context);
		}
	}

	/**
	 * The default for every instance; its pool can run several requests at once, so their answers
	 * can arrive in any order.
	 */
	static final AsyncHttpClient client = new OwnContextClient();
	/** The module API's requests (WebDataLoader) run one after another and answer in the order sent. */
	static final AsyncHttpClient serialClient = new OwnContextClient();
	static {
		// With a single worker thread, a request starts only after the one before it has finished.
		serialClient.setThreadPool(Executors.newSingleThreadExecutor());
	}

	/**
	 * Package-private so code in this package can point an instance at serialClient before calling
	 * request.
	 */
	AsyncHttpClient httpClient = client;

	private String url;
	private Context context;
	private RequestParams params;

	public HttpClient2(String url, Context context, RequestParams params) {
		this.url = url;
		this.context = context;
		this.params = params;
	}

	public void request(final String tag, final SuccessCallback success, final ErrorCallback error) {
		httpClient.post(context, url, params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				// A null callback is allowed; the answer is then dropped. TextHttpResponseHandler
				// sends a status of 300 or more to onFailure rather than here.
				if (success != null) {
					success.onSuccess(responseString, tag);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// The status, body and exception are not passed on; the caller learns only which
				// tag failed.
				if (error != null) {
					error.onError(tag);
				}
			}
		});
	}

	public void send(String tag, SuccessCallback success, ErrorCallback error) {
		request(tag, success, error);
	}

	public void execute(String tag, SuccessCallback success, ErrorCallback error) {
		request(tag, success, error);
	}

	public void post(String tag, SuccessCallback success, ErrorCallback error) {
		request(tag, success, error);
	}

	public void load(String tag, SuccessCallback success, ErrorCallback error) {
		request(tag, success, error);
	}

	public void sendPost(String tag, SuccessCallback success, ErrorCallback error) {
		request(tag, success, error);
	}

	public void sendRequest(String tag, SuccessCallback success, ErrorCallback error) {
		request(tag, success, error);
	}
}
