/*
 * Supplies fixed SDK identification to GlobalConfig: a name, a version, an environment code from
 * ZZX, and an API key read from app configuration through DeviceIdProvider. The static fields hold
 * debug flags and display text.
 */
package unnamed;

import android.content.Context;

public final class ZzxOAuthProvider extends GlobalConfig implements AuthCallback {

    /**
     * 调试模式
     */
    public static boolean debugMode = false;

    /**
     * 显示调试信息
     */
    public static Boolean showDebugInfo = false;

    /**
     * 运行环境
     */
    public static final ZzxEnvironment environment = ZzxEnvironment.ZZX;

    @Override
    public final String getSdkName() {
        return "ZzxOAuth";
    }

    @Override
    public final String getSdkVersion() {
        return "2.2.1";
    }

    @Override
    public final String getSdkCm() {
        return environment.getCode();
    }

    @Override
    public final String getApiKey() {
        // The cast assumes the stored value is a String; context comes from the only constructor.
        return (String) DeviceIdProvider.getConfigValue(context,"com.welverex.sdk.api_key");
    }

    private Context context;

    public ZzxOAuthProvider(Context context) {
        this.context = context;
    }

    /**
     * Set at class load from the CUCC environment, while environment itself is ZZX.
     */
    public static String channelName = ZzxEnvironment.CUCC.getDisplayName();
    public static String copyrightName = "示例供应商";
    public static String copyrightLink = "@Copyright http://www.telecom.example";
    public static String copyrightWebsite = "@Copyright sdkvendor.example";
}
