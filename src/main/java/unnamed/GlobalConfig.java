/*
 * Process-wide mutable settings: a debug flag, an enabled flag and a string map.
 */
package unnamed;

import java.util.HashMap;

public class GlobalConfig {
    static HashMap<String, String> values = new HashMap();
    /**
     * Classes that copy this into a static final field read it only once, when they load.
     */
    public static boolean debug = false;
    public static boolean enabled = true;
}
