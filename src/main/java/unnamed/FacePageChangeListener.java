/*
 * Keeps the picker's dots in step with the pager. On each selection it passes the page, offset by
 * one, to the layout and highlights the matching dot. Positions 0 and 6 are edge pages that are
 * never left selected: selecting one moves the pager back to 1 or 5 and gives that dot the d2
 * background.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.emoji.FaceRelativeLayout;

/**
 * 表情选择页面改变事件的监听器，一旦选择页面改变则将对应位置的dot设为选中状态
 * 
 */
public class FacePageChangeListener implements ViewPager.OnPageChangeListener {

	final FaceRelativeLayout layout;

	/**
	 * 构造方法
	 * 
	 * @param layout
	 *            装载dot的容器
	 */
	public FacePageChangeListener(FaceRelativeLayout layout) {

		super();

		this.layout = layout;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// 将对应位置的dot设置为选中状态
		FaceRelativeLayout.setSelectedPage(layout, position - 1);
		// setSelectedPage above receives the position minus one, so pager position 1 is recorded
		// as page 0, while the dot index uses the raw position.
		layout.highlightDot(position);

		if (position == 6 || position == 0) {

			if (position == 0) {

				FaceRelativeLayout.getViewPager(layout).setCurrentItem(
						position + 1);
				((ImageView) FaceRelativeLayout.getDotViews(layout).get(position + 1))
						.setBackgroundResource(R.drawable.d2);

			} else {

				FaceRelativeLayout.getViewPager(layout).setCurrentItem(
						position - 1);
				((ImageView) FaceRelativeLayout.getDotViews(layout).get(position - 1))
						.setBackgroundResource(R.drawable.d2);
			}

		}
	}

}
