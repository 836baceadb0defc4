/*
 * Stand-in for the Umeng share SDK's platform enum (the SDK is not served by any registry), under
 * the name the app's code gives it. The package is that of the platform's client app.
 */
package unnamed;

public enum ShareMedia {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo");

    private final String appPackage;

    ShareMedia(String appPackage) {
        this.appPackage = appPackage;
    }

    /** The package of the platform's client app. */
    public String appPackage() {
        return appPackage;
    }
}
