/*
 * Handles taps on ticket rows and acts only when the fragment's typeId is 0. A ticket whose state
 * is 3 marks the fragment as selected and applies it with the month coupon type. Any other state
 * opens the invest detail screen with a custom transition.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.InvestDetailKindActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.HikeTicketEntity;
import com.daldevan.anxindainew.ui.fragment.MyHikeTicket_BaseFragment;

public class HikeTicketItemClickListener2 implements AdapterView.OnItemClickListener {

    final MyHikeTicket_BaseFragment fragment;

    public HikeTicketItemClickListener2(MyHikeTicket_BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.typeId == 0) {
            // position is used directly as an index into the fragment's ticket list, so that list
            // must match the visible rows one to one.
            if (((HikeTicketEntity.TicketData) MyHikeTicket_BaseFragment.getTicketList(fragment).get(position)).getState() == 3) {
                MyHikeTicket_BaseFragment.setSelected(fragment, true);
                MyHikeTicket_BaseFragment.applyMonthJiaxiQuan(fragment, MyHikeTicket_BaseFragment.getMonthJiaxiQuanType(fragment));
            } else {
                Intent intent = new Intent(fragment.getActivity(), InvestDetailKindActivity.class);
                fragment.startActivity(intent);
                // Called right after startActivity so that the given transition applies to this
                // launch.
                MyHikeTicket_BaseFragment.getHostActivity(fragment).overridePendingTransition(R.layout.back_in, R.layout.back_out);
            }
        }
    }
}
