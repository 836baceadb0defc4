/*
 * Parses a pipe-separated sign-in status reply into signed days, missed days and a flag. It shows
 * the counts, then sets the signed state and the button label from the flag.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.daldevan.anxindainew.BbsSignInActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class SignInStatusCallback implements HttpClient2.SuccessCallback {
	private String signFlag;
	private String missedDays;
	private String signedDays;
	final BbsSignInActivity owner;

	public SignInStatusCallback(BbsSignInActivity signInActivity) {
		this.owner = signInActivity;
	}

	@SuppressLint({ "NewApi", "SimpleDateFormat" })
	@Override
	public void onSuccess(String info, String flag) {
		List<String> array = new ArrayList<String>();
		StringTokenizer st = new StringTokenizer(info, "|");

		while (st.hasMoreTokens()) {
			array.add(st.nextToken());
		}

		// A reply with fewer than three fields ends in a caught IndexOutOfBoundsException; fields
		// already read are kept, and later ones keep values from earlier calls.
		if (array.size() != 0) {
			try {
				this.signedDays = array.get(0);
				this.missedDays = array.get(1);
				this.signFlag = array.get(2);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}

		if (array.size() != 0) {
			String sb = "已经签到" + this.signedDays + "天，漏签"
					+ this.missedDays + "天 ";
			BbsSignInActivity.getSignRecordText(owner).setText(sb);

			if (this.signFlag != null) {
				// Flag "0" sets signed to true and labels the button 签到; any other flag sets false
				// and labels it 已签到.
				boolean signed = this.signFlag.equals("0");
				BbsSignInActivity.setSignedIn(owner, signed);
				if (!signed) {
					BbsSignInActivity.getSignInButton(owner).setText("已签到");
				} else {
					BbsSignInActivity.getSignInButton(owner).setText("签到");
				}
			}
		}
	}
}
