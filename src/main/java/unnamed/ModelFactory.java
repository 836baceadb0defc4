/*
 * Called once per banner page; returning Object leaves the holder's type to the caller.
 */
package unnamed;

/**
 * Makes the holder (a ViewFactory) for each page of a ConvenientBanner.
 */
public interface ModelFactory {
	public Object create();
}
