/* Stand-in for the Umeng share SDK's log switch (the SDK is not served by any registry), under the name the app's code gives it. */
package unnamed;

public class UmengConfig {
    public static boolean enabled = true;
}
