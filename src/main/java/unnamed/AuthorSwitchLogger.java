/*
 * Listens for a QQ login result for the account fragment and, when one arrives, only writes a
 * debug log line stamped with the time since boot. The response itself is not read.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import com.daldevan.anxindainew.ui.fragment.TabAcctountOrLoginFragmentNew;

import org.json.JSONObject;

public class AuthorSwitchLogger extends TabAcctountOrLoginFragmentNew.QQLoginListener {
    final TabAcctountOrLoginFragmentNew fragment;

    public AuthorSwitchLogger(TabAcctountOrLoginFragmentNew fragment) {
        // fragment.super() binds the inner QQLoginListener superclass to this fragment instance,
        // which Java requires for a non-static inner superclass.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    protected void handleResult(JSONObject response) {
        Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
    }
}
