package unnamed;

import com.baidu.location.BDLocation;

/**
 * Callback for receiving location data.
 * onReceiveLocation: called with the obtained location.
 */
public interface LocationCallback {
    /**
     * Invoked with the Baidu location result; implementations decide how to handle a null
     * location.
     */
    void onReceiveLocation(BDLocation location);
}
