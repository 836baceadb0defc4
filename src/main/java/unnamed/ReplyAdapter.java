/*
 * Renders subreplies as one TextView per row, built from HTML with the poster in blue and the
 * message in dark grey. Rows whose ismaster equals 1 also get an inline icon between the name and
 * the colon, drawn by ReplyImageGetter from the resource id in the src attribute. Views are cached
 * in a holder stored in the row's tag, so recycled rows skip the lookup.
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
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.retrofit.ParserBody;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

@SuppressLint("InflateParams")
public class ReplyAdapter extends BaseAdapter {

    public List<ParserBody.Subreply> replies;
    private LayoutInflater inflater;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    public int nightMode;
    Activity activity;
    private ParserBody.Subreply currentReply;
    private String topFlag;

    public ReplyAdapter(Context context, List<ParserBody.Subreply> replies) {
        inflater = LayoutInflater.from(context);
        this.replies = replies;
        // The context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException here.
        this.activity = (Activity) context;
        initSettings();
    }

    private void initSettings() {
        nightMode = new SkinSettings(activity).getSkinType();
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyViewHolder holder;
        if (convertView != null) {
            holder = (ReplyViewHolder) convertView.getTag();
        } else {
            holder = new ReplyViewHolder();
            convertView = inflater.inflate(R.layout.listview_item_morereplay, null);
            holder.moreReplyText = (TextView) convertView
                    .findViewById(R.id.tv_moreHuiFu);
            convertView.setTag(holder);
        }

        // The field is overwritten on each bind and only ever holds the most recently bound reply.
        currentReply = replies.get(position);

        bindReply(holder.moreReplyText, currentReply);
        return convertView;
    }

    private void bindReply(TextView text, ParserBody.Subreply item) {
        // Only the exact value 1 selects the icon form; any other value uses the plain "name :
        // message" form with no image getter.
        if (item.getIsmaster() == 1) {
            text.setText(Html
                    .fromHtml(
                            "<font color=\"#3572b6\">" + item.getPoster() + " </font>" +
                                    "<img src=\"2130837634\"  /><font color=\"#3572b6\">: </font>" +
                                    "<font color=\"#333333\">" + item.getMessage() + "</font>",
                            new ReplyImageGetter(this), null));
        } else {
            text.setText(Html.fromHtml("<font color=\"#3572b6\">"+item.getPoster()
                    +" :</font>   <font color=\"#333333\"> " + item.getMessage()+"</font>"));
        }
    }

    /**
     * Created once per inflated row and reused through the view's tag; its one view is looked up
     * only at inflate time.
     */
    public final class ReplyViewHolder {
        private TextView moreReplyText;
    }
}
