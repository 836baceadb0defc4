/*
 * Wraps a BaseAdapter so that a ZrcListView's rows fade in. It hands every count, item and id call
 * to the wrapped adapter and plays the alpha_in animation on row views that are new. An observer
 * on the wrapped adapter passes its change and invalidation notices on to this adapter's own
 * observers, so the list refreshes when the inner data changes.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.listview.ZrcListView;

/**
 * Shows the rows of the adapter it wraps, and lets each row come in with an animation the first
 * time it appears; changes of the wrapped adapter reach the list.
 */
public class AnimatedListAdapter extends BaseAdapter {

	private final BaseAdapter adapter;
	private ZrcListView listView;
	/**
	 * Highest position animated so far. Rows at or below it come up without an animation, so
	 * scrolling back never replays one.
	 */
	private int lastAnimated = -1;

	public AnimatedListAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		// Without this forwarding the list would observe only the wrapper and would never learn
		// that the inner data changed.
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		});
	}

	public void setListView(ZrcListView listView) {
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = adapter.getView(position, convertView, parent);
		// Nothing animates until setListView has given a context for loading the animation. For
		// example, with rows 0 to 5 already shown (lastAnimated 5), scrolling to row 6 animates it
		// and sets lastAnimated to 6, while row 3 coming back does not animate.
		if (listView != null && position > lastAnimated) {
			lastAnimated = position;
			Animation animation = AnimationUtils.loadAnimation(listView.getContext(), R.anim.alpha_in);
			view.startAnimation(animation);
		}
		return view;
	}
}
