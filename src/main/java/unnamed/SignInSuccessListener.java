/*
 * Each constructor sets one target and leaves the other null: the fragment form answers ApiRequest
 * through onSuccess(String), and the activity form answers HttpClient2 through onSuccess(String,
 * String). The two methods split the answer differently, since split keeps empty fields inside the
 * text and StringTokenizer skips them.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.MyBbsActivity;
import com.daldevan.anxindainew.ui.fragment.TabBBSGridFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The sign-in answer of the older forum page, read as BbsAcctountActivity reads it:
 * consecutive|missed|amount|rank|state with an optional time; state "0" means signed before today's
 * request. The older forum tab asks for the day's state (signed|missed|flag, flag "1" = signed
 * today) and hides its sign-in icon once the day is signed.
 */
public class SignInSuccessListener implements HttpClient2.SuccessCallback, ApiRequest.SuccessCallback {

	final MyBbsActivity activity;
	final TabBBSGridFragment fragment;

	public SignInSuccessListener(MyBbsActivity activity) {
		this.activity = activity;
		this.fragment = null;
	}

	public SignInSuccessListener(TabBBSGridFragment fragment) {
		this.activity = null;
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String content) {
		// split drops trailing empty strings, so "5|1|" gives two fields and leaves the icon as it
		// was; null counts as no fields.
		String[] fields = content == null ? new String[0] : content.split("\\|");
		if (fields.length == 3) {
			// Example: "5|1|1" hides the icon and "5|1|0" shows it.
			TabBBSGridFragment.getSignIcon(fragment)
					.setVisibility(fields[2].equals("1") ? View.INVISIBLE : View.VISIBLE);
		}
	}

	@Override
	public void onSuccess(String content, String tag) {
		// Loading is hidden before any check, so every outcome closes it.
		MyBbsActivity.hideLoading(activity);
		if (content == null || content.equals("")) {
			MyBbsActivity.getSignLayout(activity).setVisibility(View.VISIBLE);
			return;
		}
		List<String> fields = new ArrayList<String>();
		// Empty tokens are skipped, so "3||10|2|0" gives four fields and returns below with
		// nothing shown.
		StringTokenizer st = new StringTokenizer(content, "|");
		while (st.hasMoreTokens()) {
			fields.add(st.nextToken());
		}
		if (fields.size() < 5) {
			return;
		}
		String time = "";
		if (fields.size() > 5) {
			time = fields.get(5);
			// Turns a yyyy-MM-dd HH:mm:ss time into month, day, hour and minute; when parsing
			// fails, the raw text is kept.
			try {
				Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
				time = new SimpleDateFormat("MM月dd日 HH:mm ").format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		String state = fields.get(4);
		// Index 2 is not passed on, and state is passed both as text and as the test for "0".
		MyBbsActivity.showSignResult(activity, fields.get(0), fields.get(1), fields.get(3), state,
				state.equals("0"), time);
	}
}
