/*
 * Polls a condition, pumping the paused main looper between tries, until it holds or a wall-clock
 * deadline passes.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Test support for code that talks to the stand-in server. Start the server once with
 * LenderServer.start() (in @Before: started from @BeforeClass it answers no HTTPS under Robolectric; later calls return the running one). Requests go
 * out on background threads and their answers are posted to the main looper, which Robolectric
 * keeps paused: Wait.until(what, condition) runs the main looper's due tasks until the condition
 * holds, and fails with "timed out waiting for <what>" after 10 s (or the given timeout).
 * Example: Wait.until("the login answer", () -> activity.isFinishing());
 */
public final class Wait {
    public static final long TIMEOUT_MS = 10000;

    private Wait() {
    }

    public static void until(String what, BooleanSupplier condition) {
        until(what, condition, TIMEOUT_MS);
    }

    public static void until(String what, BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // idle runs only the tasks already due and does not move the looper clock, so a task
            // posted with a delay needs idleFor instead.
            shadowOf(Looper.getMainLooper()).idle();
            // A view the condition reads may not be there yet: that counts as "not yet".
            RuntimeException notYet = null;
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                // The last exception is kept as the cause of the timeout error.
                notYet = e;
            }
            // Checked after the try, so even a zero timeout gets one attempt.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what, notYet);
            }
            try {
                // Sleeps 10 ms so background threads can post their answers before the next pump.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError("interrupted waiting for " + what, e);
            }
        }
    }
}
