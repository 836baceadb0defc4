/* Part of the one-key mobile-number login SDK that the tree lacks: ends a sign-in that gets no answer in time. */
package unnamed;

import android.os.CountDownTimer;

public class AuthTimeoutTimer extends CountDownTimer {
    private final OAuthSession session;

    public AuthTimeoutTimer(OAuthSession session, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.session = session;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        session.notifyFailure(OAuthSession.CODE_FAILED, "认证超时");
    }
}
