/*
 * Gives grid adapters the count, item and id parts of BaseAdapter backed by a list, plus a context
 * and a column count for the subclass's getView.
 */
package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of a grid's adapter: one cell per item of the list; subclasses make the cell views.
 */
public abstract class BaseGridAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * The list is held as given, so a change to it shows after notifyDataSetChanged.
	 */
	private final List<?> items;
	/** The number of columns the grid shows. */
	protected final int columnCount;

	public BaseGridAdapter(Context context, List<?> items, int columnCount) {
		this.context = context;
		this.items = items;
		this.columnCount = columnCount;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids are not stable once items move.
		return position;
	}
}
