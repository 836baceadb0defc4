package unnamed;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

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

	static final AsyncHttpClient client = new AsyncHttpClient();
	/** The module API's requests (WebDataLoader) run one after another and answer in the order sent. */
	static final AsyncHttpClient serialClient = new AsyncHttpClient();
	static {
		serialClient.setThreadPool(Executors.newSingleThreadExecutor());
	}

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
				if (success != null) {
					success.onSuccess(responseString, tag);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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
