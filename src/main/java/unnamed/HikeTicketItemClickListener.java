package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.HikeTicketEntity;
import com.daldevan.anxindainew.ui.MyHikeTicketAboutInvestActivity;

public class HikeTicketItemClickListener implements AdapterView.OnItemClickListener {

    public HikeTicketItemClickListener(final MyHikeTicketAboutInvestActivity activity){
        this.activity = activity;
    }

    final MyHikeTicketAboutInvestActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Clears the selection on every other ticket, so at most one ticket stays selected.
        for (int i = 0; i < MyHikeTicketAboutInvestActivity.getTicketNum(activity); i++) {
            if (i != position) {
                ((HikeTicketEntity.TicketData) MyHikeTicketAboutInvestActivity.getTicketAdapter(activity).getItem(i)).setDelete(false);
            }
        }
        MyHikeTicketAboutInvestActivity.getTicketAdapter(activity).notifyDataSetChanged();

        final Intent intent = new Intent();

        // Tapping the already selected ticket deselects it, and the result intent then carries no
        // extras.
        if (((HikeTicketEntity.TicketData) MyHikeTicketAboutInvestActivity.getTicketAdapter(activity).getItem(position)).isDelete()) {
            ((HikeTicketEntity.TicketData) MyHikeTicketAboutInvestActivity.getTicketAdapter(activity).getItem(position)).setDelete(false);

            // Writes 100000 in place of a position when the ticket is deselected.
            MyHikeTicketAboutInvestActivity.getTicketPrefs(activity).saveInt("hiketick_select_num", 100000);
            //点击后取消选择
            MyHikeTicketAboutInvestActivity.submitOption(activity,String.valueOf(((HikeTicketEntity.TicketData) MyHikeTicketAboutInvestActivity.getTicketAdapter(activity).getItem(position)).getId()), 2,MyHikeTicketAboutInvestActivity.getBorrowId(activity));

        } else {
            ((HikeTicketEntity.TicketData) MyHikeTicketAboutInvestActivity.getTicketAdapter(activity).getItem(position)).setDelete(true);

            MyHikeTicketAboutInvestActivity.getTicketPrefs(activity).saveInt("hiketick_select_num", position);
            // Sends the same ticket id with 1 when selecting and with 2 when deselecting.
            MyHikeTicketAboutInvestActivity.submitOption(activity,String.valueOf(((HikeTicketEntity.TicketData) MyHikeTicketAboutInvestActivity.getTicketAdapter(activity).getItem(position)).getId()), 1,MyHikeTicketAboutInvestActivity.getBorrowId(activity));
            // Rate and id are read from the entity list at the adapter position, so both lists
            // must share the same order. A rate of 1.5 gives "+1.5%".
            intent.putExtra("hike_ticke_true", "+" + MyHikeTicketAboutInvestActivity.getTicketEntity(activity).getData().getList().get(position).getRate() + "%");
            intent.putExtra("hike_ticke_id",(MyHikeTicketAboutInvestActivity.getTicketEntity(activity).getData().getList().get(position).getId())+"");
        }
        MyHikeTicketAboutInvestActivity.getTicketAdapter(activity).notifyDataSetChanged();
        // The result is set before finish so the caller receives it.
        MyHikeTicketAboutInvestActivity.getHostActivity(activity).setResult(Activity.RESULT_OK, intent);
        MyHikeTicketAboutInvestActivity.getHostActivity(activity).finish();
        MyHikeTicketAboutInvestActivity.getHostActivity(activity).overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }
}
