/*
 * Dispatches messages for the owning LocationService by their what code. Code 1 passes a Location
 * to handleLocation, code 2 passes a string to the listener if one is set, and codes 3 and 4 send
 * a Location with different query suffixes.
 */
package unnamed;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

class LocationHandler extends Handler {

    final LocationService owner;

    LocationHandler(LocationService locationService) {
        this.owner = locationService;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message is dropped while this static flag is false.
        if (!com.baidu.location.g.af) return;

        switch (msg.what) {
            case 1:
                owner.handleLocation((Location) msg.obj);
                break;
            case 2:
                if (owner.listener != null) {
                    owner.listener.onResult((String) msg.obj);
                }
                break;
            case 3:
                owner.sendLocation("&og=1", (Location) msg.obj);
                break;
            case 4:
                owner.sendLocation("&og=2", (Location) msg.obj);
                break;
        }
    }
}
