/*
 * Subclass of TabAcctountFragment's inner QQAuthListener. It uses the qualified
 * fragment.super(null) call that subclasses of an inner class require. Its JSON result hook only
 * logs the elapsed realtime.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import com.daldevan.anxindainew.ui.fragment.TabAcctountFragment;

import org.json.JSONObject;

public class QQAuthListener
        extends TabAcctountFragment.QQAuthListener {

    final TabAcctountFragment fragment;

    public QQAuthListener(TabAcctountFragment fragment) {
        fragment.super(null);
        this.fragment = fragment;
    }

    @Override
    protected void onJsonResult(JSONObject json) {
        Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:"
                + SystemClock.elapsedRealtime());
    }

}
