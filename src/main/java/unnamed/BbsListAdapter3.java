/*
 * Binds a list of BbsHomeData posts to list rows, showing a forum label chosen by the post's fid,
 * an HTML-rendered title, the add time, and a title colour that depends on whether the post counts
 * as read. getView reuses row views through a BbsViewHolder stored in each row's tag. The read
 * state comes from a comma-separated id list stored in AppPreferences under the key "readbbs". The
 * current field is overwritten on every getView call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BbsHomeData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class BbsListAdapter3 extends BaseAdapter {

    /**
     * Held by reference, not copied, so count and getItem follow whatever the caller's list
     * contains when the list view next asks.
     */
    public List<BbsHomeData> items;

    public BbsListAdapter3(Context context, List<BbsHomeData> list) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.items = list;
        this.context = context;
        // readStore is queried once per bound row for the "readbbs" list.
        readStore = new AppPreferences(context);
        // Image options: loading_img is shown while loading, for an empty URI and on failure.
        // Bitmaps are cached in memory and on disk and drawn with corners rounded by 6.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_img)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .showImageForEmptyUri(R.drawable.loading_img)
                .showImageOnFail(R.drawable.loading_img)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(6))
                .build();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BbsViewHolder viewHolder;
        // Views are looked up only when a row is first inflated. A recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            viewHolder = new BbsViewHolder();
            // Inflating with a null parent means the layout root's layout_ attributes are not
            // applied from a parent.
            convertView = inflater.inflate( R.layout.listview_item_mybbslist, null);
            viewHolder.time = (TextView) convertView.findViewById(R.id.bbs_time);
            viewHolder.forumName = (TextView) convertView.findViewById(R.id.bbs_name);
            viewHolder.title = (TextView) convertView.findViewById(R.id.bbstitle);
            viewHolder.commentCount = (TextView) convertView.findViewById(R.id.comment_num);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (BbsViewHolder) convertView.getTag();
        }

        current = items.get(position);
        // Only fids "2", "9", "4" and "6" set a label. Any other fid leaves whatever text the
        // reused row already had, or the layout's own text on a new row.
        if (current.getFid().equals("2")) {
            viewHolder.forumName.setText("用户大堂");
        } else if (current.getFid().equals("9")) {
            viewHolder.forumName.setText("安心导读");
        } else if (current.getFid().equals("4")) {
            viewHolder.forumName.setText("借入借出");
        } else if (current.getFid().equals("6")) {
            viewHolder.forumName.setText("金钱之外");
        }

        // fromHtml turns tags and entities in the title into styled text; for example "&amp;"
        // shows as "&".
        Spanned spanned = Html.fromHtml(current.getTitle());
        viewHolder.title.setText(spanned);
        String name = current.getTitle();

        viewHolder.time.setText(current.getAddtime());
        if (name != null && name.length() > 28)
            name = name.substring(0, 28);
        String tid = current.getTid();
        // Wrapping the tid in commas stops partial matches. With a stored value ",5,12," the tid
        // "12" matches ",12," and gets the read colour, while "2" does not match. The empty
        // default leaves every post unread.
        if (readStore.getString("readbbs", "").indexOf("," + tid + ",") > -1) {
            viewHolder.title.setTextColor(context.getResources().getColor(
                    R.color.readtitle));
        } else {
            viewHolder.title.setTextColor(context.getResources().getColor(
                    R.color.noreadtitle));
        }

        return convertView;
    }

    private LayoutInflater inflater;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions;
    private Context context;
    /**
     * Holds the post bound most recently; it is only meaningful inside a getView call.
     */
    private BbsHomeData current;
    private AppPreferences readStore;

    /**
     * Caches one row's view lookups so findViewById runs once per inflated row.
     */
    public final class BbsViewHolder {

        public TextView commentCount;
        public TextView time;
        public TextView title;
        public TextView forumName;
    }


}
