/*
 * Stand-in for the core of the one-key (carrier) mobile-number login SDK, whose own code the tree
 * lacks. There is no carrier here: the device's own number comes from a test's own call
 * (setDeviceNumber), else from the setting onekey.mobile (a system property); a device without
 * one gets no number. A sign-in with that number hands the host's listener code 100 and a token
 * [{"uid":<number as a long>,"m":"<number>","sm":"<number with its middle masked>"}]; a failure
 * hands it its code, "认证失败" and the reason. The session's static state is the SDK's global
 * setup (mode, listener, flags).
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.welverex.oauth.api.OAuthActivity;
import com.welverex.oauth.api.OAuthMode;
import com.welverex.oauth.api.OnAuthResultListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OAuthSession {
    public static final int CODE_SUCCESS = 100;
    public static final int CODE_FAILED = 100002;

    public static OAuthMode mode = OAuthMode.MOBILE;
    public static OnAuthResultListener resultListener;
    /** Whether the SDK's screen loads the host's xml layouts. */
    public static boolean logEnabled;
    /** The mobile network type the host set. */
    public static int authType;
    /** The sign-in times out after this many times 5 s. */
    public static int timeoutFactor = 1;
    private static String deviceNumber;

    public final Context context;
    public AuthCallback callback;
    public AuthTimeoutTimer countDownTimer;
    private ProgressDialog progress;
    private boolean finished;

    public OAuthSession(Context context) {
        this.context = context;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setSmsMode(int netType) {
        authType = netType;
    }

    /** A test's own call: the number of the device's SIM (null: none). */
    public static void setDeviceNumber(String mobile) {
        deviceNumber = mobile;
    }

    static String deviceNumber() {
        return deviceNumber != null ? deviceNumber : System.getProperty("onekey.mobile");
    }

    public void showProgress(String message) {
        if (context instanceof Activity) {
            progress = ProgressDialog.show(context, null, message);
        }
    }

    /** Sends a request of the SDK's screen; its answer goes to the request's own listener. */
    public void request(String name, SignRequestTask<?> task) {
        task.execute();
    }

    /** Sends the sign-in request; its answer goes to the request's own listener. */
    public void putCallback(String name, SignRequestTask<?> task) {
        task.execute();
    }

    /** Signs in with a number the user typed: only the device's own number passes. */
    public void startMobileAuth(String phone) {
        String own = deviceNumber();
        if (own == null || !own.equals(phone)) {
            notifyFailure(CODE_FAILED, "手机号与本机号码不符");
        } else {
            notifySuccess(token(phone));
        }
    }

    public void notifyFailure(int code, String message) {
        finish(code, "认证失败", message);
    }

    void notifySuccess(String token) {
        finish(CODE_SUCCESS, "认证成功", token);
    }

    /** Reports once, then closes the progress and the SDK's screen. */
    private void finish(int code, String message, String result) {
        if (finished) {
            return;
        }
        finished = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        if (resultListener != null) {
            resultListener.oauthResult(code, message, result);
        }
        if (context instanceof OAuthActivity) {
            ((Activity) context).finish();
        }
    }

    static String token(String number) {
        try {
            JSONObject o = new JSONObject();
            o.put("uid", Long.parseLong(number));
            o.put("m", number);
            o.put("sm", number.length() == 11 ? number.substring(0, 3) + "****" + number.substring(7) : number);
            return new JSONArray().put(o).toString();
        } catch (JSONException | NumberFormatException e) {
            return "[]";
        }
    }
}
