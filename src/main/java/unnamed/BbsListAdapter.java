/*
 * Binds forum topic records to recycled list rows. getView fills a cached ViewHolder with the
 * title, poster, counts, avatar, preview images, relative time and read-state colours, and
 * attaches touch and click listeners for share, reply and like. Sharing runs from
 * ShareClickListener through a confirm dialog and a share action to postShareRecord, whose success
 * callback raises the row's share count. The constructor needs an Activity context. Every bind
 * reads the read history and user ids from AppPreferences, and static helpers format highlighted
 * titles and check for an installed package.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BbsHomeData;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lint is silenced for inflating rows without a parent and for the SimpleDateFormat built without
 * a locale in getView.
 */
@SuppressLint({
		"InflateParams", "SimpleDateFormat"
})
public class BbsListAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	// getCount, getItem and getView read this list directly, so a caller that changes it has to
	// notify the adapter.
	public List<BbsHomeData> bbsList;
	
	// Package-visible so the click listeners can start activities and show toasts with it; the
	// constructor casts it to Activity.
	Context context;
	
	// The skin type is read once, at construction. In getView, 0 selects the light colours and any
	// other value the dark ones.
	public int themeMode;

	// A topic whose identify equals this value gets the badge image after its title.
	private static final String ESSENCE_FLAG = "20";/*精华*/

	private DisplayImageOptions imageOptions;

	// Holds the read-topic list and the user ids; postShareRecord replaces it with a new instance.
	private AppPreferences prefs;
	/*头像*/
	DisplayImageOptions avatarOptions;
	// Throws ClassCastException if context is not an Activity, because SkinSettings is built from
	// that cast.
	@SuppressLint("UseSparseArrays")
	public BbsListAdapter(Context context, List<BbsHomeData> bbsList) {
		this.inflater = LayoutInflater.from(context);
		this.bbsList = bbsList;
		this.context = context;
		themeMode = new SkinSettings((Activity) context).getSkinType();
		
		prefs = new AppPreferences(this.context);
		/*头像*/
		avatarOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.showImageForEmptyUri(R.drawable.mybbs_default_avatar)
		.showImageOnLoading(R.drawable.mybbs_default_avatar)
		.showImageOnLoading(R.drawable.mybbs_default_avatar)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(200))
		.build();


		// avatarOptions shows the default avatar while loading or for an empty URI and uses a 200
		// px corner radius. Preview images instead use ARGB_4444 (two bytes per pixel instead of
		// four), show white on failure and get a 1 px radius.
		this.imageOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.ARGB_4444)
		.showImageOnFail(R.color.white)
		.cacheInMemory(true).cacheOnDisc(true)
		  .displayer(new RoundedBitmapDisplayer(1))
		.build();
	}

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	protected int position;

	@Override
	public int getCount() {
		return bbsList.size();
	}

	@Override
	public Object getItem(int position) {
		return bbsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	

	// Views are looked up once per inflated row and stored as the row's tag, so a recycled row
	// skips findViewById.
	public static class ViewHolder {
		public TextView titleView, usernameView, timeView, replyCountView, viewCountView, likeCountView, shareCountView,
				contentView;

		public ImageView avatarView, image1, image3, image4, image5, typeIcon;

		/**
		 * As wired in getView, shareLayoutAlt carries the share click, shareLayout the like click
		 * and replyLayout the reply click.
		 */
		public LinearLayout imageContainer, shareLayoutAlt, shareLayout, replyLayout;

		public View noPicView;

		private LinearLayout rootLayout;

		private View divider;
	}

	public ShareHelper createShareAction(Activity context, ShareData data, ShareHelper.ShareHelperCallback callback) {
		return new ShareHelper(context, data, callback);
	}

	// Reuses or inflates the row, then sets visibility, text and colours for this topic, because a
	// recycled row still shows the previous topic's state.
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		// A recycled row already carries its ViewHolder as its tag.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listview_item_bbslists, null);

		    holder.typeIcon = (ImageView) convertView.findViewById(R.id.bbstype);
			holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.LinearLayout_all);
		    holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
		    holder.image1 = (ImageView) convertView.findViewById(R.id.bbs_item_img1);
		    holder.image3 = (ImageView) convertView.findViewById(R.id.bbs_item_img3);
		    holder.image4 = (ImageView) convertView.findViewById(R.id.bbs_item_img4);
		    holder.image5 = (ImageView) convertView.findViewById(R.id.bbs_item_img5);

            // Thumbnails are square and sized from the screen width alone, so they are sized only
            // when the row is inflated.
            setThumbSize(holder.image3);
            setThumbSize(holder.image4);
            setThumbSize(holder.image5);
			holder.imageContainer = (LinearLayout) convertView.findViewById(R.id.bbs_item_imgLinear);

			holder.noPicView = convertView.findViewById(R.id.view_nopicgone);
		    holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_userimage);
		    holder.usernameView = (TextView) convertView.findViewById(R.id.tv_username);
		    holder.contentView = (TextView) convertView.findViewById(R.id.bbs_item_tv_content);
		    holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);

			/*计数（回复、阅读、点赞、分享）*/
			holder.replyCountView = (TextView)convertView.findViewById(R.id.tv_numreply);
			holder.viewCountView = (TextView)convertView.findViewById(R.id.tv_numview);
			holder.likeCountView = (TextView)convertView.findViewById(R.id.tv_numZan);
			holder.shareCountView = (TextView) convertView.findViewById(R.id.tv_numShare);

			holder.shareLayoutAlt = (LinearLayout) convertView.findViewById(R.id.bbs_list_item_share);
			holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.bbs_list_item_huifu);
			holder.shareLayout = (LinearLayout) convertView.findViewById(R.id.bbs_list_item_dianzan);

		    // The reply and share icons never change, so they are set once here; the like icon
		    // depends on the topic and is set on every bind.
		    setDrawableLeft(holder.replyCountView, R.drawable.bbs_return_new);
            setDrawableLeft(holder.shareCountView, R.drawable.bbs_share_new);
			holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.LinearLayout_all);
			holder.divider = convertView.findViewById(R.id.line);

			convertView.setTag(holder);
		}

		// An Iszan of "0" means not liked: grey text and the outline icon. Any other value,
		// including null, gives red text and the filled icon.
		BbsHomeData bbsHomeListData = bbsList.get(position);
		/*点赞分支*/
		if ("0".equals(bbsHomeListData.getIszan())) {
			setDrawableLeft(holder.likeCountView, R.drawable.bbs_zan_new);
			holder.likeCountView.setTextColor(0xFF999999);
		} else {
			holder.likeCountView.setTextColor(0xFFC90101);
			setDrawableLeft(holder.likeCountView, R.drawable.bbs_zan_new_yes);
		}
		/*设置标题，用正则将“#..#”部分标为蓝色*/
		String title = bbsHomeListData.getTitle();
		// The pattern colours the span from the first '#' to the last one blue, so "#News# today"
		// shows "#News#" in blue. The light theme sets the title again further down.
		String identify = bbsHomeListData.getIdentify();
		//如果是精华分类，在标题后加入精华图片
	    setHighlightTitleWithBadge(context, holder.titleView, title, "(#.*#)(.*)",identify);
		if(!TextUtils.isEmpty(bbsHomeListData.getPoster())){
			//显示用户名
			holder.usernameView.setText(bbsHomeListData.getPoster().trim());
		}

		// Counts are shown as the strings the data holds; PraisePostCallback later parses
		// shareCountView's text as an int.
		holder.replyCountView.setText(bbsHomeListData.getReplies());
		holder.viewCountView.setText("· 阅读 "+bbsHomeListData.getViews());
		holder.likeCountView.setText(bbsHomeListData.getZan());
		holder.shareCountView.setText(bbsHomeListData.getFenxiang());
		holder.contentView.setText(bbsHomeListData.getMessage().trim());

		setTouchEffect(holder.shareLayoutAlt);
		setTouchEffect(holder.replyLayout);
		setTouchEffect(holder.shareLayout);

		// New listeners are made on every bind so that they hold the topic and holder this row
		// shows now.
		holder.shareLayoutAlt.setOnClickListener(new ShareClickListener(this, title, bbsHomeListData, holder));

		holder.replyLayout.setOnClickListener(new CommentClickListener(this, bbsHomeListData));

		holder.shareLayout.setOnClickListener(new ProfileLikeClickListener(this, bbsHomeListData, holder));
		

		String content = "";
		if(title != null && title.length() > 28){
			content = title.substring(0, 28);
		}
		
		String posterimg = bbsHomeListData.getPosterimg();

		// A null or empty avatar URL shows the default avatar through avatarOptions.
		imageLoader.displayImage(posterimg, holder.avatarView, avatarOptions, null);
		
		String imgUrl = bbsHomeListData.getImgList();
		// There are three layouts. Several comma-separated URLs fill up to three square
		// thumbnails, a single URL shows one large image sized from its name, and no URL hides
		// every image view.
		if(!TextUtils.isEmpty(imgUrl)){
			holder.noPicView.setVisibility(View.VISIBLE);
			if(imgUrl.contains(",")){/*读取预览图*/
				String [] imageUrls = imgUrl.split(",");
				holder.image1.setVisibility(View.GONE);
				// split drops trailing empty strings, so "a.jpg," gives one element and hides the
				// thumbnail row. "a,b" fills image3 and image4 and leaves image5 invisible, so the
				// row keeps its spacing.
				if(imageUrls !=null &&imageUrls.length>1){
					holder.imageContainer.setVisibility(View.VISIBLE);
					imageLoader.displayImage(imageUrls[0],
							holder.image3, imageOptions, null);
					EmptyLog.logMessage("img0:"+imageUrls[0]);
					holder.image3.setVisibility(View.VISIBLE);

					imageLoader.displayImage(imageUrls[1],
							holder.image4, imageOptions, null);
					EmptyLog.logMessage("img1:"+imageUrls[1]);
					holder.image4.setVisibility(View.VISIBLE);

					// A fourth or later URL is not shown.
					if (imageUrls.length >= 3) {
						holder.image5.setVisibility(View.VISIBLE);
						imageLoader.displayImage(imageUrls[2],
									holder.image5, imageOptions, null);
						EmptyLog.logMessage("img:2"+imageUrls[2]);
					} else {
						holder.image5.setVisibility(View.INVISIBLE);
					}
				}else{
					holder.imageContainer.setVisibility(View.GONE);
				}
			}else{/*只读取前缀长图*/
				holder.imageContainer.setVisibility(View.GONE);
				try {
				// Expects a name such as "x__600x400.jpg". The part after "__" splits on "x" into
				// width 600 and, after cutting at ".jp", height 400.
				String[] imgsize =imgUrl.split("__");
				//前面是宽
				String Width = imgsize[1];
				float widthS = Float.parseFloat(Width.split("x")[0]);//画布宽
				//后面是高
				String Height = imgsize[1];
				String realHeight = Height.split("x")[1];
				float heightS = Float.parseFloat(realHeight.split(".jp")[0]);//画布高;
				int finalHeight ;
				int finalWidth ;

				// Wide or square images get a fixed width of 210 dp and a scaled height: 600x400
				// at density 2 gives 420 x 280 px.
				if (!(widthS<heightS)){
					finalWidth= (int) (210*context.getResources().getDisplayMetrics().density);
					float conversionX = (float)finalWidth/widthS;
					finalHeight = (int) (heightS *conversionX);
					LinearLayout.LayoutParams imgParamsV2 = new LinearLayout.LayoutParams(finalWidth,finalHeight);
					imgParamsV2.bottomMargin =16;
					imgParamsV2.leftMargin =CommonUtils.dip2px(context, 12);
					imgParamsV2.rightMargin =CommonUtils.dip2px(context, 12);
					holder.image1.setLayoutParams(imgParamsV2);
				}else{
					finalHeight= (int) (190*context.getResources().getDisplayMetrics().density);
					float conversionX = (float)finalHeight/heightS;//高/
					finalWidth = (int) (widthS *conversionX);
					LinearLayout.LayoutParams imgParamsV2 = new LinearLayout.LayoutParams(finalWidth,finalHeight);
					imgParamsV2.leftMargin =CommonUtils.dip2px(context, 12);
					imgParamsV2.rightMargin =CommonUtils.dip2px(context, 12);
					holder.image1.setLayoutParams(imgParamsV2);
					EmptyLog.logMessage("finalDimens:"+finalHeight+"___"+finalWidth);
					EmptyLog.logMessage(widthS+"");
					EmptyLog.logMessage(heightS+"");
				}
				} catch (RuntimeException e) {
					// A name without the size suffix, or with a part that is not a number, ends up
					// here, and image1 keeps whatever layout params it already had.
					EmptyLog.logMessage("imgSize:"+imgUrl);
				}

				// The full URL is loaded, size suffix included.
				holder.image1.setVisibility(View.VISIBLE);
				imageLoader.displayImage(imgUrl, holder.image1, imageOptions, null);
				EmptyLog.logMessage("imgList:"+imgUrl);
			}
		}else{
			holder.imageContainer.setVisibility(View.GONE);
			holder.image1.setVisibility(View.GONE);
			holder.noPicView.setVisibility(View.GONE);
		}


		String timeStr = bbsHomeListData.getAddtime();
		// Expects yyyy-MM-dd HH:mm:ss. On ParseException, d stays the current time, so the row
		// shows the relative time for now.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d=new Date();
		try {
			d=sdf.parse(timeStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		holder.timeView.setText(DateUtils2.relativeTimeBefore(d));

		// When the stored reader id differs from the logged-in userid, the read list is cleared so
		// that one account's history is not shown for another.
		String cachedUid = prefs.getString("isReadUid", null);
		String uid = prefs.getString("userid", null);
		if(cachedUid!=null&&uid!=null&&!cachedUid.equals(uid)){
			prefs.saveString("readbbs", "");
		}
		String bbHomeListtid = bbsHomeListData.getTid();
		// readbbs holds tids wrapped in commas, such as ",12,34,". Searching for ",34," matches
		// tid 34 but not 3 or 345.
		int indexOfTid = prefs.getString("readbbs", "").indexOf("," + bbHomeListtid + ",");

		// Dark theme: dark background, with read and unread topics in different greys. The title
		// keeps the highlighted form set above.
		if(themeMode!=0){
			holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.grey_bg));
			holder.timeView.setTextColor(context.getResources().getColor(R.color.descover_text_colors));
			holder.divider.setBackgroundColor(context.getResources().getColor(R.color.black_second));
			if(indexOfTid>-1){
				holder.titleView.setTextColor(context.getResources().getColor(R.color.descover_text_colors));
				holder.contentView.setTextColor(context.getResources().getColor(R.color.descover_text_colors));
			} else {
				holder.titleView.setTextColor(context.getResources().getColor(R.color.text_hui));
				holder.contentView.setTextColor(context.getResources().getColor(R.color.text_hui));
			}
		}else{
			// Light theme: read topics get a muted title without the blue '#' highlight (null
			// pattern, badge only), and unread ones a dark title with the highlight.
			holder.timeView.setTextColor(0xFFACACAC);
			holder.viewCountView.setTextColor(0xFFACACAC);
			holder.usernameView.setTextColor(0xFFACACAC);
			holder.rootLayout.setBackgroundResource(R.drawable.listview_item_bg_selector);
			holder.divider.setBackgroundColor(context.getResources().getColor(R.color.line_color));
			if(indexOfTid>-1){
				setHighlightTitleWithBadge(context, holder.titleView, title, null,identify);
				holder.titleView.setTextColor(context.getResources().getColor(R.color.text_invest_huitxt));
				holder.contentView.setTextColor(0xFF999999);
			} else {
				holder.titleView.setTextColor(context.getResources().getColor(R.color.text_invest_black));
				holder.contentView.setTextColor(0xFF999999);
				setHighlightTitleWithBadge(context, holder.titleView, title, "(#.*#)(.*)", identify);
			}

		}
		return convertView;
	}

	// Same as setHighlightTitleWithBadge with no identify, so it never adds the badge.
	public static void setHighlightTitle(Context context, TextView titleView, String source, String pattern) {
		setHighlightTitleWithBadge(context, titleView, source, pattern, null);
	}

	// The full-width ＃ is turned into '#' first, so either form matches. The pattern is greedy, so
	// "#a# b #c#" colours the whole string. The badge is appended as an img tag only when identify
	// equals ESSENCE_FLAG, and a null source throws at replace.
	public static void setHighlightTitleWithBadge(Context context, TextView titleView, String source, String pattern, String identify) {
		String modifiedSource = source.replace("＃", "#");
		if (!TextUtils.isEmpty(pattern)) {
			Pattern p = Pattern.compile(pattern);
			Matcher m = p.matcher(modifiedSource);
			if (m.find()) {
				if (!TextUtils.isEmpty(identify) && identify.equals(ESSENCE_FLAG)) {
					titleView.setText(Html.fromHtml("<font color=\"#3274d6\">" + m.group(1) + "</font>" + m.group(2)
							+ "  <img src=\"2130838214\"  />", new ContextImageGetter(context), null));
				} else {
					titleView.setText(Html.fromHtml("<font color=\"#3274d6\">" + m.group(1) + "</font>" + m.group(2)));
				}
			} else if (!TextUtils.isEmpty(identify) && identify.equals(ESSENCE_FLAG)) {
				// Here the src is the jinghua drawable's resource id as text, handed to the image
				// getter passed alongside it.
				titleView.setText(Html.fromHtml(modifiedSource + " " + " <img src=\""
						+ R.drawable.jinghua + "\"  />", new ContextImageGetterAlt(context), null));
			} else {
				titleView.setText(modifiedSource);
			}
		} else if (!TextUtils.isEmpty(identify) && identify.equals(ESSENCE_FLAG)) {
			titleView.setText(Html.fromHtml(modifiedSource + " " + " <img src=\""
					+ R.drawable.jinghua + "\"  />", new ContextImageGetterSecond(context), null));
		} else {
			titleView.setText(modifiedSource);
		}
	}

	// Scans every installed package for an exact name match, and returns false when the list is
	// null.
	public static boolean isWeixinInstalled(Context context) {
		boolean flag = false;
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> pInfo = pm.getInstalledPackages(0);
		if (pInfo != null) {
			for (int i = 0; i < pInfo.size(); i++) {
				if (pInfo.get(i).packageName.equals("com.tencent.mm")) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}
	// Returns a code only for URLs ending in "shpl=": QZONE gives "6", so the URL ends in
	// "shpl=6". Any other URL gets "".
	public String getPlatformCode(String shareUrl, ShareMedia type) {
		String platformCode;
		if (!TextUtils.isEmpty(shareUrl) && shareUrl.endsWith("shpl=")) {
			platformCode = null;
			switch (type) {
				case SINA:
					platformCode = "0";
					break;
				case QQ:
					platformCode = "2";
					break;
				case WEIXIN_CIRCLE:
					platformCode = "3";
					break;
				case WEIXIN:
					platformCode = "4";
					break;
				case QZONE:
					platformCode = "6";
					break;
				default:
					break;
			}
		} else {
			platformCode = "";
		}
		return platformCode;
	}

	// Reports a share of topic tid with the stored user id and credentials. The reply goes to
	// callback, and a failure shows a network toast.
	void postShareRecord(String tid, final HttpClient2.SuccessCallback callback) {
		RequestParams params = new RequestParams();

		// Reloads preferences so that the latest stored user id is sent.
		prefs = new AppPreferences(context);
		params.put("axid", prefs.getString("userid", ""));
		params.put("pwd", prefs.getString("userpwd", ""));
		params.put("topicid", tid);
		params.put("method", "userfenxiang");

		String httpUrl = "https://bbs.community.example/pub2/UserInfo.aspx";
		// the request parameters carry the user's password, so only the URL is logged
		EmptyLog.logMessage("userdianzan:" + httpUrl);
		new HttpClient2(httpUrl, context, params).request("", callback, new HttpClient2.ErrorCallback() {
			@Override
			public void onError(String content) {
				new ExclamationToast(context, Gravity.BOTTOM, true, context.getString(R.string.toast_network_unavailable)).showShort();
			}
		});
	}
	private void setTouchEffect(LinearLayout v) {
		v.setOnTouchListener(new ThemeTouchListener(this, v));
	}
	// getWidth is in pixels, so a 1080 px screen gives squares of 327 px.
	private void setThumbSize(ImageView imageView) {
		Display displayWindow = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int dipWidth = (int) (displayWindow.getWidth() / 3.3);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dipWidth, dipWidth);
		imageView.setLayoutParams(params);
	}

	// setCompoundDrawables uses the bounds set here, which halve the drawable's minimum size
	// (48x48 draws as 24x24), and the padding adds 9 px.
	void setDrawableLeft(TextView v, int resId) {
		Drawable drawableLeft = ContextCompat.getDrawable(context, resId);
		drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth() / 2, drawableLeft.getMinimumHeight() / 2);
		v.setCompoundDrawables(drawableLeft, null, null, null);
		v.setCompoundDrawablePadding(9);
	}
	// Unlike setHighlightTitleWithBadge, this passes no image getter to Html.fromHtml.
	private void setTextWithEssence(TextView titleView, String title, boolean isEssence) {
		if (isEssence) {
			titleView.setText(Html.fromHtml(title + " " + " <img src=\""
					+ R.drawable.jinghua + "\"  />"));
		} else {
			titleView.setText(title);
		}
	}
}
