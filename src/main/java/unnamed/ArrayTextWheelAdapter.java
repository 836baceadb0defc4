/*
 * Builds the text views of a wheel from a fixed array. getItemView reuses the wheel's cached view
 * when it is a TextView, styles it through styleTextView and fills it with getItemText, so a
 * subclass can change the look without changing how items are looked up.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The items of a wheel: one centred line of text per array element.
 */
public class ArrayTextWheelAdapter<T> {
	private final Context context;
	private final T[] items;

	public ArrayTextWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public CharSequence getItemText(int index) {
		// An index outside the array gives null rather than an exception, so the wheel shows an
		// empty line. Elements go through String.valueOf, so a null element reads "null".
		return index >= 0 && index < items.length ? String.valueOf(items[index]) : null;
	}

	/** Sets the look of an item's text; subclasses add to it. */
	protected void styleTextView(TextView view) {
		view.setGravity(Gravity.CENTER);
		view.setTextSize(18);
		view.setTextColor(0xFF333333);
		view.setLines(1);
		// The padding is 8 dp, converted to pixels and truncated. At a density of 2.0 that is 16
		// px above and below.
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		view.setPadding(0, padding, 0, padding);
	}

	public View getItemView(int index, View cachedView, ViewGroup parent) {
		// Style and text are set again even on a reused view, so nothing left over from its
		// previous item stays.
		TextView view = cachedView instanceof TextView ? (TextView) cachedView
				: new TextView(context);
		styleTextView(view);
		view.setText(getItemText(index));
		return view;
	}
}
