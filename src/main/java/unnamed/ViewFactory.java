/*
 * Two-step contract: a view is created once and later filled with the data for a given position.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Makes a banner page's view and fills it with the page's data.
 */
public interface ViewFactory<T> {
	public View createView(Context context);

	/**
	 * Called with the position and that page's data, to fill a view made by createView.
	 */
	public void bindView(Context context, int position, T data);
}
