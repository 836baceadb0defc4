/*
 * Part of the one-key (carrier) mobile-number login SDK that the tree lacks, written from its
 * callers: the callback of the SDK's screen and fragments. Each side implements only what it uses,
 * so every method has an empty default.
 */
package unnamed;

public interface AuthCallback {
    /** A number (or other data) for the screen: the fragments show it. */
    default void onData(String data) {
    }

    /** A step's outcome; the SDK's screen passes code 1 on as data to its fragment. */
    default void onError(int code, String msg) {
    }

    default String getSdkName() {
        return null;
    }

    default String getSdkVersion() {
        return null;
    }

    default String getSdkCm() {
        return null;
    }

    default String getApiKey() {
        return null;
    }
}
