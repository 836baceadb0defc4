/*
 * When tapped, opens the activity page for one slide of an InvestTopView, passing that slide's
 * link URL and title as extras. With no network available it shows a bottom toast instead. The
 * position is fixed at construction and indexes view.slideList at click time.
 */
package unnamed;

import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.HuoDongActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.adapter.InvestTopView;

public class InvestTopClickListener implements View.OnClickListener {
    final InvestTopView view;
    private final int position;

    public InvestTopClickListener(InvestTopView topView, int position) {
        this.view = topView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (MyNetworkBroadcastReceiver.isNetworkAvailable(InvestTopView.contextOf(view))) {
            Intent intent = new Intent(InvestTopView.contextOf(view), HuoDongActivity.class);
            intent.putExtra("image_url", view.slideList.get(position).getLinkUrl());
            intent.putExtra("title_name", view.slideList.get(position).getTitle());
            InvestTopView.contextOf(view).startActivity(intent);
            ((Activity) InvestTopView.contextOf(view)).overridePendingTransition(R.layout.main_in, R.layout.main_out);
        } else {
            ExclamationToast toast = new ExclamationToast(InvestTopView.contextOf(view), Gravity.BOTTOM, true, "无网络连接，请稍后再试");
            toast.showShort();
        }
    }
}
