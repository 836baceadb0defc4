/*
 * Binds InfoData notice items to ListView rows, each with an optional image, a summary rendered
 * from HTML, and a title whose colour shows whether the item was read. getView reuses child views
 * through a NoticeViewHolder tag and loads images with Universal Image Loader, using the options
 * built in the constructor. It marks an item as read when its id is found in a comma-delimited
 * string stored under "readnotice" in AppPreferences. The palette follows nightMode, which comes
 * from SkinSettings at construction. The list is a public field, so callers swap it directly and
 * must call notifyDataSetChanged themselves.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.InfoData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {
    /**
     * Held by reference and never copied; it must be non-null before the ListView asks for
     * getCount.
     */
    public List<InfoData> infoList;

    private AppPreferences prefs;
    DisplayImageOptions displayOptions;
    private Context context;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    private LayoutInflater inflater;
    /**
     * 判断是否为夜间模式
     */
    public int nightMode;

    public NoticeAdapter(Context context, List<InfoData> infoList) {

        this.inflater = LayoutInflater.from(context);
        this.infoList = infoList;
        this.context = context;
        this.prefs = new AppPreferences(context);
        // Loading, empty-URI and failed loads all show loading_img; images are cached in memory
        // and on disk, EXIF orientation is honoured, and RoundedBitmapDisplayer(1) rounds corners
        // by 1 pixel.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_img)
                .showImageForEmptyUri(R.drawable.loading_img)
                .showImageOnFail(R.drawable.loading_img).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(1)).build();
        // The cast needs the context to be an Activity; any other Context throws
        // ClassCastException here.
        SkinSettings settings = new SkinSettings((Activity) context);
        nightMode = settings.getSkinType();
    }


    @Override
    public int getCount() {
        return infoList.size();
    }

    @Override
    public Object getItem(int position) {
        return infoList.get(position);
    }


    @SuppressWarnings("deprecation")
    @SuppressLint({"InflateParams", "SetTextI18n", "ResourceAsColor"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NoticeViewHolder holder;
        // A new row is inflated once and its child views are cached in the tag; recycled rows take
        // them from the tag.
        if (convertView == null) {
            holder = new NoticeViewHolder();
            convertView = inflater.inflate(R.layout.listview_item_notice, null);
            holder.image = (ImageView) convertView.findViewById(R.id.loanimg);
            holder.title = (TextView) convertView.findViewById(R.id.noticetitle);
            holder.content = (TextView) convertView.findViewById(R.id.noticecontent);
            holder.firstLayout = (LinearLayout) convertView.findViewById(R.id.fist_lin);
            holder.allLayout = (LinearLayout) convertView.findViewById(R.id.linear_all);
            holder.investLine = convertView.findViewById(R.id.invest_line);
            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }
        String urlString = infoList.get(position).getImg();

        // null, empty and "nophoto" all hide the image, and any other value is loaded as a URL.
        // The view is made visible again because a recycled row may have hidden it.
        if (urlString != null) {
            if (urlString.equals("")) {
                holder.image.setVisibility(View.GONE);
            } else if (urlString.equals("nophoto")) {
                holder.image.setVisibility(View.GONE);
            } else {
                imageLoader.displayImage(urlString, holder.image, displayOptions, null);
                holder.image.setVisibility(View.VISIBLE);
            }

        } else {
            holder.image.setVisibility(View.GONE);
        }

        // A null getSummary1() falls back to the content, as an empty one does.
        try {
            // The chosen text has every "&nbsp;", newline and space removed, is wrapped in a
            // styled body and is parsed with Html.fromHtml. Any exception is only printed, so the
            // title and colours below are still bound.
            if (infoList.get(position).getSummary1() == null || infoList.get(position).getSummary1().equals("")) {
                String Summary = infoList.get(position).getContent();
                if (Summary != null) {
                    Summary = Summary.replace("&nbsp;", "").replace("\n", "").replace(" ", "");
                    String text1 = "<body style=\"background-color:#f0f0f0;color:#000;line-height:24px;font-size:17px;\">" + Summary + "</body>";
                    holder.content.setText(Html.fromHtml(text1));
                }
            } else {
                String Summary = infoList.get(position).getSummary1();
                if (Summary != null) {
                    Summary = Summary.replace("&nbsp;", "").replace("\n", "").replace(" ", "");
                    String text1 = "<body style=\"background-color:#f0f0f0;color:#000;line-height:24px;font-size:17px;\">" + Summary + "</body>";
                    holder.content.setText(Html.fromHtml(text1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String titles = infoList.get(position).getTitle();
        // Titles longer than 28 characters are cut to their first 28 with no ellipsis; a
        // 30-character title keeps indices 0 to 27.
        if (titles != null && titles.length() > 28) {
            titles = titles.substring(0, 28);
        }
        if (titles != null) {
            holder.title.setText(titles);
        }

        String idString = infoList.get(position).getId();//新闻的id
        // The commas on both sides make this a whole-id match: with stored ",3,15,", id 15 gives
        // ",15," found at index 2, while id 1 gives ",1," and -1. This works only if the stored
        // string wraps every id in commas.
        String finded = "," + idString + ",";
        //已阅读过的标题换颜色
        int readIndex = prefs.getString("readnotice", "").indexOf(finded);
        // nightMode 0 uses the day selector and colours the title readtitle or noreadtitle. Any
        // other value uses the night selector, with descover_text_colors for read titles and
        // text_hui for unread ones.
        if (nightMode == 0) {
            holder.allLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.imageview_newslist_bg_selector));
            holder.investLine.setBackgroundColor(context.getResources().getColor(R.color.invest_item_bg_line_on));
            holder.title.setTextColor(context.getResources().getColor(R.color.black));
            holder.content.setTextColor(context.getResources().getColor(R.color.notice_listview_daohang));
            if (readIndex > -1) {
                holder.title.setTextColor(context.getResources().getColor(R.color.readtitle));
            } else {
                holder.title.setTextColor(context.getResources().getColor(R.color.noreadtitle));
            }
        } else {
            holder.investLine.setBackgroundColor(context.getResources().getColor(R.color.black_second));
            holder.title.setTextColor(context.getResources().getColor(R.color.text_hui));
            holder.content.setTextColor(context.getResources().getColor(R.color.descover_text_colors));
            holder.allLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bbs_list_bg_selector_night));
            if (readIndex > -1) {
                holder.title.setTextColor(context.getResources().getColor(R.color.descover_text_colors));
            } else {
                holder.title.setTextColor(context.getResources().getColor(R.color.text_hui));
            }
        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    /**
     * Child views of one listview_item_notice row, cached in that row's tag.
     */
    public static final class NoticeViewHolder {
        public ImageView image;
        public TextView title;
        public TextView content;
        public LinearLayout firstLayout;
        public LinearLayout allLayout;
        public View investLine;
    }

}
