/*
 * Handles a tap on a red-bag row for one of two screens, chosen by which constructor was used. For
 * the older screen it flips the row's flag and recounts. Otherwise it counts the flagged rows and
 * sets the pending count from the available money. It then does one of three things: unflags a
 * flagged row and submits option 2, refuses when 20 rows are already flagged, or adds the row's
 * condition to the total and flags the row with option 1 if the total stays within the pending
 * count.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.ui.MyRedBagAboutInvestActivity1;
import com.daldevan.anxindainew.entity.RedGagListEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.MyRedBagAboutInvestActivity;

/**
 * 红包列表项点击监听器 - 处理红包选择逻辑
 */
public class RedBagItemClickListener implements ZrcListView.ItemClickCallback {

    /**
     * Exactly one of activity and older is non-null, and onItemClick tests older first.
     */
    private final MyRedBagAboutInvestActivity activity;
    private final MyRedBagAboutInvestActivity1 older;

    public RedBagItemClickListener(MyRedBagAboutInvestActivity activity) {
        this.activity = activity;
        this.older = null;
    }

    /** The older red-bag picker: a tap flips the row's flag and the totals are counted again. */
    public RedBagItemClickListener(MyRedBagAboutInvestActivity1 older) {
        this.activity = null;
        this.older = older;
    }

    @Override
    public void onItemClick(ZrcListView zrcListView, View view, int position, long id) {
        if (older != null) {
            java.util.List<com.daldevan.anxindainew.entity.ListDeleteEntity> flags =
                    MyRedBagAboutInvestActivity1.getAdapter(older).selectionList;
            // The flag is inverted, so tapping the same row twice restores it.
            flags.get(position).setDelete(!flags.get(position).isDelete());
            MyRedBagAboutInvestActivity1.getAdapter(older).notifyDataSetChanged();
            // The older screen has no 20-row limit and no condition check before refreshSelection.
            MyRedBagAboutInvestActivity1.refreshSelection(older);
            return;
        }
        int selectedCount = 0;
        double dikouAmount = 0.0d;
        // selectedCount and dikouAmount are taken before this tap changes any flag, and
        // dikouAmount is only logged.
        for (int index = 0; index < MyRedBagAboutInvestActivity.getAdapter(activity).getCount(); index++) {
            if (((RedGagListEntity.list) MyRedBagAboutInvestActivity.getAdapter(activity).getItem(index)).isDelete()) {
                selectedCount++;
                // Amounts are read from list while flags come from getItem, both with the same
                // index.
                dikouAmount += MyRedBagAboutInvestActivity.getAdapter(activity).list.get(index).getAmount();
            }
        }
        EmptyLog.logMessage("dikou_amount" + dikouAmount);
        // The cast drops the fraction, so for example 1500.75 becomes 1500; that value is the
        // limit the total condition is checked against below.
        MyRedBagAboutInvestActivity.setPendingCount(activity, (int) MyRedBagAboutInvestActivity.getAvailableMoney(activity));

        // This branch unflags the row and submits option 2 without changing the total condition.
        if (((RedGagListEntity.list) MyRedBagAboutInvestActivity.getAdapter(activity).getItem(position)).isDelete()) {
            ((RedGagListEntity.list) MyRedBagAboutInvestActivity.getAdapter(activity).getItem(position)).setDelete(false);
            MyRedBagAboutInvestActivity.submitCouponOption(activity,
                    String.valueOf(((RedGagListEntity.list) MyRedBagAboutInvestActivity.getAdapter(activity).getItem(position)).getId()),
                    2, MyRedBagAboutInvestActivity.getBorrowId(activity));
        } else if (selectedCount > 19) {
            // selectedCount was taken before this tap, so a value above 19 means 20 were already
            // selected. The tapped item then stays unflagged and nothing is submitted.
            new ExclamationToast(activity, Gravity.BOTTOM, false, "使用红包数量不能大于20个！").showShort();
        } else {
            // The row's condition is added before the check; for example, a total of 800 plus a
            // condition of 300 against a pending count of 1000 gives 1100, so the row is refused.
            MyRedBagAboutInvestActivity.setTotalCondition(activity,
                    MyRedBagAboutInvestActivity.getTotalCondition(activity) + MyRedBagAboutInvestActivity.getAdapter(activity).list.get(position).getCondition());
            if (MyRedBagAboutInvestActivity.getTotalCondition(activity) > MyRedBagAboutInvestActivity.getPendingCount(activity)) {
                ((RedGagListEntity.list) MyRedBagAboutInvestActivity.getAdapter(activity).getItem(position)).setDelete(false);
                new ExclamationToast(activity, Gravity.BOTTOM, false, "投资金额不足以使用该红包").showShort();
            } else {
                ((RedGagListEntity.list) MyRedBagAboutInvestActivity.getAdapter(activity).getItem(position)).setDelete(true);
                MyRedBagAboutInvestActivity.submitCouponOption(activity,
                        String.valueOf(((RedGagListEntity.list) MyRedBagAboutInvestActivity.getAdapter(activity).getItem(position)).getId()),
                        1, MyRedBagAboutInvestActivity.getBorrowId(activity));
            }
        }
        // The redraw and refreshSelection run on every path, including the refused ones.
        MyRedBagAboutInvestActivity.getAdapter(activity).notifyDataSetChanged();
        MyRedBagAboutInvestActivity.refreshSelection(activity, position);
    }
}
