/*
 * Responds to a tap on a MyBBSWDHTFragment row by opening its detail screen with the tid and reply
 * count as extras. Before navigating, it adds the tid to the comma-wrapped read list stored under
 * "readbbs" and recolours the row title for the active skin. When the network check fails or the
 * adapter has no item list, a short bottom toast is shown instead.
 */
package unnamed;

import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.MyBBSWDHTFragment;

import static com.daldevan.anxindainew.ui.fragment.MyBBSWDHTFragment.getAdapter;
import static com.daldevan.anxindainew.ui.fragment.MyBBSWDHTFragment.getFragmentActivity;
import static com.daldevan.anxindainew.ui.fragment.MyBBSWDHTFragment.getPrefs;
import static com.daldevan.anxindainew.ui.fragment.MyBBSWDHTFragment.trimIds;

/**
 * Fragment的ItemClickCallback监听。
 */
public class WdhtFragmentItemClickListener implements ZrcListView.ItemClickCallback {
    final MyBBSWDHTFragment fragment;

    /**
     * @param fragment The outer Fragment.
     */
    public WdhtFragmentItemClickListener(MyBBSWDHTFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        if (MyNetworkBroadcastReceiver.isNetworkAvailable(getFragmentActivity(this.fragment)) && getAdapter(this.fragment).items != null) {
            // A position equal to the item count has no item, so the tap is ignored. For example,
            // 5 items cover positions 0 to 4.
            if (position != getAdapter(this.fragment).items.size()) {
                Intent intent = new Intent(getFragmentActivity(this.fragment), BBSPlateDetailsActivity.class);
                intent.putExtra("tid", getAdapter(this.fragment).items.get(position).getTid());
                intent.putExtra("commentnum", getAdapter(this.fragment).items.get(position).getReplies());
                // 缓存已读帖子ID
                String readIds = getPrefs(this.fragment).getString("readbbs", "");
                // With nothing stored yet, the tid is wrapped on both sides. For example, tid 42
                // gives ",42,". Later tids are appended with a trailing comma, so tid 7 gives
                // ",42,7,". trimIds runs on every value before it is saved.
                if (readIds.equals("")) {
                    readIds = "," + getAdapter(this.fragment).items.get(position).getTid() + ",";
                    getPrefs(this.fragment).putString("readbbs", trimIds(this.fragment, readIds));
                } else {
                    // The tid is added only when the stored string does not already contain it, so
                    // repeated taps do not rewrite the value.
                    if (!readIds.contains(getAdapter(this.fragment).items.get(position).getTid())) {
                        readIds = readIds + getAdapter(this.fragment).items.get(position).getTid() + ",";
                        getPrefs(this.fragment).putString("readbbs", trimIds(this.fragment, readIds));
                    }
                }
                // Any exception while recolouring is printed and swallowed. For example,
                // findViewById returning null for tv_title would otherwise stop the screen from
                // opening.
                try {
                    final TextView title = (TextView) view.findViewById(R.id.tv_title);
                    SkinSettings skinSettings = new SkinSettings(getFragmentActivity(this.fragment));
                    int type = skinSettings.getSkinType();
                    // A skin type of 0 uses one colour resource; any other value uses the other.
                    if(type ==0){
                        title.setTextColor(getFragmentActivity(this.fragment).getResources().getColor(R.color.notice_listview_daohang));
                    }else {
                        title.setTextColor(getFragmentActivity(this.fragment).getResources().getColor(R.color.descover_text_colors));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                // The detail screen starts after the read list and colour updates, and the
                // transition override follows startActivity so it applies to this launch.
                this.fragment.startActivity(intent);
                getFragmentActivity(this.fragment).overridePendingTransition(R.layout.main_in, R.layout.main_out);
            }
        } else {
            ExclamationToast toast = new ExclamationToast(getFragmentActivity(this.fragment), Gravity.BOTTOM,
                    true, "无网络连接，请检查网络！");
            toast.showShort();
        }
    }
}
