/*
 * Stand-in for the Baidu location SDK's client (the SDK is not served by any registry; the app's
 * code holds its option and listener classes in this package). The device's position comes from
 * settings (system properties): location.latitude and location.longitude, with location.type
 * ("gps" or "network", default network), location.radius, location.speed, location.direction,
 * location.satellites, location.operators and location.address (given only when the option asks
 * for the full address). start hands one fix to every registered listener on the main thread;
 * without a position set, no fix comes.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final List<LocationCallback> listeners = new ArrayList<LocationCallback>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * The context is ignored in this stub, while the Baidu client uses it to bind its location
     * service.
     */
    public LocationClient(Context context) {
    }

    public void registerListener(LocationCallback listener) {
        listeners.add(listener);
    }

    public void setOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        final BDLocation fix = currentFix();
        // No listener is called in this case, while the Baidu client still hands its listeners a
        // fix whose loc type is an error code.
        if (fix == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (LocationCallback l : new ArrayList<LocationCallback>(listeners)) {
                    l.onReceiveLocation(fix);
                }
            }
        });
    }

    /**
     * Here stop only keeps a fix that is not yet posted from reaching the listeners, while the
     * Baidu client's stop also ends its location service.
     */
    public void stop() {
        started = false;
    }

    private BDLocation currentFix() {
        String lat = System.getProperty("location.latitude");
        String lon = System.getProperty("location.longitude");
        if (lat == null || lon == null) {
            return null;
        }
        BDLocation fix = new BDLocation();
        fix.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        fix.setLatitude(Double.parseDouble(lat));
        fix.setLongitude(Double.parseDouble(lon));
        fix.setRadius(Float.parseFloat(System.getProperty("location.radius", "0")));
        if ("gps".equals(System.getProperty("location.type"))) {
            fix.setLocType(BDLocation.TypeGpsLocation);
            fix.setSpeed(Float.parseFloat(System.getProperty("location.speed", "0")));
            fix.setDirection(Float.parseFloat(System.getProperty("location.direction", "0")));
            fix.setSatelliteNumber(Integer.parseInt(System.getProperty("location.satellites", "0")));
        } else {
            fix.setLocType(BDLocation.TypeNetWorkLocation);
            fix.setOperators(Integer.parseInt(System.getProperty("location.operators", "0")));
        }
        if ("all".equals(option.getProdName())) {
            fix.setAddrStr(System.getProperty("location.address"));
        }
        return fix;
    }
}
