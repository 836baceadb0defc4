/*
 * Declares two callback interfaces: one reports a success flag with a new integer value, the other
 * reports a selected position.
 */
package unnamed;

public class Callbacks {
	public interface ValueChangeListener {
		void onChanged(boolean success, int newValue);
	}

	public interface PositionListener {
		void onSelected(int position);
	}
	
}
