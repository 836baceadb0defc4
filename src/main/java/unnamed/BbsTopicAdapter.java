/*
 * Binds forum topic records to row views that show an avatar, author, a red category tag in front
 * of the title, the time, reply and like counts, and like and share controls. Pinned topics, where
 * istop is "1", show a separate top layout holding a copy of the title and hide the normal body.
 * For each row, getView reads three preference keys to choose colours and the like display: the
 * "readbbs" read list, a per-topic "praise"+tid flag and a one-shot "praise_num_id".
 * LikeClickListener writes the praise flag or calls sendPraise, and then calls
 * notifyDataSetChanged so rows are bound again. Activity results are passed to an SsoHandler when
 * one is set.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BbsHomeData;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.util.List;

@SuppressLint({"InflateParams"})
public class BbsTopicAdapter extends BaseAdapter implements PreferenceManager.OnActivityResultListener {
    private static final int requestCode = 553779201;
    public static Tencent tencent;
    public static String typeNone = "0";
    public static String typeOne = "1";
    public static String typeTwo = "2";
    public static String typeSix = "6";
    public static String typeThree = "3";
    public static String typeFour = "4";
    public static String typeFive = "5";
    Activity activity;
    private Bitmap bitmap;
    private BbsHomeData currentItem;
    DisplayImageOptions imageOptions;
    public List<BbsHomeData> items;
    Animation likeAnimation;
    // Shared with LikeClickListener, which reads the login state through it and writes the
    // per-topic praise flag.
    AppPreferences prefs;
    private Oauth2AccessToken accessToken;
    private int renPosition;
    private int shareType;
    ShareData shareHelper;
    private String topTid;
    private IWXAPI wxApi;
    private IWeiboShareAPI weiboShareApi;
    // Only consulted in onActivityResult; while it is null, results are reported as unhandled.
    private SsoHandler ssoHandler;
    String userId;
    private LayoutInflater inflater;
    protected ImageLoader imageLoader;
    public int nightMode;
    // buildTopicUrl reads the item at this index, so it must be a valid position in items when
    // that method runs.
    protected int selectedIndex;

    // Holds one row's child views and is stored as the row's tag; lineTop and lineTop2 are looked
    // up from the same id, so both refer to one view.
    public final class AdapterViewHolder {
        public ImageView avatar;
        public TextView author;
        public TextView time;
        public TextView typeLabel;
        public TextView title;
        public TextView replyCount;
        public ImageView badge;
        public TextView titleSecond;
        public ImageView likeIcon;
        public ImageView tagIcon;
        public ImageView topBadge;
        public ImageView hotIcon;
        public LinearLayout allLayout;
        public RelativeLayout topLayout;
        public TextView likeCount;
        public TextView tagText;
        private RelativeLayout likeLayout;
        private RelativeLayout shareLayout;
        public View lineTop;
        public View lineBottom;
        public RelativeLayout contentLayout;
        public LinearLayout bodyLayout;
        public TextView firstText;
        public View lineMiddle;
        private View lineTop2;
    }

    // Authorisation listener that only logs on completion and ignores errors and cancellation.
    class WeiboCallback implements WeiboAuthListener {
        WeiboCallback() {
        }

        @Override
        public void onComplete(Bundle values) {
            EmptyLog.logMessage("分享成功");
        }

        @Override
        public void onWeiboException(WeiboException e) {
        }

        @Override
        public void onCancel() {
        }
    }

    @SuppressLint({"UseSparseArrays"})
    public BbsTopicAdapter(Activity activity, List<BbsHomeData> list) {
        this.imageLoader = ImageLoader.getInstance();
        this.inflater = LayoutInflater.from(activity);
        this.items = list;
        this.activity = activity;
        init();
    }

    private void init() {
        this.likeAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.nn);
        this.nightMode = new SkinSettings(this.activity).getSkinType();
        this.prefs = new AppPreferences(this.activity);
        // Avatar options: one placeholder for loading, empty URI and failure, memory and disk
        // caching, and a 200 px corner radius.
        this.imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.mybbs_userimg).showImageForEmptyUri(R.drawable.mybbs_userimg).showImageOnFail(R.drawable.mybbs_userimg).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(200)).build();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterViewHolder viewHolder;
        // A recycled view already carries its AdapterViewHolder tag, so the lookups are skipped
        // and only the binding runs.
        if (convertView != null) {
            viewHolder = (AdapterViewHolder) convertView.getTag();
        } else {
            viewHolder = new AdapterViewHolder();
            convertView = this.inflater.inflate(R.layout.listview_item_bbslist2, null);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.iv_userimage);
            viewHolder.author = (TextView) convertView.findViewById(R.id.tv_username);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.typeLabel = (TextView) convertView.findViewById(R.id.bbstype);
            viewHolder.likeIcon = (ImageView) convertView.findViewById(R.id.iv_zan);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.titleSecond = (TextView) convertView.findViewById(R.id.tv_title2);
            viewHolder.firstText = (TextView) convertView.findViewById(R.id.tv_one);
            viewHolder.likeCount = (TextView) convertView.findViewById(R.id.tv_zancount);
            viewHolder.replyCount = (TextView) convertView.findViewById(R.id.tv_pingluncount);
            viewHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.relLayout);
            viewHolder.topLayout = (RelativeLayout) convertView.findViewById(R.id.relative_top);
            viewHolder.allLayout = (LinearLayout) convertView.findViewById(R.id.LinearLayout_all);
            viewHolder.likeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_dianzan);
            viewHolder.lineTop = convertView.findViewById(R.id.line);
            viewHolder.shareLayout = (RelativeLayout) convertView.findViewById(R.id.rl_share);
            viewHolder.lineMiddle = convertView.findViewById(R.id.line1);
            viewHolder.lineBottom = convertView.findViewById(R.id.line2);
            viewHolder.lineTop2 = convertView.findViewById(R.id.line);
            convertView.setTag(viewHolder);
        }
        this.currentItem = this.items.get(position);
        this.imageLoader.displayImage(this.currentItem.getAvatar(), viewHolder.avatar, this.imageOptions, null);
        viewHolder.author.setText(this.currentItem.getEditer());
        // The category label is wrapped in a red font tag and placed before the raw title, then
        // parsed as HTML; identify "8" gives a 【精彩】 prefix, while "11", an empty value or an
        // unknown value gives an empty span and only the title.
        Spanned styledTitle = Html.fromHtml("<font color=\"#D54642\">" + getTypeLabel(this.currentItem.getIdentify(), viewHolder.typeLabel) + "</font>" + this.currentItem.getTitle());
        viewHolder.title.setText(styledTitle);
        String replies = this.currentItem.getReplies();
        // Counts are shown in parentheses, for example "(12)".
        viewHolder.replyCount.setText("(" + replies + ")");
        // The add time is shown as received, with no date parsing or relative formatting.
        viewHolder.time.setText(this.currentItem.getAddtime());
        String titleCopy = this.currentItem.getTitle();
        this.topTid = this.currentItem.getIstop();
        // Only istop exactly "1" marks a pinned topic; null or any other value shows the regular
        // layout. Both branches set the visibility of both layouts, because a recycled row may
        // still have the other state.
        if (this.topTid == null || !this.topTid.equals("1")) {
            viewHolder.topLayout.setVisibility(View.GONE);
            viewHolder.allLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topLayout.setVisibility(View.VISIBLE);
            viewHolder.allLayout.setVisibility(View.GONE);
            viewHolder.titleSecond.setText(styledTitle);
        }
        if (!(titleCopy == null || titleCopy.length() <= 28)) {
            titleCopy.substring(0, 28);
        }
        String tid = this.currentItem.getTid();
        // Same comma-delimited lookup as the list adapter: ",40," matches tid 40 only, and -1
        // means unread.
        int readIndex = this.prefs.getString("readbbs", "").indexOf("," + tid + ",");
        // Per-topic flag stored under "praise" plus the tid, for example "praise40", defaulting to
        // false.
        boolean hasPraised = this.prefs.getBoolean("praise" + this.currentItem.getTid(), false);
        // Holds a tid whose displayed like count should be raised by one on the next bind; it is
        // consumed in the like block below.
        String praiseNumId = this.prefs.getString("praise_num_id", "");
        if (this.nightMode == 0) {
            viewHolder.lineTop.setBackgroundColor(this.activity.getResources().getColor(R.color.line_color));
            // lineTop2 is the same view as lineTop, so this colour replaces the one set just
            // above.
            viewHolder.lineTop2.setBackgroundColor(this.activity.getResources().getColor(R.color.back_bg_grey));
            viewHolder.lineMiddle.setBackgroundColor(this.activity.getResources().getColor(R.color.line_color));
            viewHolder.lineBottom.setBackgroundColor(this.activity.getResources().getColor(R.color.line_color));
            viewHolder.topLayout.setBackgroundResource(R.drawable.imageview_newslist_bg_selector);
            viewHolder.allLayout.setBackgroundResource(R.drawable.imageview_newslist_bg_selector);
            viewHolder.time.setTextColor(this.activity.getResources().getColor(R.color.notice_listview_daohang));
            viewHolder.titleSecond.setTextColor(this.activity.getResources().getColor(R.color.btn_hongbao_yellow));
            if (readIndex > -1) {
                viewHolder.title.setTextColor(this.activity.getResources().getColor(R.color.notice_listview_daohang));
            } else {
                viewHolder.title.setTextColor(this.activity.getResources().getColor(R.color.grey39));
            }
        } else {
            viewHolder.lineTop.setBackgroundColor(this.activity.getResources().getColor(R.color.black_second));
            viewHolder.lineTop2.setBackgroundColor(this.activity.getResources().getColor(R.color.black));
            viewHolder.lineMiddle.setBackgroundColor(this.activity.getResources().getColor(R.color.black_second));
            viewHolder.lineBottom.setBackgroundColor(this.activity.getResources().getColor(R.color.black_second));
            viewHolder.topLayout.setBackgroundResource(R.drawable.bbs_list_bg_selector_night);
            viewHolder.allLayout.setBackgroundResource(R.drawable.bbs_list_bg_selector_night);
            viewHolder.title.setTextColor(this.activity.getResources().getColor(R.color.text_hui));
            viewHolder.titleSecond.setTextColor(this.activity.getResources().getColor(R.color.btn_hongbao_yellow));
            viewHolder.time.setTextColor(this.activity.getResources().getColor(R.color.descover_text_colors));
            if (readIndex > -1) {
                viewHolder.title.setTextColor(this.activity.getResources().getColor(R.color.descover_text_colors));
            } else {
                viewHolder.title.setTextColor(this.activity.getResources().getColor(R.color.text_hui));
            }
        }
        String praise = this.currentItem.getPraise();
        // When liked, the icon is red. If praise_num_id equals this tid, the count is raised by
        // one locally: praise "7" shows "(8)" and "8" is stored back in the item. A non-numeric
        // count shows "(0)".
        if (hasPraised) {
            viewHolder.likeIcon.setImageResource(R.drawable.bbsdetails_like_red);
            if (!praiseNumId.equals("") && praiseNumId.equals(this.currentItem.getTid())) {
                int newPraiseNum;
                try {
                    newPraiseNum = Integer.parseInt(praise) + 1;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    newPraiseNum = 0;
                }
                viewHolder.likeCount.setText("(" + newPraiseNum + ")");
                this.currentItem.setPraise("" + newPraiseNum);
                // Clearing the key means the increase is applied only once; later binds show the
                // value already stored in the item.
                this.prefs.saveString("praise_num_id", "");
            } else {
                viewHolder.likeCount.setText("(" + praise + ")");
            }
        } else {
            viewHolder.likeIcon.setImageResource(R.drawable.bbsdetails_like_grey);
            viewHolder.likeCount.setText("(" + praise + ")");
        }

        // New listeners are attached on every bind, so a recycled row's controls act on its
        // current position.
        viewHolder.likeLayout.setOnClickListener(new LikeClickListener(this, viewHolder, position));
        viewHolder.shareLayout.setOnClickListener(new ShareClickListener2(this, position));
        return convertView;
    }

    // Posts tid, uid, act "1" and m "android" as form parameters; PraiseCallback receives the
    // reply with the count view, tid, uid and context.
    protected void sendPraise(Context context, String tid, String uid, ImageView imageView, TextView countView) {
        RequestParams params = new RequestParams();
        params.put("tid", tid);
        params.put("uid", uid);
        params.put("act", "1");
        params.put("m", "android");
        new HttpClient2("http://bbs.forum.example/tools/prarseAcation.aspx", context, params).post("", new PraiseCallback(this, countView, tid, uid, context), null);
    }

    // Both arguments are ignored; the topic id comes from the item at selectedIndex.
    private String buildTopicUrl(String str, String str2) {
        return "http://bbs.forum.example/wap/topic.aspx?topicid=" + this.items.get(this.selectedIndex).getTid();
    }

    // Appends the current epoch milliseconds to the prefix, for example "img" followed by the
    // digits; a null prefix returns the milliseconds alone.
    private String withTimestamp(String prefix) {
        return prefix == null ? String.valueOf(System.currentTimeMillis()) : prefix + System.currentTimeMillis();
    }

    // Returns true only when an SsoHandler exists, after passing it the request code, result code
    // and intent.
    @Override
    public boolean onActivityResult(int reqCode, int resultCode, Intent intent) {
        if (this.ssoHandler != null) {
            this.ssoHandler.authorizeCallBack(reqCode, resultCode, intent);
        }
        return this.ssoHandler != null;
    }

    // A null, empty or non-numeric identify leaves type at 0, which falls to the default case and
    // returns "". Values 1 to 21 return bracketed labels, except 11, which returns "" and also
    // clears the given TextView.
    private String getTypeLabel(String identify, TextView textView) {
        int type = 0;
        String label = "";
        if (!(identify == null || identify.equals(""))) {
            try {
                type = Integer.parseInt(identify);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        switch (type) {
            case 1:
                return "【找抽】";
            case 2:
                return "【变态】";
            case 3:
                return "【吵架】";
            case 4:
                return "【炫耀】";
            case 5:
                return "【炒作】";
            case 6:
                return "【猥琐】";
            case 7:
                return "【火星】";
            case 8:
                return "【精彩】";
            case 9:
                return "【无聊】";
            case 10:
                return "【温情】";
            case 11:
                label = "";
                textView.setText("");
                return label;
            case 12:
                return "【跟风】";
            case 13:
                return "【垃圾】";
            case 14:
                return "【推荐】";
            case 15:
                return "【搞笑】";
            case 16:
                return "【悲情】";
            case 17:
                return "【本站导读】";
            case 18:
                return "【常见问题】";
            case 19:
                return "【热门】";
            case 20:
                return "【精华】";
            case 21:
                return "【奖励】";
            default:
                return label;
        }
    }
}
