/*
 * Binds InfoEntity.InfoData.ListInfoBean notice items to ListView rows, using the same
 * listview_item_notice layout, summary handling, read marking and palette as NoticeAdapter.
 * getView reuses child views through a NoticeInfoViewHolder tag and loads the image from
 * getHtmlurl with Universal Image Loader. It colours the title by whether the item's id appears in
 * the comma-delimited "readnotice" preference. setData replaces the list and addData appends to
 * it, and both trigger a rebind. nightMode comes from SkinSettings in the constructor unless a
 * caller sets the public field.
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
import com.daldevan.anxindainew.entity.InfoEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class NoticeInfoAdapter extends BaseAdapter {

    /**
     * Held by reference, so addData appends into this same object: the caller's list grows too,
     * and an unmodifiable list would throw UnsupportedOperationException.
     */
    public List<InfoEntity.InfoData.ListInfoBean> infoList;
    private AppPreferences prefs;
    DisplayImageOptions displayOptions;
    private Context context;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    private LayoutInflater inflater;
    /**
     * 判断是否为夜间模式
     */
    public int nightMode;

    public NoticeInfoAdapter(Context context, List<InfoEntity.InfoData.ListInfoBean> infoList) {

        this.inflater = LayoutInflater.from(context);
        this.infoList = infoList;
        this.context = context;
        this.prefs = new AppPreferences(context);
        // Loading, empty-URI and failed loads all show loading_img; images are cached in memory
        // and on disk, EXIF orientation is honoured, and corners are rounded by 1 pixel.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_img)
                .showImageForEmptyUri(R.drawable.loading_img)
                .showImageOnFail(R.drawable.loading_img).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(1)).build();
        // The cast needs the context to be an Activity; any other Context throws
        // ClassCastException.
        SkinSettings settings = new SkinSettings((Activity) context);
        nightMode = settings.getSkinType();
    }

    /* 刷新数据 */
    public void setData(List<InfoEntity.InfoData.ListInfoBean> newsList) {
        // Swaps in the new list without copying it; notifyDataSetChanged makes the ListView query
        // getCount and getView again.
        this.infoList = newsList;
        notifyDataSetChanged();
    }

    /* 加载更多数据 */
    public void addData(List<InfoEntity.InfoData.ListInfoBean> newsList) {
        // A null list is replaced with an empty ArrayList so the append can go ahead.
        if (infoList == null) {
            infoList = new ArrayList<InfoEntity.InfoData.ListInfoBean>();
        }
        infoList.addAll(newsList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return infoList.size();
    }

    @Override
    public Object getItem(int position) {
        return infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint({"InflateParams", "SetTextI18n", "ResourceAsColor"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NoticeInfoViewHolder holder;
        // A new row is inflated once and its child views are cached in the tag, so recycled rows
        // skip findViewById.
        if (convertView == null) {
            holder = new NoticeInfoViewHolder();
            convertView = inflater.inflate(R.layout.listview_item_notice, null);
            holder.image = (ImageView) convertView.findViewById(R.id.loanimg);
            holder.title = (TextView) convertView.findViewById(R.id.noticetitle);
            holder.content = (TextView) convertView.findViewById(R.id.noticecontent);
            holder.firstLayout = (LinearLayout) convertView.findViewById(R.id.fist_lin);
            holder.allLayout = (LinearLayout) convertView.findViewById(R.id.linear_all);
            holder.investLine = convertView.findViewById(R.id.invest_line);

            convertView.setTag(holder);
        } else {
            holder = (NoticeInfoViewHolder) convertView.getTag();
        }
        String urlString = infoList.get(position).getHtmlurl();
        // Only null and empty hide the image; unlike NoticeAdapter, "nophoto" is passed to the
        // loader like any URL. The view is made visible again because a recycled row may have
        // hidden it.
        if (urlString != null) {
            if (urlString.equals("")) {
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
        // Titles longer than 28 characters keep only their first 28 with no ellipsis; for example,
        // a 30-character title keeps indices 0 to 27.
        if (titles != null && titles.length() > 28) {
            titles = titles.substring(0, 28);
        }
        if (titles != null) {
            holder.title.setText(titles);
        }

        String idString = infoList.get(position).getId();//新闻的id
        // The surrounding commas stop partial matches: with stored ",3,15,", id 15 finds ",15," at
        // index 2, while id 1 looks for ",1," and gets -1.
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

    /**
     * Child views of one listview_item_notice row, cached in that row's tag.
     */
    public static final class NoticeInfoViewHolder {
        public ImageView image;
        public TextView title;
        public TextView content;
        public LinearLayout firstLayout;
        public LinearLayout allLayout;
        public View investLine;
    }
}
