/*
 * Reuses LoginActivity's QqLoginListener but replaces its JSON handling with nothing more than a
 * debug log of the time since boot.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import com.daldevan.anxindainew.LoginActivity;

import org.json.JSONObject;

public class AuthorSwitchListener extends LoginActivity.QqLoginListener {	
	final LoginActivity activity;

	public AuthorSwitchListener(LoginActivity activity) {
		// The qualified super call binds the enclosing LoginActivity, which is needed because
		// QqLoginListener is an inner class.
		activity.super();
		this.activity = activity;
	}

	@Override
	protected void handleJsonResult(JSONObject response) {
		Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
	}
}
