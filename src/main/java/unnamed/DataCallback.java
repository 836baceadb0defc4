/*
 * A single callback that receives the index of the tapped banner page.
 */
package unnamed;

/**
 * Told which page of a ConvenientBanner was tapped.
 */
public interface DataCallback {
	public void onItemClick(int position);
}
