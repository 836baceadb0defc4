package com.daldevan.anxindainew.lianlian;

import android.app.Activity;
import android.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers for the payment result: its JSON text as an object, and a message dialog.
 */
public class BaseHelper {

    /** The JSON object of a result text; an empty object when it is not JSON. */
    public static JSONObject string2JSON(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    public static void showDialog(Activity activity, String title, String message, int icon) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setIcon(icon)
                .setPositiveButton("确定", null).show();
    }
}
