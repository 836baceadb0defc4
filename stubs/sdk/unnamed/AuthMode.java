/* Part of the one-key mobile-number login SDK that the tree lacks: the kinds of request. */
package unnamed;

public final class AuthMode {
    /** Fetch the device's own number, to show it. */
    public static final int MOBILE = 1;
    /** Sign in with the device's own number. */
    public static final int MODE_OAUTH = 2;

    private AuthMode() {
    }
}
