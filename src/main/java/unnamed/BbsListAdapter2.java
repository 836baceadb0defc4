/*
 * Binds a list of forum post records to recycled row views for a ListView, showing each post's
 * HTML-rendered title, author, reply and view counts, avatar and a relative posting time. The
 * constructor stores the activity and the list, then init reads the skin type and builds the
 * image-loading options once, so every getView call reuses them. A row's title colour depends on
 * whether the post's tid appears in the comma-delimited "readbbs" preference string, and nightMode
 * picks between a day and a night palette. The list is held by reference, so code that changes it
 * must call notifyDataSetChanged before rows are redrawn.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BbsHomeData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@SuppressLint({"InflateParams", "SimpleDateFormat"})
public class BbsListAdapter2 extends BaseAdapter {
    private Activity activity;
    // Overwritten on every getView call, so it only ever holds the row most recently bound and
    // carries nothing between calls.
    private BbsHomeData currentItem;
    DisplayImageOptions imageOptions;
    public List<BbsHomeData> items;
    // 0 selects the day palette in getView and any other value the night palette; it is read once
    // in init, so a skin change after construction is not picked up.
    public int nightMode;
    private AppPreferences prefs;
    protected int themeMode;

    // Caches a row's child views and is stored as the row view's tag, so a recycled row skips the
    // findViewById lookups.
    public final class ViewHolder {
        public ImageView avatar;
        public TextView author;
        public TextView time;
        public ImageView typeIcon;
        public TextView title;
        public TextView replyCount;
        public TextView viewCount;
        private LinearLayout container;
    }
    protected ImageLoader imageLoader;
    private LayoutInflater inflater;

    @SuppressLint({"UseSparseArrays"})
    public BbsListAdapter2(Activity activity, List<BbsHomeData> list) {
        this.imageLoader = ImageLoader.getInstance();
        this.inflater = LayoutInflater.from(activity);
        this.items = list;
        this.activity = activity;
        init();
    }

    private void init() {
        this.nightMode = new SkinSettings(this.activity).getSkinType();
        this.prefs = new AppPreferences(this.activity);
        // The same placeholder drawable is shown while loading, for an empty URI and on failure;
        // images are cached in memory and on disk and drawn with a corner radius of 200 px.
        this.imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.mybbs_userimg).showImageForEmptyUri(R.drawable.mybbs_userimg).showImageOnFail(R.drawable.mybbs_userimg).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(200)).build();
    }

    @Override
    public int getCount() {
        // The count comes straight from the shared list, so adding or removing items there changes
        // the row count on the next layout pass.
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A non-null view was inflated by this method earlier and already carries its ViewHolder
        // tag, so only the binding below runs for it.
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the root's XML layout params are not applied, which
            // is what the InflateParams suppression covers.
            view = this.inflater.inflate(R.layout.listview_item_bbslists, null);
            viewHolder.typeIcon = (ImageView) view.findViewById(R.id.bbstype);
            viewHolder.title = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.avatar = (ImageView) view.findViewById(R.id.iv_userimage);
            viewHolder.author = (TextView) view.findViewById(R.id.tv_username);
            viewHolder.time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.replyCount = (TextView) view.findViewById(R.id.tv_numreply);
            viewHolder.viewCount = (TextView) view.findViewById(R.id.tv_numview);
            viewHolder.container = (LinearLayout) view.findViewById(R.id.LinearLayout_all);
            view.setTag(viewHolder);
        }
        this.currentItem = this.items.get(position);
        String title = this.currentItem.getTitle();
        Spanned fromHtml = Html.fromHtml(title);
        viewHolder.title.setText(fromHtml);
        // The editor name must not be null, because it is trimmed before display.
        viewHolder.author.setText(this.currentItem.getEditer().trim());
        viewHolder.replyCount.setText(this.currentItem.getReplies());
        viewHolder.viewCount.setText(this.currentItem.getViews());
        if (!(title == null || title.length() <= 28)) {
            title.substring(0, 28);
        }
        this.imageLoader.displayImage(this.currentItem.getAvatar(), viewHolder.avatar, this.imageOptions, null);
        String addtime = this.currentItem.getAddtime();
        // A parse failure leaves date at the current moment, so a malformed addtime is shown
        // relative to now; a null addtime is not a ParseException and is not caught here.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(addtime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        viewHolder.time.setText(DateUtils2.relativeTimeBefore(date));
        String tid = this.currentItem.getTid();
        // The preference holds tids wrapped in commas, for example ",12,40,"; searching for ",40,"
        // matches tid 40 but not 140 or 401, since both delimiters must be present. An empty
        // preference gives -1, the unread case.
        int indexOf = this.prefs.getString("readbbs", "").indexOf("," + tid + ",");
        // Day palette: time colour, background selector and a title colour that differs for read
        // and unread posts.
        if (this.nightMode == 0) {
            viewHolder.time.setTextColor(this.activity.getResources().getColor(R.color.notice_listview_daohang));
            viewHolder.container.setBackgroundResource(R.drawable.listview_item_bg_selector);
            if (indexOf > -1) {
                viewHolder.title.setTextColor(this.activity.getResources().getColor(R.color.text_invest_huitxt));
            } else {
                viewHolder.title.setTextColor(this.activity.getResources().getColor(R.color.text_invest_black));
            }
        } else {
            // This title colour is always replaced by the read/unread choice below, so read state
            // decides the final colour in night mode too.
            viewHolder.title.setTextColor(this.activity.getResources().getColor(R.color.text_hui));
            viewHolder.container.setBackgroundResource(R.drawable.listview_item_bg_selector_night);
            viewHolder.time.setTextColor(this.activity.getResources().getColor(R.color.descover_text_colors));
            if (indexOf > -1) {
                viewHolder.title.setTextColor(this.activity.getResources().getColor(R.color.descover_text_colors));
            } else {
                viewHolder.title.setTextColor(this.activity.getResources().getColor(R.color.text_hui));
            }
        }
        return view;
    }
}
