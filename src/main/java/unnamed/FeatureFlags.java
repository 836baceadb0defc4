/*
 * Holds a single compile-time constant flag, enabled, which is always true.
 */
package unnamed;

public final class FeatureFlags {
	public static final boolean enabled = true;
}
