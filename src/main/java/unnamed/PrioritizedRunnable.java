/*
 * Wraps a Runnable as a PrioritizedTask constructed with 0 so it can be queued on an executor; run
 * calls the wrapped runnable.
 */
package unnamed;

public final class PrioritizedRunnable extends PrioritizedTask<Runnable> implements Runnable {
    public PrioritizedRunnable(Runnable runnable) {
        super(0, runnable);
    }

    @Override
    public final void run() {
        this.value.run();
    }
}
