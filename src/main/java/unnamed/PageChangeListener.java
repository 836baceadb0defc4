/*
 * Keeps the photo pager's counter and caption in step with the selected page, reading the photo
 * entry from SpringPhotoViewPagerActivity on each change.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.text.Html;
import android.widget.TextView;

import com.daldevan.anxindainew.entity.SpringListEntity;
import com.daldevan.anxindainew.ui.SpringPhotoViewPagerActivity;

/**
 * Shows "current/total" and the comment of the photo the pager turns to.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    final SpringPhotoViewPagerActivity activity;
    private final TextView pageNum;

    public PageChangeListener(SpringPhotoViewPagerActivity activity, TextView pageNum) {
        this.activity = activity;
        this.pageNum = pageNum;
    }

    @Override
    public void onPageSelected(int position) {
        // The entry is fetched on every selection, not cached. position indexes its child_list, so
        // that list must match the pager's pages.
        SpringListEntity entry = SpringPhotoViewPagerActivity.getPhotoEntry(activity);
        // position is zero-based, so the third of five photos (position 2) shows "3/5".
        pageNum.setText((position + 1) + "/" + entry.getChild_list().size());
        // Html.fromHtml renders the comment's markup as styled text.
        SpringPhotoViewPagerActivity.getTitleCommentText(activity)
                .setText(Html.fromHtml(entry.getChild_list().get(position).getText_comment()));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
