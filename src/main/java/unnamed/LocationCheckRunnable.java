/*
 * Runnable that asks its owning LocationService2 to request a location, but only while the static
 * boolean af on the Baidu location class g is true.
 */
package unnamed;

/**
 * 按百度定位SDK的状态标志决定是否请求一次定位
 */
class LocationCheckRunnable implements Runnable{
    final LocationService2 owner;

    LocationCheckRunnable(final LocationService2 owner) {
        this.owner = owner;
    }

    @Override
    public void run(){
        if(com.baidu.location.g.af) {
             owner.requestLocation();
        } 
    }
}
