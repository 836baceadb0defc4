/*
 * Binds forum reply entries to rows showing the avatar, author, time, floor number, an optional
 * attached picture and the reply body rendered from HTML. The constructor drops the first entry of
 * the list, so row 0 is the first reply and floor numbers start at 2. getView fills the shared
 * holder field and loads the avatar and the first attached image through the image loader. A click
 * on that image goes to CommentImageClickListener, which reads this adapter's context. The body
 * HTML is rewritten, wrapped in a styled body tag and parsed with HtmlImageGetter, which supplies
 * the inline images.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;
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
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.InputStream;
import java.util.List;

/**
 * 论坛回复列表适配器，展示论坛帖子的评论信息
 * 
 */
public class CommentAdapter extends BaseAdapter {
	/** 使用布局加载器加载布局 */
	private LayoutInflater inflater;
	/** 定义一个imageLoader用于异步加载图片 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Avatar options show the default user picture while loading, for an empty URL and on failure,
	 * and draw the avatar with corner radius 200.
	 */
	DisplayImageOptions avatarOptions;
	/**
	 * Attached-image options show an edit drawable while loading and a blank colour for empty or
	 * failing URLs, with corner radius 1.
	 */
	DisplayImageOptions imageOptions;
	/** 用户帖子详细数据集合 */
	public List<BBsCommentData> comments;
	/** 本地缓存 */
	private AppPreferences cache;
	/** 网页网址的HTML源码内容 */
	private String html;

	/**
	 * Package-visible so that CommentImageClickListener can start activities with it.
	 */
	Context context;
	private String imageName = "image.gif";

	/**
	 * 重写构造方法，设置用户头像展示样式，为空时使用默认头像
	 */
	public CommentAdapter(Context context, List<BBsCommentData> comments) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.comments = comments;
		// Removes the first entry from the caller's own list, since no copy is made. An empty list
		// throws IndexOutOfBoundsException here.
		this.comments.remove(0);
		this.context = context;
		cache = new AppPreferences(context);
		/** 加载网络图片配置 */
		avatarOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.mybbs_userimg)
				.bitmapConfig(Bitmap.Config.RGB_565).showImageForEmptyUri(R.drawable.mybbs_userimg)
				.showImageOnFail(R.drawable.mybbs_userimg)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(200)).build();
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.feed_back_edit)
		.bitmapConfig(Bitmap.Config.ARGB_4444).showImageForEmptyUri(R.color.nocolor)
		.showImageOnFail(R.color.nocolor)
		.cacheInMemory(true).cacheOnDisc(true)
		.displayer(new RoundedBitmapDisplayer(1)).build();
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the positions.
		return position;
	}

	
	/**
	 * A field rather than a local. getView stores each holder it binds here, and
	 * ContentLoadTask.setContent writes through it, so it always points at the row bound most
	 * recently.
	 */
	ViewHolder holder =null;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		/**
		 * holder是缓存，存储listItem中的每个组件，首次访问listItem则直接实例化每个组件等到在次程序滑动界面将
		 * 对应组件放入holder中，当该item滑出屏幕外则会被系统回收，然后每次对组件做非首次操作
		 * 则直接赋值新数据即可
		 */
		if (convertView == null)
		{
			holder = new ViewHolder();
			/* 加载是listItem的布局 */
			convertView = inflater.inflate(R.layout.listview_item_bbscomment,
					null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.comment_user_img);
			holder.dateTime = (TextView) convertView.findViewById(R.id.comment_date_time);
			holder.floorNum = (TextView) convertView.findViewById(R.id.floor_num);
			holder.userName = (TextView) convertView.findViewById(R.id.comment_user_name);
			holder.content = (TextView) convertView.findViewById(R.id.comment_textview);
			holder.replyButton = (TextView)convertView.findViewById(R.id.huifu);
			holder.image = (ImageView)convertView.findViewById(R.id.bbs_image_content);
			/**
			 * 将缓存的控件存入convertView的tag
			 */
			convertView.setTag(holder);
		}
		else
		{
			holder  = (ViewHolder)convertView.getTag();
		}
		
		
		
		// Every view below is reset on each bind so a recycled row shows only this comment.
		BBsCommentData comment = comments.get(position);
		/** 设置用户回复日期，昵称，头像 */
	    holder.dateTime.setText(comment.getAddtime());
        holder.userName.setText(comment.getEditer());
        /**异步加载头像，圆角处理*/
		imageLoader.displayImage(comment.getAvatar(), holder.avatar, avatarOptions, null);
		// The reply control is hidden on every row.
		holder.replyButton.setVisibility(View.GONE);

		// A null or empty list hides the image. A non-empty list must hold a String at index 0,
		// or the cast throws.
		if (comment.getImage_list() == null || comment.getImage_list().isEmpty())
		{
			holder.image.setVisibility(View.GONE);
		}
		else
		{
			holder.image.setVisibility(View.VISIBLE);
			imageLoader.displayImage(comment.getImage_list().get(0), holder.image, imageOptions, null);
			// A new listener on each bind captures this comment, so a recycled row opens its
			// current image.
			holder.image.setOnClickListener(new CommentImageClickListener(this, comment));
		}
		// Integer addition runs before concatenation. Position 0 shows 2楼 and position 3 shows 5楼,
		// not 32楼.
		holder.floorNum.setText(position + 2 + "楼");

		// getContents must be non-null, or replaceAll below throws.
		html = comment.getContents();

		// replaceAll takes a regular expression, so the dot here matches any character.
		html = html.replaceAll("favicon.ico", "favicon.jpg");
		// Root-relative image sources are made absolute against the forum host so the image getter
		// can fetch them.
		html = html.replaceAll("src=\"/","src=\"http://bbs.forum.example/");
		// Wraps the body in an element carrying background, text colour, line height and font size
		// styles.
		html = "<body style=\"background-color:#f0f0f0;color:#000;line-height:24px;font-size:17px;\">" + html+ "</body>";

		// 解析HTML并加载其中的图片
		HtmlImageGetter imageGetter = new HtmlImageGetter( holder.content, context  );
		// Parsed on the calling thread. Html.fromHtml asks the getter, which holds this row's
		// TextView and the context, for a drawable for each img tag.
		Spanned fromHtml = Html.fromHtml(html, imageGetter, null);
		holder.content.setText(fromHtml);
		return convertView;
	}
	
	public final class ViewHolder
	{
		public ImageView avatar, image;
		public TextView userName, content, dateTime, replyButton, floorNum;
	};
	/**
	 * Loads every clicked link inside the same WebView and returns true to show that the link was
	 * handled. The page start and finish hooks only call the base class.
	 */
	final class LinkWebViewClient extends WebViewClient
	{

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
		}
	}

	/**
	 * 在后台解析HTML内容并显示
	 */
	final class ContentLoadTask extends AsyncTask {

		/**
		 * Private constructor, so only code inside this adapter can create the task.
		 */
		private ContentLoadTask() {
		}

		@Override
		protected Object doInBackground(Object... path) {
			// Runs on a worker thread. The varargs array is cast to String[] and its element 0 is
			// parsed as HTML.
			return parseHtml((String[]) path);
		}

		@Override
		protected void onPostExecute(Object result) {
			// Back on the UI thread, the parsed text is set on the content view of the holder
			// field.
			setContent((Spanned) result);
		}

		protected Spanned parseHtml(String... path) {
			return Html.fromHtml(path[0]);
		}

		protected void setContent(Spanned result) {
			super.onPostExecute(result);
			holder.content.setText(result);
		}

		private InputStream stream;

		
	}
}
