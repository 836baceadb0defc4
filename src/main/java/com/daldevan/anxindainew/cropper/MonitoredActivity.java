/*
 * Base activity that keeps a registry of lifecycle listeners and forwards its create, start, stop
 * and destroy callbacks to each of them, always after the superclass step has run. Listeners
 * register through addLifecycleListener, are notified in registration order, and are dropped with
 * removeLifecycleListener. LifecycleAdapter gives empty bodies for every callback, so a listener
 * can override only the ones it needs.
 */
package com.daldevan.anxindainew.cropper;

import android.os.Bundle;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

import java.util.ArrayList;

public class MonitoredActivity extends BaseOnClickFragmentActivity {

    /**
     * Registration order is notification order. Each callback iterates this list directly, so a
     * listener must not add or remove listeners from inside a callback, or the ArrayList iterator
     * throws ConcurrentModificationException.
     */
    private final ArrayList<LifecycleListener> lifecycleListeners = new ArrayList<LifecycleListener>();

    /**
     * Every method is empty, so subclassing this and overriding a single callback is enough;
     * callbacks that are not overridden do nothing.
     */
    public static class LifecycleAdapter implements LifecycleListener {

        @Override
        public void onActivityCreated(MonitoredActivity activity) {
        }

        @Override
        public void onActivityDestroyed(MonitoredActivity activity) {
        }

        @Override
        public void onActivityStarted(MonitoredActivity activity) {
        }

        @Override
        public void onActivityStopped(MonitoredActivity activity) {
        }

        @Override
        public void onPause(MonitoredActivity activity) {
        }

        @Override
        public void onResume(MonitoredActivity activity) {
        }
    }

    public interface LifecycleListener {

        public void onActivityCreated(MonitoredActivity activity);

        public void onActivityDestroyed(MonitoredActivity activity);

        public void onActivityStarted(MonitoredActivity activity);

        public void onActivityStopped(MonitoredActivity activity);

        public void onPause(MonitoredActivity activity);

        public void onResume(MonitoredActivity activity);
    }

    public void addLifecycleListener(LifecycleListener listener) {
        // contains compares with equals, so registering an equal listener twice is ignored and it
        // still gets each callback once.
        if (!lifecycleListeners.contains(listener))
            lifecycleListeners.add(listener);
    }

    public void removeLifecycleListener(LifecycleListener listener) {
        // Removing a listener that was never added leaves the list unchanged.
        lifecycleListeners.remove(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The super call runs before the listeners, so they see the activity after its own step is
        // done. A listener added after onCreate never gets onActivityCreated.
        super.onCreate(savedInstanceState);
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onActivityCreated(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onActivityDestroyed(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onActivityStarted(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onActivityStopped(this);
        }
    }
}
