/*
 * Opens the transfer detail screen for a tapped row: it takes that row's entry from the fragment's
 * adapter, puts the fragment type, borrow id, interest rate and discount rate into the Intent,
 * then adds a field set chosen by the type before starting the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.TransferDetalisActivity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.newentity.ZhaiQuanRG_Entity;
import com.daldevan.anxindainew.ui.fragment.TransferedFragment;

public class TransferedItemClickListener implements ZrcListView.ItemClickCallback
{
    final TransferedFragment fragment;
    private ZhaiQuanRG_Entity.list item;

    public TransferedItemClickListener(TransferedFragment transferedFragment1)
    {
       fragment = transferedFragment1;

    }


    @Override
    public void onItemClick(ZrcListView zrclistview, View view, int i, long l)
    {
        Intent intent = new Intent(fragment.getActivity(), TransferDetalisActivity.class);
        // Position i indexes the adapter's items list directly, so it must lie within that list's
        // bounds or get() throws.
        item = TransferedFragment.getAdapter(fragment).items.get(i);
        intent.putExtra("mType", TransferedFragment.getType(fragment));
        intent.putExtra("borrowId", item.getBorrowId());
        intent.putExtra("interestRate", item.getBorrowInterestRate());
        intent.putExtra("discountRate", item.getDiscountRate());
        // Type 2 adds amount, principal, transfer percent and pass date; any other type adds the
        // loan add time and tenderer money instead.
        if(TransferedFragment.getType(fragment) == 2)
        {
            intent.putExtra("borrowAmount", item.getBorrowAmount());
            intent.putExtra("principal", item.getPrincipal());
            intent.putExtra("transferPercent", item.getTransferPercent());
            intent.putExtra("passDate", item.getBorrowPassDate());
        } else
        {
            intent.putExtra("loanAddtime", item.getLoanAddtime());
            intent.putExtra("loanTendererMoney", item.getLoanTendererMoney());
        }
        fragment.startActivity(intent);
    }
}
