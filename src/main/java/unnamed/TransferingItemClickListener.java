/*
 * Opens the transfer detail screen for a tapped row, reading the row from the list kept in the
 * fragment's entity rather than from an adapter, and copying the fragment type and the row's id,
 * amounts, percent, dates and discount rate into the Intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.TransferDetalisActivity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.newentity.ZhaiQuanZRZ_Entity;
import com.daldevan.anxindainew.ui.fragment.TransferingFragment;

public class TransferingItemClickListener implements ZrcListView.ItemClickCallback
{
    final TransferingFragment fragment;
    private ZhaiQuanZRZ_Entity.list item;
    public TransferingItemClickListener(TransferingFragment transferingFragment1)
    {
        fragment = transferingFragment1;
    }


    @Override
    public void onItemClick(ZrcListView zrclistview, View view, int i, long l)
    {
        // Index i is used as-is on the entity's data list, so that list must contain position i
        // and match the order the rows are shown in.
        item = TransferingFragment.getEntity(fragment).getData().getList().get(i);
        Intent intent = new Intent(fragment.getActivity(), TransferDetalisActivity.class);
        intent.putExtra("mType", TransferingFragment.getType(fragment));
        intent.putExtra("borrowId", item.getBorrowId());
        intent.putExtra("borrowAmount", item.getBorrowAmount());
        intent.putExtra("principal", item.getPrincipal());
        intent.putExtra("transferPercent", item.getTransferPercent());
        intent.putExtra("passDate", item.getBorrowPassDate());
        intent.putExtra("endtime", item.getBorrowEndtime());
        intent.putExtra("discountRate", item.getDiscountRate());
        fragment.startActivity(intent);

    }
}
