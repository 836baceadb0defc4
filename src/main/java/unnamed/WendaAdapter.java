/*
 * Question-and-answer list adapter. Each row shows a title, HTML content rendered with
 * Html.fromHtml and an HtmlImageGetter, a date, category labels, a user name and the getRc value.
 * Category labels come from a table built in the constructor that maps each numeric id string to a
 * display name. convertCategories expands a comma-separated id list into bracketed names.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.WenDaData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class WendaAdapter extends BaseAdapter {

    public List<WenDaData> wendaList;
    private Context context;
    private AppPreferences helper;

    private LayoutInflater inflater;

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    DisplayImageOptions displayOptions;

    private HashMap<String, String> categoryNames;

    public WendaAdapter(Context context, List<WenDaData> wendaList) {
        inflater = LayoutInflater.from(context);
        this.wendaList = wendaList;
        this.context = context;
        // Parallel to nameArr: the id at index i maps to the name at index i, and both arrays hold
        // 12 entries, so the loop pairs all of them.
        String[] tidArr = {"100", "101", "102", "103", "104", "105", "106",
                "107", "108", "109", "110", "111"};
        String[] nameArr = {"其它", "p2p借款", "p2p投资", "小额借款", "银行借款", "银行投资", "投资",
                "房产抵押贷", "无抵押贷", "房贷", "车贷", "信用卡"};
        categoryNames = new HashMap<>();
        for (int i = 0; i < nameArr.length; i++) {
            categoryNames.put(tidArr[i], nameArr[i]);
        }
    }

    @Override
    public int getCount() {
        return wendaList.size();
    }

    @Override
    public Object getItem(int position) {
        return wendaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listview_item_wenda, null);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.title_textview_wenda);
            holder.contentView = (TextView) convertView
                    .findViewById(R.id.content_textview_wenda);
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.date_textview_wenda);
            holder.categoryView = (TextView) convertView
                    .findViewById(R.id.fenlei_textview_wenda);
            holder.userView = (TextView) convertView
                    .findViewById(R.id.user_textview_wenda);
            holder.replyView = (TextView) convertView
                    .findViewById(R.id.mes_textview_wenda);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleView.setText(wendaList.get(position).getQt());
        String content = wendaList.get(position).getCt();
        // The content is inserted raw inside a styled body element before parsing.
        String htmlStr = "<body style=\"background-color:#f0f0f0;color:#000;line-height:24px;font-size:17px;\">"
                + content + "</body>";
        // replaceAll takes a regular expression, so the dot in "favicon.ico" matches any
        // character; each match becomes "favicon.jpg".
        htmlStr = htmlStr.replaceAll("favicon.ico", "favicon.jpg");
        // Turns root-relative image sources (src="/...) into absolute addresses under a fixed
        // forum host before the image getter sees them.
        htmlStr = htmlStr.replaceAll("src=\"/", "src=\"http://bbs.forum.example/");
        // The image getter receives the content TextView and the context; no tag handler is
        // passed, so unknown tags get the default handling.
        Spanned htmlSpan = Html.fromHtml(htmlStr, new HtmlImageGetter(
                holder.contentView, context), null);
        holder.contentView.setText(htmlSpan);
        holder.dateView.setText(wendaList.get(position).getAt());
        holder.categoryView.setText(convertCategories(wendaList.get(position)
                .getTid()));
        holder.userView.setText(wendaList.get(position).getUm());
        holder.replyView.setText(wendaList.get(position).getRc());

        return convertView;
    }

    public static class ViewHolder {
        public TextView titleView;
        public TextView contentView;
        public TextView categoryView;
        public TextView dateView;
        public TextView userView;
        public TextView replyView;
    }

    /**
     * Splits on commas and wraps each mapped name in brackets. For example, "101,110" gives
     * "[p2p借款][车贷]". An id missing from the table gives "[null]", and an empty string also gives
     * "[null]" because it splits into one empty id. A null argument throws NullPointerException.
     */
    private String convertCategories(String tids) {
        String[] tidArr = tids.split(",");
        String result = "";
        for (int i = 0; i < tidArr.length; i++) {
            result += "[" + categoryNames.get(tidArr[i]) + "]";
        }
        return result;
    }

}
