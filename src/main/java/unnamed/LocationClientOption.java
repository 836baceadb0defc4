/*
 * Holds a set of location request settings as mutable fields with defaults, plus a copy
 * constructor, a field-by-field comparison and setters. setLocationMode turns a LocationMode into
 * the highAccuracy flag, and for Device_Sensors also into priority, then records the mode.
 * setCoorType accepts only three coordinate types and setSdkVersion truncates long input. isSameAs
 * tells a caller whether two option sets differ in any compared setting.
 */
package unnamed;

public final class LocationClientOption {

    public static final int DEFAULT_SCAN_SPAN = 1000;

    public static final int MIN_SCAN_SPAN = 3000;

    protected String coorType = "gcj02";

    protected String prodName = "detail";

    protected boolean highAccuracy = false;

    /**
     * Starts at 0; setScanSpan stores any int as given, zero and negative values included, with no
     * check against the span constants above.
     */
    protected int scanSpan = 0;

    /**
     * Default 12000; setTimeOut stores the value unchanged.
     */
    protected int timeOut = 12000;

    protected String sdkVersion = "SDK2.0";

    /**
     * Defaults to 1, the same value as PRIORITY_HIGH_ACCURACY. setAllAddress(true) also sets it to
     * 1, while only the Device_Sensors mode sets it to 3.
     */
    protected int priority = 1;

    protected boolean ignoreCache = false;

    protected boolean openGps = true;

    protected boolean unusedFlagO = false;

    protected boolean needAddress = false;

    /**
     * Only ever holds its default or a copied value, since no setter assigns it.
     */
    protected float distanceFilter = 500f;

    protected int retryCount = 3;

    protected String processName = "com.baidu.location.service_v2.9";

    protected boolean flagT = false;

    protected boolean needLocationDescribe = false;

    protected boolean ignoreKillProcess = false;

    protected LocationClientOption.LocationMode mode;

    protected static final int PRIORITY_HIGH_ACCURACY = 0x01;

    protected static final int PRIORITY_BATTERY_SAVING = 0x02;

    protected static final int PRIORITY_DEVICE_SENSORS = 0x03;

    public LocationClientOption() {

    }

    /**
     * Copies every field except unusedFlagO, which keeps its default false. The argument must be
     * non-null or the first read throws NullPointerException.
     */
    public LocationClientOption(LocationClientOption option) {
        this.coorType = option.coorType;
        this.prodName = option.prodName;
        this.highAccuracy = option.highAccuracy;
        this.scanSpan = option.scanSpan;
        this.timeOut = option.timeOut;
        this.sdkVersion = option.sdkVersion;
        this.priority = option.priority;
        this.ignoreCache = option.ignoreCache;
        this.needAddress = option.needAddress;
        this.distanceFilter = option.distanceFilter;
        this.retryCount = option.retryCount;
        this.processName = option.processName;
        this.openGps = option.openGps;
        this.flagT = option.flagT;
        this.needLocationDescribe = option.needLocationDescribe;
        this.ignoreKillProcess = option.ignoreKillProcess;
        this.mode = option.mode;
    }

    public boolean isHighAccuracy() {
        return highAccuracy;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    protected boolean isOpenGps() {
        return openGps;
    }

    public void setTimeOut(int timeout) {
        this.timeOut = timeout;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public String getProdName() {
        return prodName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public boolean isIgnoreCache() {
        return ignoreCache;
    }

    public void setHighAccuracy(boolean b) {
        highAccuracy = b;
    }

    public void setIgnoreCache(boolean ignoreCache) {
        this.ignoreCache = ignoreCache;
    }

    public void setSdkVersion(String sdkVersionString) {
        // Input of up to 64 characters is kept whole; a 70-character string keeps its first 64. A
        // null argument throws NullPointerException.
        sdkVersion = (sdkVersionString.length() > 64) ? sdkVersionString
                .substring(0, 64) : sdkVersionString;
    }

    /**
     * Set the location mode for this class
     *
     */
    public void setLocationMode(LocationMode locationMode) {
        // A null mode throws NullPointerException here, before any field changes. Hight_Accuracy
        // and Battery_Saving leave priority alone, so a priority of 3 set earlier by
        // Device_Sensors stays after switching to either of them.
        switch (locationMode) {
            case Hight_Accuracy:
                highAccuracy = true;
                break;

            case Battery_Saving:
                highAccuracy = false;
                break;

            case Device_Sensors:
                priority = PRIORITY_DEVICE_SENSORS;
                highAccuracy = true;
                break;

            default:
                // The exception leaves mode unchanged, because mode is assigned only after a
                // branch completes.
                throw new IllegalArgumentException("Illegal this mode : " + locationMode);
        }
        mode = locationMode;
    }

    public LocationMode getLocationMode() {
        return mode;
    }

    public void setNeedLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }

    /**
     * Set the format of coordinate type for next location result. The default
     * value is gcj02.
     *
     */
    public void setCoorType(String coorType) {
        // Matching ignores case, so "BD09LL" is stored as "bd09ll". Any other value, such as
        // "wgs84", is ignored and the previous type stays. A null argument throws
        // NullPointerException.
        String coor = coorType.toLowerCase();
        if (coor.equals("gcj02") || coor.equals("bd09") || coor.equals("bd09ll")) {
            this.coorType = coor;
        }
    }

    public String getCoorType() {
        return coorType;
    }

    public void setFlagT(boolean flag) {
        flagT = flag;
    }

    public boolean isSameAs(LocationClientOption locationClientOption) {
        // Compares every field the copy constructor copies except processName; strings use equals
        // and mode uses ==, so two null modes match. A fresh copy therefore compares as the same
        // as its source. The argument must be non-null.
        return
                coorType.equals(locationClientOption.coorType)
                        && prodName.equals(locationClientOption.prodName)
                        && highAccuracy == locationClientOption.highAccuracy
                        && scanSpan == locationClientOption.scanSpan
                        && timeOut == locationClientOption.timeOut
                        && sdkVersion.equals(locationClientOption.sdkVersion)
                        && ignoreCache == locationClientOption.ignoreCache
                        && priority == locationClientOption.priority
                        && retryCount == locationClientOption.retryCount
                        && needAddress == locationClientOption.needAddress
                        && distanceFilter == locationClientOption.distanceFilter
                        && openGps == locationClientOption.openGps && flagT == locationClientOption.flagT
                        && needLocationDescribe == locationClientOption.needLocationDescribe
                        && ignoreKillProcess == locationClientOption.ignoreKillProcess
                        && mode == locationClientOption.mode;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }


    public void setAllAddress(boolean bool) {
        // Passing false leaves prodName and priority as they were; nothing is reset.
        if (bool) {
            prodName = "all";
            priority = 1;
        }
    }

    public enum LocationMode {

        Hight_Accuracy,
        Battery_Saving,
        Device_Sensors

    }

}
