/*
 * Handles a tap on a row of the coupon-picker list. It marks the tapped coupon as selected or
 * deselected, saves the chosen row index in preferences, and returns the pick to the calling
 * screen as the activity result before finishing. Two picker screens are served; each constructor
 * sets exactly one of the two fields, and onItemClick branches on which one. The newer path keeps
 * the selection on the ticket entities and also calls submitOption with 1 for a pick and 2 for an
 * unpick. The older path keeps it in the adapter's flag list.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.HikeTicketEntity;
import com.daldevan.anxindainew.ui.MyHikeTicketAboutInvestActivity;
import com.daldevan.anxindainew.ui.MyHikeTicketAboutInvestActivity1;
import com.daldevan.anxindainew.entity.ListDeleteEntity;

import java.util.List;

public class HikeTicketItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The newer picker. older stays null, so onItemClick takes the main path.
     */
    public HikeTicketItemClickListener(final MyHikeTicketAboutInvestActivity activity){
        this.activity = activity;
        this.older = null;
    }

    /**
     * The older coupon picker: the selection is kept in the adapter's per-row flags, and the pick
     * goes back to the screen that asked for it.
     */
    public HikeTicketItemClickListener(final MyHikeTicketAboutInvestActivity1 older){
        this.activity = null;
        this.older = older;
    }

    final MyHikeTicketAboutInvestActivity activity;
    final MyHikeTicketAboutInvestActivity1 older;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Sends the tap to the older picker's logic when that constructor was used.
        if (older != null) {
            pickOlder(position);
            return;
        }
        // Clears the mark on every other row first, so only the tapped row can keep one. The bound
        // comes from getTicketNum, not from the adapter's count.
        for (int i = 0; i < MyHikeTicketAboutInvestActivity.getTicketNum(activity); i++) {
            if (i != position) {
                ((HikeTicketEntity.TicketData) MyHikeTicketAboutInvestActivity.getTicketAdapter(activity).getItem(i)).setDelete(false);
            }
        }
        MyHikeTicketAboutInvestActivity.getTicketAdapter(activity).notifyDataSetChanged();

        final Intent intent = new Intent();

        // A tap on a row that is already marked unmarks it; a tap on any other row marks it.
        if (((HikeTicketEntity.TicketData) MyHikeTicketAboutInvestActivity.getTicketAdapter(activity).getItem(position)).isDelete()) {
            ((HikeTicketEntity.TicketData) MyHikeTicketAboutInvestActivity.getTicketAdapter(activity).getItem(position)).setDelete(false);

            // Deselecting saves 100000 in place of a row index, and the result intent carries no
            // extras.
            MyHikeTicketAboutInvestActivity.getTicketPrefs(activity).saveInt("hiketick_select_num", 100000);
            //点击后取消选择
            MyHikeTicketAboutInvestActivity.submitOption(activity,String.valueOf(((HikeTicketEntity.TicketData) MyHikeTicketAboutInvestActivity.getTicketAdapter(activity).getItem(position)).getId()), 2,MyHikeTicketAboutInvestActivity.getBorrowId(activity));

        } else {
            ((HikeTicketEntity.TicketData) MyHikeTicketAboutInvestActivity.getTicketAdapter(activity).getItem(position)).setDelete(true);

            MyHikeTicketAboutInvestActivity.getTicketPrefs(activity).saveInt("hiketick_select_num", position);
            MyHikeTicketAboutInvestActivity.submitOption(activity,String.valueOf(((HikeTicketEntity.TicketData) MyHikeTicketAboutInvestActivity.getTicketAdapter(activity).getItem(position)).getId()), 1,MyHikeTicketAboutInvestActivity.getBorrowId(activity));
            // The rate gets a leading plus and a trailing percent; for example, a rate of 1.5
            // gives "+1.5%". Both extras read the entity list by position, so its order must match
            // the adapter's.
            intent.putExtra("hike_ticke_true", "+" + MyHikeTicketAboutInvestActivity.getTicketEntity(activity).getData().getList().get(position).getRate() + "%");
            intent.putExtra("hike_ticke_id",(MyHikeTicketAboutInvestActivity.getTicketEntity(activity).getData().getList().get(position).getId())+"");
        }
        MyHikeTicketAboutInvestActivity.getTicketAdapter(activity).notifyDataSetChanged();
        // The host receives RESULT_OK for both a pick and an unpick; only the extras tell them
        // apart.
        MyHikeTicketAboutInvestActivity.getHostActivity(activity).setResult(Activity.RESULT_OK, intent);
        MyHikeTicketAboutInvestActivity.getHostActivity(activity).finish();
        MyHikeTicketAboutInvestActivity.getHostActivity(activity).overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }

    /**
     * picked is the inverse of the tapped row's flag, and the loop sets only that row to picked
     * and every other row to false. For flags [false, true, false], tapping row 1 gives picked
     * false and all rows false; tapping row 2 gives [false, false, true].
     */
    private void pickOlder(int position) {
        List<ListDeleteEntity> flags = MyHikeTicketAboutInvestActivity1.getAdapter(older).deleteList;
        boolean picked = !flags.get(position).isDelete();
        for (int i = 0; i < flags.size(); i++) {
            flags.get(i).setDelete(i == position && picked);
        }
        MyHikeTicketAboutInvestActivity1.getAdapter(older).notifyDataSetChanged();
        Intent intent = new Intent();
        if (picked) {
            MyHikeTicketAboutInvestActivity1.getPreferenceHelper(older).saveInt("hiketick_select_num", position);
            // Reads the ticket by position from the entity list, not from the flag list, so the
            // two must share order and length.
            HikeTicketEntity.TicketData ticket = MyHikeTicketAboutInvestActivity1.getTicketEntity(older).getData().getList().get(position);
            intent.putExtra("hike_ticke_true", "+" + ticket.getRate() + "%");
            intent.putExtra("hike_ticke_id", ticket.getId() + "");
        } else {
            MyHikeTicketAboutInvestActivity1.getPreferenceHelper(older).saveInt("hiketick_select_num", 100000);
        }
        // Unlike the newer path, nothing is submitted; the result and the finish go straight to
        // the older screen.
        older.setResult(Activity.RESULT_OK, intent);
        older.finish();
        older.overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }
}
