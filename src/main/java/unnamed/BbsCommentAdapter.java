/*
 * Renders forum comment rows: floor number, date, author, rounded avatar, an HTML body with links
 * and inline images, and a preview of the first attached image. The constructor removes the first
 * element of the caller's list, and the adapter keeps that same list, so counts and positions
 * refer only to the remaining comments. Each bind attaches two listeners that hold the adapter and
 * the row's comment, one for replying and one for opening the attached images. Images load through
 * the shared Universal Image Loader with separate option sets for avatars and attachments.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BBsCommentData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class BbsCommentAdapter extends BaseAdapter {

	/**
	 * contents is overwritten on each getView call and used only within that call.
	 */
	private String contents, placeholderName = "image.gif";
	private LayoutInflater inflater;
	Context context;
	String tag;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Reassigned on every getView call, so it always points at the holder of the most recently
	 * bound row.
	 */
	CommentViewHolder commentHolder = null;
	public List<BBsCommentData> comments;
	DisplayImageOptions imageOptions, avatarOptions;
	private AppPreferences imageGetter;

	public BbsCommentAdapter(Context context, List<BBsCommentData> items) {

		inflater = LayoutInflater.from(context);
		this.comments = items;
		// This removes the first entry from the caller's own list, so the list passed in must be
		// modifiable and hold at least one element.
		this.comments.remove(0);
		this.context = context;
		imageGetter = new AppPreferences(context);
		// 初始化imageOption
		avatarOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.mybbs_userimg)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageForEmptyUri(R.drawable.mybbs_userimg)
				.showImageOnFail(R.drawable.mybbs_userimg).cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(200)).build();

		// Unlike avatars, attached images are not cached in memory. They are reset before each
		// load so a recycled row does not briefly show its old picture, they are scaled exactly to
		// the view, and they fade in over 300 ms. An empty or failed url shows the logo instead.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.logo)
				.showImageOnFail(R.drawable.logo).resetViewBeforeLoading(true)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();
	}

	public int getCount() {
		return comments.size();
	}

	public Object getItem(int position) {

		return comments.size();
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only newly inflated rows look up their views; recycled rows reuse the holder stored in
		// their tag.
		if (convertView == null) {
			commentHolder = new CommentViewHolder();
			convertView = inflater.inflate(R.layout.listview_item_bbscomment,
					null);

			commentHolder.avatarImage = (ImageView) convertView
					.findViewById(R.id.comment_user_img);
			commentHolder.contentImage = (ImageView) convertView
					.findViewById(R.id.bbs_image_content);
			commentHolder.dateTimeText = (TextView) convertView
					.findViewById(R.id.comment_date_time);
			commentHolder.floorNumText = (TextView) convertView
					.findViewById(R.id.floor_num);
			commentHolder.textTuji = (TextView) convertView
					.findViewById(R.id.text_tuji);
			commentHolder.userNameText = (TextView) convertView
					.findViewById(R.id.comment_user_name);
			commentHolder.contentText = (TextView) convertView
					.findViewById(R.id.comment_textview);
			commentHolder.replyButton = (TextView) convertView
					.findViewById(R.id.huifu);

			convertView.setTag(commentHolder);

		} else {
			commentHolder = (CommentViewHolder) convertView.getTag();
		}

		BBsCommentData comment = comments.get(position);

		commentHolder.floorNumText.setText(comment.getFloor() + "");
		commentHolder.dateTimeText.setText(comment.getAddtime());
		commentHolder.userNameText.setText(comment.getEditer());

		// Avatars show the default user image while loading and for an empty or failed url, and
		// are drawn with a corner radius of 200.
		imageLoader.displayImage(comment.getAvatar(),
				commentHolder.avatarImage, avatarOptions, null);

		commentHolder.replyButton.setText("");

		// A new listener is attached on every bind so that a recycled row acts on its current
		// comment rather than the one it first showed.
		commentHolder.replyButton.setOnClickListener(new ReplyClickListener(
				this, comment));

		contents = comment.getContents();

		// A null or empty image list hides both the preview and the gallery marker. Otherwise the
		// marker shows only when there are several images: with 3 images it is visible, with 1 it
		// is gone.
		if (null == comment.getImage_list() || comment.getImage_list().isEmpty()) {
			commentHolder.contentImage.setVisibility(View.GONE);
			commentHolder.textTuji.setVisibility(View.GONE);
		} else {

			if (comment.getImage_list().size() == 1) {
				commentHolder.textTuji.setVisibility(View.GONE);
			} else if (comment.getImage_list().size() > 1) {
				commentHolder.textTuji.setVisibility(View.VISIBLE);
			} else
				commentHolder.textTuji.setVisibility(View.GONE);

			commentHolder.contentImage.setVisibility(View.VISIBLE);
			// Only the first image is previewed, while the click listener receives the comment and
			// with it the whole list.
			imageLoader.displayImage(comment.getImage_list().get(0),
					commentHolder.contentImage, imageOptions, null);

			commentHolder.contentImage
					.setOnClickListener(new ImageClickListener(this, comment));
		}

		// HtmlImageGetter is bound to this TextView and resolves img tags while the HTML is
		// parsed. If anything in this block throws, the catch sets the same HTML without an image
		// getter and without the link settings.
		try {

			HtmlImageGetter imgGetter = new HtmlImageGetter(
					commentHolder.contentText, context);

			Spanned spa = Html.fromHtml(contents, imgGetter, null);
			commentHolder.contentText.setText(spa);

			commentHolder.contentText
					.setAutoLinkMask(Linkify.PHONE_NUMBERS
							| Linkify.WEB_URLS
							| Linkify.EMAIL_ADDRESSES
							| Linkify.MAP_ADDRESSES);
			// LinkMovementMethod makes the link spans in the text respond to taps.
			commentHolder.contentText.setMovementMethod(LinkMovementMethod
					.getInstance());
		} catch (Exception e) {
			e.printStackTrace();
			Spanned spa = Html.fromHtml(contents);
			commentHolder.contentText.setText(spa);
		}

		return convertView;

	}

	public final class CommentViewHolder {
		public ImageView avatarImage, contentImage;
		public TextView userNameText;
		public TextView dateTimeText;
		public TextView floorNumText;
		public TextView contentText;
		public TextView replyButton;
		public TextView textTuji;
	}

	/**
	 * Keeps navigation inside the WebView: each requested url is loaded into the same view, and
	 * returning true tells WebView that the load has been handled. The page callbacks only pass
	 * through to super.
	 */
	final class CommentWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			view.loadUrl(url);
			return true;

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

	}

}
