/*
 * Fills a forum ListView from one of two lists chosen by the constructor: posts, shown as rich
 * rows, or comments, shown as simple ones. getView checks whether posts is null and either
 * inflates a new comment row or binds a post into a recycled row through ViewHolder. Post rows
 * carry a level badge, one-line reply previews, HTML content, an author badge and a praise button.
 * The click listeners it creates read the adapter's context and forum id, and a successful praise
 * updates the post and calls notifyDataSetChanged so the rows are bound again.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BBsCommentData;
import com.daldevan.anxindainew.domain.BBsRepliesSunData;
import com.daldevan.anxindainew.domain.BbsHomeData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@SuppressLint({ "InflateParams", "SimpleDateFormat" }) public class CommentListAdapter extends
        BaseAdapter {

    private LayoutInflater inflater;
    // Only one of comments and posts is set, depending on the constructor, and the other stays
    // null; getCount, getItem and getView test posts for null to pick the list behind the rows.
    public List<BBsCommentData> comments;
    public List<BbsHomeData> posts;

    // The click listeners start activities from this context, and post rows cast it to Activity
    // for the skin check, so a post adapter needs an Activity context.
    Context context;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    // Avatars show the default avatar while loading, for an empty URI and on failure, are cached
    // in memory and on disk, and are drawn with rounded corners of radius 200.
    DisplayImageOptions avatarOptions;
    DisplayImageOptions contentOptions;

    private WebSettings webSettings;

    private String htmlContent;

    // Zero until setForumId is called; MoreRepliesClickListener reads it at click time and sends
    // it as the "fid" extra.
    private int forumId;
    protected ItemClickListener listener;


    // Indexed by goldgroupid minus one, so level "1" maps to the first icon and "10" to the last;
    // values outside 1 to 10 fall back to the first icon.
    private int[] userLevelIcons = {R.drawable.bbs_userlevle,
            R.drawable.bbs_userlevle2, R.drawable.bbs_userlevle3,
            R.drawable.bbs_userlevle4, R.drawable.bbs_userlevle5,
            R.drawable.bbs_userlevle6, R.drawable.bbs_userlevle7,
            R.drawable.bbs_userlevle8, R.drawable.bbs_userlevle9,
            R.drawable.bbs_userlevle10};
    String selectedText;

    // Post mode: comments stays null, so getView binds every row through the ViewHolder path.
    public CommentListAdapter(Context context, List<BbsHomeData> posts,
                              ItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.posts = posts;
        this.context = context;
        this.listener = listener;
        avatarOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.mybbs_default_avatar)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.mybbs_default_avatar)
                .showImageOnFail(R.drawable.mybbs_default_avatar)
                .cacheInMemory(true).cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(200)).build();

        contentOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.logo)
                .showImageOnFail(R.drawable.logo).resetViewBeforeLoading(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();

    }

    // Comment mode: posts stays null, so getView hands every position to getCommentView.
    public CommentListAdapter(Context context, List<BBsCommentData> comments,
                              ItemClickListener listener, String name) {
        this.inflater = LayoutInflater.from(context);
        this.comments = comments;
        this.context = context;
        this.listener = listener;
        avatarOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.mybbs_default_avatar)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.mybbs_default_avatar)
                .showImageOnFail(R.drawable.mybbs_default_avatar)
                .cacheInMemory(true).cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(200)).build();

        contentOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.logo)
                .showImageOnFail(R.drawable.logo).resetViewBeforeLoading(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();
    }


    /**
     * @return the fid
     */
    public int getForumId() {
        return forumId;
    }

    /**
     * @param forumId the fid to set
     */
    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    @Override
    public int getCount() {
        // The rows are the posts, or, for an adapter made with the comments, the comments.
        return posts != null ? posts.size() : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return posts != null ? posts.get(position) : comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a slot in the list rather than a
        // particular post or comment.
        return position;
    }

    /** A row of the comments list: author, floor, time and text. */
    private View getCommentView(int position, ViewGroup parent) {
        // A new row is inflated on every call and any recycled view is ignored, so comment rows
        // never reach the ViewHolder code. Inflating with a null parent drops the layout-parameter
        // attributes of the layout's root.
        View view = inflater.inflate(R.layout.listview_item_bbscomment, null);
        // Name, floor number with a fixed suffix, and time are shown as given; the content is
        // parsed as HTML with no image getter.
        BBsCommentData comment = comments.get(position);
        ((TextView) view.findViewById(R.id.comment_user_name)).setText(comment.getEditer());
        ((TextView) view.findViewById(R.id.floor_num)).setText(comment.getFloor() + "楼");
        ((TextView) view.findViewById(R.id.comment_date_time)).setText(comment.getAddtime());
        ((TextView) view.findViewById(R.id.comment_textview)).setText(Html.fromHtml(comment.getContents()));
        // An empty or failing avatar URL shows the default avatar set in avatarOptions.
        imageLoader.displayImage(comment.getAvatar(), (ImageView) view.findViewById(R.id.comment_user_img), avatarOptions);
        return view;
    }

    // Puts the level icon left of the text at half its minimum size, with 12 px of padding; for
    // example, a 48 by 32 drawable is drawn at 24 by 16.
    private void setLevelIcon(TextView view, int iconRes) {
        Drawable drawable = ContextCompat.getDrawable(context, iconRes);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth() / 2,
                drawable.getMinimumHeight() / 2);
        // setCompoundDrawables uses the bounds exactly as set, unlike the intrinsic-bounds
        // variant, which is why the bounds are set first.
        view.setCompoundDrawables(drawable, null, null, null);
        view.setCompoundDrawablePadding(12);
    }

    @Override
    public View getView(final int listViewPos, View view, ViewGroup parent) {
        if (posts == null) {
            return getCommentView(listViewPos, parent);
        }
        ViewHolder holder;
        // A new row looks up its child views once and keeps them in a ViewHolder tag, and a
        // recycled row reuses that holder. A row can arrive still showing another post, so each
        // visibility, listener and colour below is set in both branches of its condition.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.listview_item_bbscomment, null);
            holder.avatarImage = (ImageView) view
                    .findViewById(R.id.comment_user_img);
            holder.contentImage = (ImageView) view
                    .findViewById(R.id.bbs_image_content);
            holder.replyButton = (LinearLayout) view
                    .findViewById(R.id.bbs_detail_liuyanBtn);
            holder.praiseButton = (LinearLayout) view
                    .findViewById(R.id.bbs_detail_dianzan);
            holder.praiseIcon = (ImageView) view.findViewById(R.id.btn_dianzan);
            holder.praiseCount = (TextView) view.findViewById(R.id.tv_zanNum);
            holder.timeText = (TextView) view
                    .findViewById(R.id.comment_date_time);
            holder.moreText = (TextView) view.findViewById(R.id.btn_more);
            holder.authorBadge = (ImageView) view
                    .findViewById(R.id.icon_isLouZhu);
            holder.repliesLayout = (LinearLayout) view
                    .findViewById(R.id.linear_huifu);
            holder.replyContainer = (LinearLayout) view
                    .findViewById(R.id.huifuItems);
            holder.floorText = (TextView) view.findViewById(R.id.floor_num);
            holder.tujiText = (TextView) view.findViewById(R.id.text_tuji);
            holder.userName = (TextView) view
                    .findViewById(R.id.comment_user_name);
            holder.contentText = (TextView) view
                    .findViewById(R.id.comment_textview);
            holder.levelText = (TextView) view.findViewById(R.id.userLevel_txt);
            holder.firstLayout = (LinearLayout) view
                    .findViewById(R.id.fist_lin);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();

        }

        BbsHomeData bbsHomeData = posts.get(listViewPos);
        if (!TextUtils.isEmpty(bbsHomeData.getGoldgroupid())) {
            // goldgroupid must be a decimal number; for example, "3" gives index 2 and the third
            // icon.
            int index = Integer.parseInt(bbsHomeData.getGoldgroupid()) - 1;
            if (index >= 0 && index < userLevelIcons.length) {
                setLevelIcon(holder.levelText, userLevelIcons[index]);
                // With a valid level, the label shows goldgroup when it is present and otherwise
                // the same default label the fallback branches use.
                if (!TextUtils.isEmpty(bbsHomeData.getGoldgroup())) {
                    //从home中v获取的字段是goldgroup
                    holder.levelText.setText(bbsHomeData.getGoldgroup() + " ");
                } else {
                    holder.levelText.setText("安心百姓 ");
                }
            } else {
                // A level such as "0" or "11" gets the first icon and the default label.
                setLevelIcon(holder.levelText, userLevelIcons[0]);
                holder.levelText.setText("安心百姓 ");
            }
        } else {
            // An empty goldgroupid is treated like an out-of-range one.
            holder.levelText.setText("安心百姓 ");
            setLevelIcon(holder.levelText, userLevelIcons[0]);
        }



        // Previews are built only when the post has at least one sub-reply; otherwise the whole
        // reply area is hidden.
        if (bbsHomeData.getSubreply() != null
                && bbsHomeData.getSubreply().size() > 0) {
            // 显示回复列表.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // This is needed because a recycled row's container still holds the previous post's
            // previews.
            holder.replyContainer.removeAllViews();// 先移除所有节点,再添加子节点.
            for (int i = 0; i < bbsHomeData.getSubreply().size(); i++) {
                TextView textView = new TextView(context);
                textView.setText(bbsHomeData.getSubreply().get(i).getMessage());

                textView.setLayoutParams(layoutParams);
                // The padding is 2 dp left and right and 3 dp top and bottom, converted to pixels
                // by CommonUtils.dip2px.
                textView.setPadding(CommonUtils.dip2px(context, 2.0f),
                        CommonUtils.dip2px(context, 3.0f),
                        CommonUtils.dip2px(context, 2.0f),
                        CommonUtils.dip2px(context, 3.0f));
                textView.setTextColor(0xff333333);
                textView.setTextSize(14.0f);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setMaxLines(2);
                textView.setGravity(Gravity.CENTER_VERTICAL);

                // Called after setMaxLines(2), so each preview ends up on one line, cut with an
                // ellipsis at the end.
                textView.setSingleLine(true);

                setReplyText(textView, bbsHomeData.getSubreply().get(i));
                holder.replyContainer.addView(textView);
            }
            holder.repliesLayout.setVisibility(View.VISIBLE);
            EmptyLog.logMessage("data.getSunpostsrowscount():"
                    + bbsHomeData.getSubreplycount());
            // The total count must be numeric. For example, "5" is more than 3, so the extra line
            // shows all 5 replies and becomes visible, while "3" or an empty count hides it.
            if (!TextUtils.isEmpty(bbsHomeData.getSubreplycount())
                    && Integer.parseInt(bbsHomeData.getSubreplycount()) > 3) {
                // 输出最后一行"显示更多...".
                int count = Integer.parseInt(bbsHomeData.getSubreplycount()) - 3;
                holder.moreText.setText(Html.fromHtml("<b>"
                        + "全部" + bbsHomeData.getSubreplycount()
                        + "条回复" + "<b/>"));
                holder.moreText.setVisibility(View.VISIBLE);
            } else {
                holder.moreText.setVisibility(View.GONE); // 隐藏"加载更多"按钮.
            }
        } else {
            holder.repliesLayout.setVisibility(View.GONE); // 隐藏回复布局(内容为空).
        }

        // 点击后打开全部回复页面.
        View.OnClickListener onClickListener = new MoreRepliesClickListener(
                this, bbsHomeData);
        // One listener serves the more line, the reply area and the reply button. It is rebuilt on
        // every bind, so a recycled row opens the post it now shows.
        holder.moreText.setOnClickListener(onClickListener);
        holder.repliesLayout.setOnClickListener(onClickListener);
        holder.replyButton.setOnClickListener(onClickListener);
        String addTime = bbsHomeData.getAddtime();
        // If addTime does not match this pattern, the exception is printed and date keeps the
        // current time from new Date().
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = new Date();
        try {
            date = format.parse(addTime);

        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        holder.timeText.setText(bbsHomeData.getFloor() + "\u697C" + " " + "\u00B7" + " "
                + DateUtils2.relativeTimeBefore(date));
        // getPoster must be non-null here because it is trimmed before the empty check; an empty
        // poster hides the level label.
        holder.userName.setText(bbsHomeData.getPoster().trim());
        if (TextUtils.isEmpty(bbsHomeData.getPoster())) {
            holder.levelText.setVisibility(View.GONE);
        } else {
            holder.levelText.setVisibility(View.VISIBLE);
        }
        LogUtils.info("data.getIsmaster():" + (bbsHomeData.getIsmaster()));
        if (bbsHomeData.getIsmaster() == 1) {
            holder.authorBadge.setVisibility(View.VISIBLE);
        } else {
            holder.authorBadge.setVisibility(View.GONE);
        }

        imageLoader.displayImage(bbsHomeData.getPosterimg(),
                holder.avatarImage, avatarOptions, null);

        htmlContent = bbsHomeData.getMessage();
        // Without an image list, the image and its caption are hidden. With one, the image gets an
        // empty listener, which makes it clickable while its taps do nothing.
        if (bbsHomeData.getImgList() == null) {
            holder.contentImage.setVisibility(View.GONE);
            holder.tujiText.setVisibility(View.GONE);
        } else {
            holder.contentImage.setOnClickListener(new NoOpClickListener(this));
        }

        try {
            LogUtils.info("html_____________________" + htmlContent);
            // The image getter is tied to this row's content view and context, and supplies
            // drawables for img tags in the message.
            HtmlImageGetter imgGetter = new HtmlImageGetter(
                    holder.contentText, context);
            Spanned span_content = Html.fromHtml(htmlContent, imgGetter, null);
            // For a message containing a table tag, the prefix is joined by string concatenation,
            // which turns the Spanned into plain text, so the links, styles and images from the
            // HTML are not kept in that case.
            if (htmlContent.contains("<table")) {

                holder.contentText.setText("引用：" + span_content);

            } else {
                holder.contentText.setText(span_content);
            }

            holder.contentText.setAutoLinkMask(Linkify.ALL);
            holder.contentText.setMovementMethod(LinkMovementMethod
                    .getInstance());// 保证超链接可以点击

        } catch (Exception exception) {
            // The fallback parses the message again without the image getter, and only when the
            // message is non-empty.
            if (!TextUtils.isEmpty(htmlContent)) {
                holder.contentText.setText(Html.fromHtml(htmlContent));
            }

            exception.printStackTrace();
        }


        View.OnClickListener praiseOnItemClickListener = new PraiseClickListener(this,
                bbsHomeData, holder);
        holder.praiseCount.setText(bbsHomeData.getZan());
        // Only iszan equal to "0" counts as not praised, with a grey count and an active listener.
        // Any other value, empty included, shows the praised icon in red and removes the listener,
        // so this row sends no further praise request.
        if (!TextUtils.isEmpty(bbsHomeData.getIszan())
                && "0".equals(bbsHomeData.getIszan())) {
            holder.praiseIcon.setBackgroundResource(R.drawable.bbs_zan_reply);
            holder.praiseButton.setOnClickListener(praiseOnItemClickListener);
            holder.praiseCount.setTextColor(0xffc4c4c4);
        } else {
            holder.praiseIcon.setBackgroundResource(R.drawable.bbs_zan_reply_ok);
            holder.praiseButton.setOnClickListener(null);
            holder.praiseCount.setTextColor(0xffca0202);

        }

        // Skin type 0 gets the light backgrounds; any other type gets the night level background
        // and a black reply area.
        if (new SkinSettings((Activity) context).getSkinType() == 0) {
            holder.repliesLayout.setBackgroundResource(R.drawable.bbs_detail_pinglunliuyan_bg);
            holder.levelText.setBackgroundResource(R.drawable.levelbg);
        } else {
            holder.levelText.setBackgroundResource(R.drawable.levelbg_night);
            holder.repliesLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
        }

        return view;
    }

    // Formats a reply preview as the poster name in blue followed by the message in dark grey.
    // Both strings go into the markup unescaped, so any HTML they contain is interpreted.
    private void setReplyText(TextView textView, BBsRepliesSunData
            bbsRepliesData) {
        // Here ismaster is a string, and only "1" adds an inline img. MasterTagHandler is passed
        // in fromHtml's image-getter position, so it supplies that image.
        if (!TextUtils.isEmpty(bbsRepliesData.getIsmaster())
                && bbsRepliesData.getIsmaster().equals("1")) {
            textView.setText(Html.fromHtml("<font color=\"#3572b6\">"
                            + bbsRepliesData.getPoster().trim()
                            + " </font><img src=\"2130837634\"  /><font color=\"#3572b6\">:  </font>"
                            + "<font color=\"#333333\">"
                            + bbsRepliesData.getMessage() + "</font>",
                    new MasterTagHandler(this), null));
        } else {
            textView.setText(Html.fromHtml("<font color=\"#3572b6\">"
                    + bbsRepliesData.getPoster().trim()
                    + " :" + "</font>"
                    + "  <font color=\"#333333\">"
                    + bbsRepliesData.getMessage() + "</font>"
                    + ""));
        }
    }


    // Holds the child views looked up once per inflated post row; getView stores it as the row's
    // tag and reads it back for recycled rows.
    public final class ViewHolder {
        public TextView contentText;
        public ImageView contentImage;
        public ImageView avatarImage;
        public TextView floorText;
        public LinearLayout replyButton;
        public TextView userName;
        public TextView timeText;
        public LinearLayout praiseButton;
        public ImageView praiseIcon;
        public TextView moreText;
        public ImageView authorBadge;
        public TextView levelText;
        public TextView praiseCount;
        public LinearLayout repliesLayout;
        public LinearLayout replyContainer;
        public TextView tujiText;
        public LinearLayout firstLayout;

    }

    final class CommentWebViewClient extends WebViewClient {

        /**
         * Keeps navigation inside the WebView that was clicked: the URL is loaded there, and
         * returning true tells the WebView the load was handled.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);
            return true;

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {

            super.onPageStarted(view, url, bitmap);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
        }

    }


}
