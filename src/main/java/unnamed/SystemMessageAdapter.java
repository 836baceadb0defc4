/*
 * Adapts system messages to rows with an HTML title, linkified HTML content, a date, and a
 * selection checkbox. The title and date colours depend on the read flag and the day or night
 * skin. Each bind attaches a SelectCheckListener tied to that row's message, which writes checkbox
 * changes back into the message and refreshes the shared header, footer and select views. Views
 * are reused through a holder in each row's tag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.SystemMessageEntity;
import com.daldevan.anxindainew.ui.SetXiTongXiaoXiActivity;

import java.util.List;

public class SystemMessageAdapter extends BaseAdapter {
	/**
	 * The row listeners reach this activity through the adapter to call updateSelectButtons.
	 */
	SetXiTongXiaoXiActivity activity = new SetXiTongXiaoXiActivity();
	List<SystemMessageEntity.MessageData> messages;
	private LayoutInflater inflater;
	TextView headerView;
	TextView footerView;
	TextView selectView;
	Context context;
	int nightMode;

	/**
	 * The context must be an Activity for the SkinSettings cast. The three text views are kept so
	 * the listeners can pass them to updateSelectButtons.
	 */
	public SystemMessageAdapter(Context context,
			List<SystemMessageEntity.MessageData> messages, TextView headerView2,
			TextView footerView2, TextView selectView) {
		this.inflater = LayoutInflater.from(context);
		this.messages = messages;
		SkinSettings instance = new SkinSettings((Activity) context);// 根据用户选择日夜间设置
		nightMode = instance.getSkinType();
		this.headerView = headerView2;
		this.footerView = footerView2;
		this.selectView = selectView;
		this.context = context;
	}

	public int getCount() {
		return messages.size();
	}

	public Object getItem(int position) {
		return messages.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		final SystemMessageEntity.MessageData systemMessage = messages.get(position);
		SystemMessageViewHolder holder = null;
		if (convertView != null) {
			holder = (SystemMessageViewHolder) convertView.getTag();
		} else {
			holder = new SystemMessageViewHolder();
			convertView = inflater.inflate(R.layout.help_list_item2, null);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.textview1);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.mingxi);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			holder.rowContainer = (LinearLayout) convertView
					.findViewById(R.id.text_title);
			holder.selectBox = (CheckBox) convertView
					.findViewById(R.id.ck_select);
			convertView.setTag(holder);
			
		}
	
		holder.titleText.setText(Html.fromHtml((systemMessage.getTitle())));

		holder.contentText.setText(Html.fromHtml(systemMessage.getContent()));
		// Mask 1 is Linkify.WEB_URLS, so web addresses in the content become links.
		// LinkMovementMethod makes those links respond to taps.
		holder.contentText.setAutoLinkMask(1);
		holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());

		// Trims, then keeps the first ten characters. A value shorter than ten characters after
		// trimming throws StringIndexOutOfBoundsException.
		String date = systemMessage.getAddTime().trim().substring(0, 10);
		holder.dateText.setText(date);

		// A read flag of 1 greys the title and date (text_hui in day mode, a translucent colour at
		// night). Any other value uses black by day and text_hui at night.
		if (nightMode == 0) {
			if (systemMessage.getRead() == 1) {
				holder.titleText.setTextColor(context.getResources().getColor(R.color.text_hui));
				holder.dateText.setTextColor(context.getResources().getColor(R.color.text_hui));
			} else {
				holder.titleText.setTextColor(context.getResources().getColor(R.color.black));
				holder.dateText.setTextColor(context.getResources().getColor(R.color.black));
			}
		} else {
			if (systemMessage.getRead() == 1) {
				holder.titleText.setTextColor(0x66848484);
				holder.dateText.setTextColor(0x66848484);
			} else {
				holder.titleText.setTextColor(context.getResources().getColor(R.color.text_hui));
				holder.dateText.setTextColor(context.getResources().getColor(R.color.text_hui));
			}

		}

		// The new listener must be set before setChecked. On a reused row the old listener still
		// belongs to the previous message, and setChecked would otherwise change that message's
		// flag.
		holder.selectBox
				.setOnCheckedChangeListener(new SelectCheckListener(this,
						systemMessage));

		// Restores the checkbox from the message's own flag. Because the new listener is already
		// attached, this call may trigger a refresh of the select buttons.
		if (systemMessage.isSelect()) {
			holder.selectBox.setChecked(true);
		} else {
			holder.selectBox.setChecked(false);
		}
		// In day mode every row gets the same selector; there is no alternation here.
		if (nightMode == 0) {
			holder.rowContainer.setBackgroundResource(R.drawable.imageview_banmaxian2_selector);
		}
		return convertView;

	}

	public final class SystemMessageViewHolder {
		public TextView titleText;
		public CheckBox selectBox;
		public TextView subtitleText;
		public TextView dateText;
		public TextView extraText;
		public TextView contentText;
		public LinearLayout rowContainer;

	}

}
