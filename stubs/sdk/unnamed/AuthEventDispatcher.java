/* Part of the one-key mobile-number login SDK that the tree lacks: hands a sign-in's answer to the session. */
package unnamed;

public class AuthEventDispatcher implements SignRequestTask.Listener {
    private final OAuthSession session;

    public AuthEventDispatcher(OAuthSession session) {
        this.session = session;
    }

    @Override
    public void onResult(int mode, String data) {
        session.notifySuccess(data);
    }

    @Override
    public void onFailure(int code, String message) {
        session.notifyFailure(code, message);
    }
}
