/* Stand-in for a helper of the quick-pay SDK the recharge screen uses (not served by any registry): reads a pay result, shows a message. */
package com.daldevan.anxindainew.lianlian;

import android.app.Activity;
import android.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseHelper {

    /** The pay result as JSON; an empty object when it is none. */
    public static JSONObject string2JSON(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    public static void showDialog(Activity context, String title, String message, int icon) {
        new AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message)
                .setPositiveButton("确定", null).show();
    }
}
