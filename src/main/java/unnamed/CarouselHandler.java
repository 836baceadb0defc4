package unnamed;

import android.os.Handler;
import android.os.Message;

import com.daldevan.anxindainew.ui.gongyi.GongYiActivity;

public class CarouselHandler extends Handler {
    final GongYiActivity activity;

    public CarouselHandler(GongYiActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        int currItem = GongYiActivity.getBannerPager(activity).getCurrentItem();
        // The index wraps to the first page after the last one. With 3 pages the order runs
        // 0, 1, 2, 0.
        if (currItem < GongYiActivity.getBannerPager(activity).getAdapter().getCount() - 1) {
            GongYiActivity.getBannerPager(activity).setCurrentItem(currItem + 1);
        } else {
            GongYiActivity.getBannerPager(activity).setCurrentItem(0);
        }
    }
}
