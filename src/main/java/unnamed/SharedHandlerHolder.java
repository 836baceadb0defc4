/*
 * Holds a single, lazily created instance with one Handler, built on whichever thread first calls
 * getInstance. onPause and onStop do nothing, and isBusy and isReady both report false.
 */
package unnamed;

import android.os.Handler;

public class SharedHandlerHolder implements Controllable {
    public Handler handler = null;

    private static SharedHandlerHolder instance;


    private SharedHandlerHolder(){
        handler = new Handler();
    }

    public static SharedHandlerHolder getInstance(){
        if(instance == null){
            instance = new SharedHandlerHolder();
        }
        return instance;
    }

    public synchronized void onPause() {

    }

    public synchronized void onStop() {

    }

    public boolean isBusy() {
        return false;
    }

    public boolean isReady() {
        return false;
    }
}
