/*
 * Adapts a list of HelpData entries to list rows that show an HTML-formatted title and content.
 * Rows are inflated once and reused through a holder stored in the view tag. In day mode alternate
 * rows get different backgrounds. The skin type is read once, in the constructor, so the adapter
 * must be rebuilt for a skin change to show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.HelpData;

import java.util.List;

public class HelpListAdapter extends BaseAdapter {
	private List<HelpData> helpList;
	private LayoutInflater inflater;
	private Context context;
	int nightMode;

	/**
	 * The context must be an Activity, since it is cast for SkinSettings; any other Context throws
	 * ClassCastException.
	 */
	public HelpListAdapter(final Context context, List<HelpData> helpList) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.helpList = helpList;
		SkinSettings instance = new SkinSettings((Activity) context);// 根据用户选择日夜间设置
		nightMode = instance.getSkinType();
	}

	public int getCount() {
		return helpList.size();
	}

	public Object getItem(int position) {
		return helpList.get(position);
	}

	public long getItemId(int position) {
		// Every row reports id 0, so the ids do not tell rows apart.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		HelpViewHolder holder = null;
		if (convertView == null) {
			holder = new HelpViewHolder();
			convertView = inflater.inflate(R.layout.help_list_item, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.textview1);
			holder.content = (TextView) convertView
					.findViewById(R.id.mingxi);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.text_title);

			convertView.setTag(holder);
		} else {
			holder = (HelpViewHolder) convertView.getTag();
		}

		HelpData notice = helpList.get(position);
		// Html.fromHtml turns markup in the title and content into styled text instead of showing
		// the raw tags.
		holder.title.setText(Html.fromHtml(notice.getTitle()));
		holder.content.setText(Html.fromHtml(notice.getContent()));

		// Skin type 0 is day mode: even positions get one selector and odd ones the other. In any
		// other mode no background is set, so a reused row keeps whatever background it already
		// had.
		if (nightMode == 0) {
			if (position % 2 == 0) {
				holder.container
						.setBackgroundResource(R.drawable.imageview_banmaxian2_selector);
			} else {
				holder.container.setBackgroundResource(R.drawable.imageview_banmaxian_selector);
			}
		}
		return convertView;
	}

	public final class HelpViewHolder {
		public TextView title;
		public TextView subtitle;
		public TextView extra;
		public TextView content;
		public LinearLayout container;
	}
}
