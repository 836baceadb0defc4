/*
 * Stand-in for the one-key mobile-number login SDK's request to the carrier (its code is not in
 * the tree). Asked for the device's number (AuthMode.MOBILE) or for a sign-in with it
 * (AuthMode.MODE_OAUTH), it answers its listener on the main thread from what OAuthSession knows of
 * the device's number.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SignRequestTask<T extends SignRequestTask.Listener> {

    /** Hears the carrier's answer. */
    public interface Listener {
        void onResult(int mode, String data);

        void onFailure(int code, String message);
    }

    private final T listener;
    private int mode = AuthMode.MOBILE;

    public SignRequestTask(Context context, int netType, T listener) {
        this.listener = listener;
    }

    public SignRequestTask<T> createRequest(int mode) {
        this.mode = mode;
        return this;
    }

    public SignRequestTask<T> buildSignRequest(int mode) {
        return createRequest(mode);
    }

    void execute() {
        final String number = OAuthSession.deviceNumber();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (number == null) {
                    listener.onFailure(OAuthSession.CODE_FAILED, "未取到本机号码");
                } else {
                    listener.onResult(mode, mode == AuthMode.MODE_OAUTH ? OAuthSession.token(number) : number);
                }
            }
        });
    }
}
