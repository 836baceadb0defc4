/*
 * Queries ConnectivityManager on every call, so the answer reflects the moment of the call.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Describes the current network connection for the feedback form.
 */
public class NetworkInfoCollector {
    private final Context context;

    public NetworkInfoCollector(Context context) {
        this.context = context;
    }

    /** The kind of the active network (e.g. "WIFI", "MOBILE"), or "NONE" when offline. */
    public String getNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated like having no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that is present but not connected, e.g. still connecting, also reports NONE.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getTypeName();
    }
}
