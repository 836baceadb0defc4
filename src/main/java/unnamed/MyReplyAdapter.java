/*
 * Shows a list of BBsReplyData replies as rows with a rounded avatar, poster name, a cleaned title
 * and a time. The row layout and title colour depend on the reply type, the day or night skin, and
 * whether the reply's nid appears in the "readbbs" string in AppPreferences. Views are reused
 * through a holder kept in each row's tag. The skin and image options are fixed when the adapter
 * is built.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BBsReplyData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class MyReplyAdapter extends BaseAdapter {
	private android.view.LayoutInflater inflater;
	private String replyType;
	private Context context;
	public List<BBsReplyData> replies;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	public int nightMode;
	/**
	 * Overwritten on each getView call, so it only ever holds the reply for the row being built.
	 */
	private BBsReplyData currentReply;
	private Animation enterAnimation;
	private AppPreferences readStore;
	

	/**
	 * The context must be an Activity because SkinSettings is built from a cast. The avatar
	 * options show the same placeholder while loading, for an empty URI and on failure. They cache
	 * in memory and on disk and round the corners with a 200-pixel radius.
	 */
	@SuppressLint("UseSparseArrays")
	public MyReplyAdapter(final Context context,
			 List<BBsReplyData>  replies) {
		inflater = LayoutInflater.from(context);
		this.replies = replies;
		this.context = context;
		enterAnimation = AnimationUtils.loadAnimation(context,
				R.anim.nn);
		SkinSettings instance = new SkinSettings((Activity) context);
		nightMode = instance.getSkinType();
		readStore=new AppPreferences(context);//用于存储用户状态
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.mybbs_userimg)
				.showImageForEmptyUri(R.drawable.mybbs_userimg)
				.showImageOnFail(R.drawable.mybbs_userimg).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(200)).build();
	}

	public int getCount() {
		return replies.size();
	}

	public Object getItem(int position) {
		return replies.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ReplyViewHolder holder;
		// A non-null convertView is a recycled row whose holder was set as its tag when it was
		// first inflated.
		if (convertView != null) {
			holder = (ReplyViewHolder) convertView.getTag();
		} else {
			holder = new ReplyViewHolder();
			convertView = inflater.inflate(R.layout.my_reply_item, null);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.iv_userimage);
			holder.username1 = (TextView) convertView
					.findViewById(R.id.tv_username1);
			holder.username2 = (TextView) convertView
					.findViewById(R.id.tv_username2);
			holder.time = (TextView) convertView
					.findViewById(R.id.tv_time1);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title1);
			holder.divider = (View) convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		}
		currentReply = replies.get(position);
		String headpath = currentReply.getAvatar();
		imageLoader.displayImage(headpath, holder.avatar, displayOptions, null);
		String username1 = currentReply.getPostUName();
		holder.username1.setText(username1);
		String type = currentReply.getType();
		String title = currentReply.getPostTitle();
		// Strips entity fragments and every semicolon from the title; replaceAll takes regexes,
		// but these patterns have no special characters, so they match literally. A null title
		// throws inside the try, the exception is swallowed, and setText(null) shows empty text.
		try {
			title = title.replaceAll("&lt", "");
			title = title.replaceAll("href=&quot;userinfo-288268.html&quot",
					"");
			title = title.replaceAll("target=&quot", "");
			title = title.replaceAll("_blank&quot", "");
			title = title.replaceAll("&gt", "");
			title = title.replaceAll(";", "");
		} catch (Exception e) {
		}

		holder.title.setText(title);
		String time = currentReply.getTime();
		holder.time.setText(time);
		String replyNid=currentReply.getNid();
		String bbsreadString=readStore.getString("readbbs", "");
		// The stored value is a comma-delimited list of ids. For example, with ",12,40," and nid
		// "40" the search for ",40," gives a non-negative index (read). With nid "4", ",4," is
		// absent, so the index is -1.
		int index1 = bbsreadString.indexOf(","+replyNid+",");
		// A null type throws here. Types other than "9" and "1" leave the username label and line
		// settings from the row's earlier use.
		if (type.equals("9")) {
			holder.username2.setText("");
			holder.title.setMaxLines(8);
			holder.title.setSingleLine(false);
		} else if (type.equals("1")) {
			holder.username2.setText("给您回帖");
			holder.title.setMaxLines(1);
			holder.title.setSingleLine(true);
		}
		// In day mode, read titles use notice_listview_daohang and unread ones use
		// descover_text_colors. At night, read titles use descover_text_colors and unread ones use
		// text_hui.
		if (nightMode == 0) {

			if(index1>-1){
				holder.title.setTextColor(context.getResources().getColor(
						R.color.notice_listview_daohang));
			}else{
				holder.title.setTextColor(context.getResources().getColor(
						R.color.descover_text_colors));
			}
			
		} else {
			if(index1>-1){
				holder.title.setTextColor(context.getResources().getColor(
						R.color.descover_text_colors));
			}else{
				holder.title.setTextColor(context.getResources().getColor(
						R.color.text_hui));
			}

		}
		return convertView;
	}

	public final class ReplyViewHolder {
		public ImageView avatar;
		public TextView username1;
		public TextView username2;
		public LinearLayout leftContainer;
		public LinearLayout rowContainer;
		public TextView title;
		public TextView subtitle;
		public ImageView badge;
		public TextView time;
		public View divider;
	}
}
