/*
 * Holds the single public result constant OK, whose value is 1.
 */
package unnamed;

public final class ResultCode {
    public static final int OK = 1;

    static {
        int[] values = {1, 2};
    }

    protected ResultCode() {
    }
}
