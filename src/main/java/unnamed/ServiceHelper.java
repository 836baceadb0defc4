/*
 * Declares a pluggable handler with Service-style start, bind and destroy callbacks, plus intent
 * matching, attachment and a rate.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public interface ServiceHelper {
    boolean canHandle(Intent intent);
    void attach(Context context);
    int  onStartCommand(Intent intent, int flags, int startId);
    IBinder onBind(Intent intent) ;
    double getRate();
    void onDestroy();
}
