/* Stand-in for the Umeng share SDK (not served by any registry): its global settings that the app sets. */
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
    public static boolean IsToastTip = true;
    public static String REDIRECT_URL = "";
    public static Dialog dialog;
}
