/*
 * Success handler for the forum sign-in request: it stops refreshing and loading, splits the
 * pipe-delimited response into fields and passes them to showSignResult. A state of "0" is shown
 * as already signed; any other non-null state is shown as not already signed and also reloads user
 * info. The parsed values live in instance fields, so on the same instance a short later response
 * reuses the values from an earlier one.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

import com.daldevan.anxindainew.ui.BbsAcctountActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

/**
 * 论坛消息成功回调
 */
public class BbsMessageCallback implements HttpClient2.SuccessCallback {

	final BbsAcctountActivity activity;

	private String state;

	private String id;

	private String name;

	private String amount;

	private String balance;

	private String time;

	public BbsMessageCallback(BbsAcctountActivity activity) {
		this.activity = activity;
		time = "";
	}

	@SuppressLint({ "NewApi", "SimpleDateFormat" })
	@Override
	public void onSuccess(String content, String url) {
		BbsAcctountActivity.getSwipeRefresh(activity).setRefreshing(false);
		// An empty response makes the sign layout visible; parsing still runs, finds no tokens and
		// leaves the fields unchanged.
		if (content != null && content.equals("")) {
			BbsAcctountActivity.getSignLayout(activity).setVisibility(
					View.VISIBLE);
		}
		BbsAcctountActivity.dismissLoading(activity);
		List<String> lsit = new ArrayList<String>();
		// StringTokenizer skips empty tokens, so "a||b" yields two fields, not three; an empty
		// value from the server shifts every later field one position left.
		StringTokenizer st = new StringTokenizer(content, "|");
		while (st.hasMoreTokens()) {
			lsit.add(st.nextToken());
		}

		// Exactly five fields map to id, name, amount, balance and state; six or more also take
		// the sixth as time, and any further fields are ignored. Fewer than five change nothing.
		if (lsit.size() == 5) {
			try {
				id = lsit.get(0);
				name = lsit.get(1);
				amount = lsit.get(2);
				balance = lsit.get(3);
				state = lsit.get(4);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else if (lsit.size() > 5) {
			try {
				id = lsit.get(0);
				name = lsit.get(1);
				amount = lsit.get(2);
				balance = lsit.get(3);
				state = lsit.get(4);
				time = lsit.get(5);

				try {
					// Reformats the time from yyyy-MM-dd HH:mm:ss to a month月day日 hour:minute form
					// with a trailing space; on ParseException, time keeps the raw server text.
					SimpleDateFormat format1 = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					Date date1 = format1.parse(time);
					SimpleDateFormat format2 = new SimpleDateFormat(
							"MM月dd日 HH:mm ");
					time = format2.format(date1);
				} catch (ParseException e) {
					e.printStackTrace();
				}

			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		boolean isAlreadySigned = false;

		// A null state means no response of five or more fields has been parsed on this instance,
		// so no result is shown.
		if (state != null) {
			if (state.equals("0")) {
				isAlreadySigned = true;

				BbsAcctountActivity.showSignResult(activity, id, name, balance,
						state, isAlreadySigned, time);
			} else {
				isAlreadySigned = false;

				BbsAcctountActivity.showSignResult(activity, id, name, balance,
						state, isAlreadySigned, time);
				BbsAcctountActivity.reloadUserInfo(activity);
			}
		}

	}
}
