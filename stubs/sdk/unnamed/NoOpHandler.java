/* Part of the one-key mobile-number login SDK that the tree lacks: a handler that gets no messages. */
package unnamed;

import android.os.Handler;

public class NoOpHandler extends Handler {
}
