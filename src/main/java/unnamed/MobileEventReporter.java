/*
 * Posts one mobile event record to the API through HttpClient2. It sends the "NoToken" action, the
 * AddMobileEventRecord command, platform 2 and the stored user id, and its callbacks only log or
 * ignore the result. The page-name and flag constants here match those in StatisticsSender.
 */
package unnamed;

import android.content.Context;

import com.loopj.android.http.RequestParams;

public class MobileEventReporter {
	private Context context;
	private AppPreferences prefs;

	public MobileEventReporter(Context context) {
		this.context = context;
		prefs = new AppPreferences(this.context);
	}

	public void reportMobileEvent() {
		RequestParams params = new RequestParams();
		params.put("action", "NoToken");
		params.put("cmd", "AddMobileEventRecord");
		params.put("pl", 2);
		// An empty uid is sent when no user id is stored, so the event still goes out before any
		// login.
		params.put("uid", prefs.getString("userid", ""));
		HttpClient2 client = new HttpClient2("http://pub.lender.example/Api.aspx", context, params);
		// The empty first argument is passed through to HttpClient2.post unchanged.
		client.post("", new EventSuccessListener(this),
				new EventFailureListener(this));
	}

	public static final String REGIST_PAGE = "regist.aspx";
	public static final String AUTH_PAGE = "authentication.aspx";
	public static final String PAY_PAGE = "pay.aspx";
	public static final String INVEST_PAGE = "invest.aspx";
	public static final String WITHDRAW_PAGE = "withdraw.aspx";
	public static final String POSTING_PAGE = "posting.aspx";
	public static final String DOWNLOAD_PAGE = "download.aspx";
	public static final String CLIENT_TYPE = "3";
	public static final String FLAG_ENABLED = "1";

}
