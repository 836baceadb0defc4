/*
 * Part of the one-key mobile-number login SDK that the tree lacks: hands the device's number to the
 * session's screen (code 1: data), or the failure's code and reason.
 */
package unnamed;

public class AuthResultHandler implements SignRequestTask.Listener {
    private final OAuthSession session;

    public AuthResultHandler(OAuthSession session) {
        this.session = session;
    }

    @Override
    public void onResult(int mode, String data) {
        if (session.callback != null) {
            session.callback.onError(1, data);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if (session.callback != null) {
            session.callback.onError(code, message);
        }
    }
}
