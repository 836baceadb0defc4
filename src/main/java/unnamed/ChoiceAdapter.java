/*
 * Single-choice list adapter over labels from either a List or a String array; whichever
 * constructor ran fills one source and leaves the other null. getView renders each label in a
 * recycled TextView, tags the view with its position and attaches one shared ChoiceClickListener.
 * That listener reads the tag, calls selectItem and then notifies the optional ItemClickListener.
 * Selection is kept both as an index and as a text, and highlighting compares each row's text with
 * selectedText.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.daldevan.anxindainew.R;

import java.util.List;

public class ChoiceAdapter extends ArrayAdapter<String> {

	private Context context;
	private List<String> items;
	private String[] itemArray;
	/**
	 * -1 means nothing is selected; getSelectedIndex also reports -1 when the stored index is past
	 * the end of the active source.
	 */
	int selectedIndex = -1;
	private String selectedText = "";
	private int normalBackgroundRes;
	private Drawable selectedDrawable;
	ItemClickListener selectListener;
	private float textSize;
	private View.OnClickListener itemClickListener;

	public ChoiceAdapter(Context context, List<String> objects,
			int selectedBackgroundRes, int normalBackgroundRes) {
		// The id handed to super is a string resource, not a layout; rows come from the overridden
		// getView instead.
		super(context, R.string.no_data, objects);
		this.context = context;
		this.items = objects;
		selectedDrawable = this.context.getResources().getDrawable(
				selectedBackgroundRes);
		this.normalBackgroundRes = normalBackgroundRes;
		initClickListener();
	}

	public ChoiceAdapter(Context context, String[] objects,
			int selectedBackgroundRes, int normalBackgroundRes) {
		super(context, R.string.no_data, objects);
		this.context = context;
		this.itemArray = objects;
		selectedDrawable = this.context.getResources().getDrawable(
				selectedBackgroundRes);
		this.normalBackgroundRes = normalBackgroundRes;
		initClickListener();
	}

	private void initClickListener() {
		itemClickListener = new ChoiceClickListener(this);
	}

	/**
	 * Stores the index and text and refreshes the list only when position is below the active
	 * source's size; larger positions are ignored.
	 */
	public void selectItem(int position) {
		if (items != null && position < items.size()) {
			selectedIndex = position;
			selectedText = items.get(position);
			notifyDataSetChanged();
		}
		else if (itemArray != null && position < itemArray.length) {
			selectedIndex = position;
			selectedText = itemArray[position];
			notifyDataSetChanged();
		}
	}

	/**
	 * Skips notifyDataSetChanged, so the highlight moves only on the next redraw. The index is
	 * stored even when out of range, and selectedText then keeps its old value.
	 */
	public void setSelectedIndexQuietly(int position) {
		selectedIndex = position;
		if (items != null && position < items.size()) {
			selectedText = items.get(position);
		}
		else if (itemArray != null && position < itemArray.length) {
			selectedText = itemArray[position];
		}
	}

	/**
	 * The array is checked first; a stored -1 passes either check and is returned unchanged.
	 */
	public int getSelectedIndex() {
		if (itemArray != null && selectedIndex < itemArray.length) {
			return selectedIndex;
		}

		if (items != null && selectedIndex < items.size()) {
			return selectedIndex;
		}

		return -1;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TextView tv = null;

		if (convertView == null) {
			tv = (TextView)LayoutInflater.from(context).inflate(
					R.layout.choose_item, parent, false);
		}
		else {
			tv = (TextView)convertView;
		}

		// ChoiceClickListener reads this tag to learn which row was clicked.
		tv.setTag(position);

		String title = "";
		if (items != null) {
			if (position < items.size()) {
				title = items.get(position);
			}
		}
		else if (itemArray != null) {
			if (position < itemArray.length) {
				title = itemArray[position];
			}
		}

		if (title.contains("\u5a11\u64b3\u79f9\u59be\ufffd")) {
			tv.setText("\u5a11\u64b3\u79f9\u59be\ufffd");
		}
		else {
			tv.setText(title);
		}

		// Highlighting goes by text, not index: with labels A, B, A and selectedText A, rows 0 and
		// 2 both get selectedDrawable.
		if (selectedText != null && selectedText.equals(title)) {
			tv.setBackgroundDrawable(selectedDrawable);
		}
		else {
			tv.setBackgroundDrawable(context.getResources().getDrawable(
					normalBackgroundRes));

		}

		tv.setPadding(20, 0, 0, 0);
		tv.setOnClickListener(this.itemClickListener);
		return tv;
	}

	public void setOnItemClickListener(ItemClickListener selectListener) {
		this.selectListener = selectListener;
	}

	public interface ItemClickListener {
		public void onItemClick(View v, int position);
	}

}
