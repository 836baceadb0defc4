/*
 * Looks up the twelve views of a two-good row once and keeps them in two-slot arrays. bindLeft and
 * bindRight only pick a slot; both use one shared bind routine that either fills the half or hides
 * it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The views of one row of listview_item_goldmarket_double (two goods side by side), shared by the
 * gold shop's list adapters. A half whose good id is null (the odd last good) is hidden.
 */
public class GoodsRowHolder {
	/**
	 * Every array is indexed by side: slot 0 is the left half and slot 1 the right.
	 */
	private final View[] halves = new View[2];
	private final ImageView[] images = new ImageView[2];
	private final TextView[] names = new TextView[2];
	private final TextView[] fnames = new TextView[2];
	private final TextView[] prices = new TextView[2];
	private final TextView[] inventories = new TextView[2];

	public GoodsRowHolder(View row) {
		halves[0] = row.findViewById(R.id.goods_left);
		images[0] = (ImageView) row.findViewById(R.id.goods_image_left);
		names[0] = (TextView) row.findViewById(R.id.goods_name_left);
		fnames[0] = (TextView) row.findViewById(R.id.goods_fname_left);
		prices[0] = (TextView) row.findViewById(R.id.goods_price_left);
		inventories[0] = (TextView) row.findViewById(R.id.goods_inventory_left);
		halves[1] = row.findViewById(R.id.goods_right);
		images[1] = (ImageView) row.findViewById(R.id.goods_image_right);
		names[1] = (TextView) row.findViewById(R.id.goods_name_right);
		fnames[1] = (TextView) row.findViewById(R.id.goods_fname_right);
		prices[1] = (TextView) row.findViewById(R.id.goods_price_right);
		inventories[1] = (TextView) row.findViewById(R.id.goods_inventory_right);
	}

	public void bindLeft(Activity activity, ImageLoader loader, DisplayImageOptions options, String id,
			String image, String name, String fname, String price, String inventory) {
		bind(0, activity, loader, options, id, image, name, fname, price, inventory);
	}

	public void bindRight(Activity activity, ImageLoader loader, DisplayImageOptions options, String id,
			String image, String name, String fname, String price, String inventory) {
		bind(1, activity, loader, options, id, image, name, fname, price, inventory);
	}

	/** inventory null leaves the stock line out. */
	private void bind(int side, Activity activity, ImageLoader loader, DisplayImageOptions options, String id,
			String image, String name, String fname, String price, String inventory) {
		if (id == null) {
			// INVISIBLE, unlike GONE, still takes up the half's space in the layout.
			halves[side].setVisibility(View.INVISIBLE);
			// Clearing the listener stops a recycled half that is now empty from opening the good
			// it showed before.
			halves[side].setOnClickListener(null);
			return;
		}
		// The half is shown again explicitly because a recycled view may have been hidden for an
		// earlier row with an odd last good.
		halves[side].setVisibility(View.VISIBLE);
		loader.displayImage(image, images[side], options, null);
		names[side].setText(name);
		fnames[side].setText(fname);
		// Example: a price of "100" reads "100金币".
		prices[side].setText(price + "金币");
		inventories[side].setVisibility(inventory == null ? View.GONE : View.VISIBLE);
		// The text is set even when the line is GONE; it only appears when inventory is present.
		inventories[side].setText("库存：" + inventory);
		// A new listener is made on each bind, so a tap always uses this row's id.
		halves[side].setOnClickListener(new GoodsDetailClickListener(activity, id));
	}
}
