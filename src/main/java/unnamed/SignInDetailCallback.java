/*
 * Parses a pipe-separated sign-in reply into signed and missed day counts, a sign flag and dialog
 * text. It updates the record label and signed state, then opens a dialog whose dismissal reloads
 * the user's info.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.daldevan.anxindainew.BbsSignInActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class SignInDetailCallback implements HttpClient2.SuccessCallback {
	final BbsSignInActivity owner;
	private String signedDays;
	private String missedDays;
	private String signFlag;
	private String dialogMessage;
	private String dialogTitle;
	private String signDate;

	public SignInDetailCallback(BbsSignInActivity signInActivity) {
		this.owner = signInActivity;
		this.signDate = "";
	}

	@SuppressLint({ "NewApi", "SimpleDateFormat" })
	@Override
	public void onSuccess(String info, String flag) {
		BbsSignInActivity.callDismissLoading(owner);

		List<String> array = new ArrayList<String>();
		// StringTokenizer skips empty fields, so "3||1" yields two tokens, not three, and later
		// fields shift left.
		StringTokenizer st = new StringTokenizer(info, "|");

		while (st.hasMoreTokens()) {
			array.add(st.nextToken());
		}

		// Field order: signed days, missed days, flag, dialog message, dialog title; a sixth field
		// is a date reformatted for display.
		if (array.size() == 5) {
			try {
				this.signedDays = array.get(0);
				this.missedDays = array.get(1);
				this.signFlag = array.get(2);
				this.dialogMessage = array.get(3);
				this.dialogTitle = array.get(4);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else if (array.size() > 5) {
			try {
				this.signedDays = array.get(0);
				this.missedDays = array.get(1);
				this.signFlag = array.get(2);
				this.dialogMessage = array.get(3);
				this.dialogTitle = array.get(4);
				this.signDate = array.get(5);
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				try {
					// Converts from the yyyy-MM-dd HH:mm:ss form to a month-day hour:minute label;
					// if parsing fails, signDate keeps the raw text.
					Date d = simpleDateFormat.parse(signDate);// 将字符串转换成日期类型
					// 如果想得到显示效果，那就进行格式化输出
					simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm ");
					signDate = simpleDateFormat.format(d);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		// With one to four fields, the counts and title keep values from earlier calls or stay
		// null, so no dialog opens unless a title was set before.
		if (array.size() != 0) {
			String sb = "已经签到" + this.signedDays + "天，漏签" + this.missedDays
					+ "天 ";
			BbsSignInActivity.getSignRecordText(owner).setText(sb);

			if (this.dialogTitle != null) {
				// Flag "0" counts as signed in.
				boolean signed = this.signFlag.equals("0");
				BbsSignInActivity.setSignedIn(owner, signed);

				SignInDoneCallback callback = new SignInDoneCallback(this);
				new CustomAlertDialog(owner, callback, this.dialogTitle,
						this.dialogMessage);
			}
		}
	}
}
