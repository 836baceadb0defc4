/*
 * Pager adapter for a news banner. It makes a new stretched ImageView for each page, and
 * ImageLoader fills it from the item's getImg() address with default options.
 */
package com.daldevan.anxindainew.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daldevan.anxindainew.domain.InfoData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The pages of a news banner: one picture per item, loaded from the item's image address.
 */
public class TopView extends PagerAdapter {

	private final Context context;
	/**
	 * Public; a null list gives zero pages instead of throwing.
	 */
	public List<InfoData> dataList;

	public TopView(Context context, List<InfoData> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoader.getInstance().displayImage(dataList.get(position).getImg(), image);
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager rebuild all pages after notifyDataSetChanged, so replacing
		// dataList and notifying shows the new pictures.
		return POSITION_NONE;
	}
}
