/*
 * Part of the one-key mobile-number login SDK that the tree lacks: its usage statistics, which go
 * to the SDK's maker. The stand-in sends none.
 */
package unnamed;

public class StatsReporter {
    public StatsReporter() {
    }
}
