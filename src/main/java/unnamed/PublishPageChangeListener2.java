/*
 * Page listener for the emoji pager of the publish screen. On each page selection it stores the
 * page index minus one, refreshes the dots, and pushes the pager back when one of the two end
 * pages, 0 or 6, is reached.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.PublishOnlyOneActivity;

/**
 * 表情页切换监听器
 * 处理表情编辑器页面切换时的逻辑
 */
public class PublishPageChangeListener2 implements ViewPager.OnPageChangeListener {
    final PublishOnlyOneActivity activity;

    public PublishPageChangeListener2(PublishOnlyOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 页面滚动中
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 滚动状态改变
    }

    @Override
    public void onPageSelected(int position) {
        // 当前页改变
        int real = position - 1;
        PublishOnlyOneActivity.setCurrentPage(activity, real);
        activity.updateDots(position);
        
        // 滑到两端的页时退回相邻页
        if (position == 6 || position == 0) {
            if (position == 0) {
                // setCurrentItem to a new page normally fires onPageSelected again, so the stored
                // page and dots are set once more for the neighbor page.
                PublishOnlyOneActivity.getFacePager(activity).setCurrentItem(position + 1);  // 退回第1页

                ((ImageView) PublishOnlyOneActivity.getDotViews(activity).get(1)).setBackgroundResource(R.drawable.d2);
            } else {  // 滑到第6页
                PublishOnlyOneActivity.getFacePager(activity).setCurrentItem(position - 1);  // 退回第5页

                ((ImageView) PublishOnlyOneActivity.getDotViews(activity).get(position - 1)).setBackgroundResource(R.drawable.d2);
            }

        }
    }
}
