/*
 * Shows shop categories in a grid, each cell an image loaded from the entity's image address with
 * its name beneath. The display options are built once in the constructor and shared by every
 * cell. getView recycles cells through a tagged holder and hands each image request to the shared
 * image loader with those options.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.GoldMarket_TopKindEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * 金币市场商品分类的数据适配器
 */

public class GoldMarketGridAdapter extends BaseAdapter {

    /**
     * Loading, failure and empty-address cases all show the back_bg colour. Images are stretched
     * exactly to the view, decoded as RGB_565, cached in memory and on disk, and drawn with a
     * corner radius of 1.
     */
    private DisplayImageOptions displayOptions;
    public class ViewHolder {
        public TextView nameText;// 类型
        public ImageView imageView;
    }

    /**
     * This is the library's shared singleton, and it must have been set up with init before
     * displayImage runs.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Context context;
    private LayoutInflater inflater = null;
    public List<GoldMarket_TopKindEntity.shopCategoryList> items;
    public int themeMode = 0;

    public GoldMarketGridAdapter(Context context,
                                 List<GoldMarket_TopKindEntity.shopCategoryList> items) {
        super();
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        // The context is cast to Activity, so any other Context throws ClassCastException.
        themeMode = new SkinSettings((Activity) context).getSkinType();

        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.back_bg)
                .showImageOnFail(R.color.back_bg)
                .showImageForEmptyUri(R.color.back_bg)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
                .cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(1))
                .build();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(0);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View v = null;
        if (convertView != null) {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }else{
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.goldmaket_girdview_item, null);
            holder.nameText = (TextView) v.findViewById(R.id.textview_btm);
            holder.imageView = (ImageView) v.findViewById(R.id.image_top);
            v.setTag(holder);
        }

        // Loading is asynchronous: the cell shows the placeholder colour first. The last listener
        // argument is null, so no callback follows completion.
        imageLoader.displayImage(
                items.get(position).getImage(),
                holder.imageView, displayOptions, null);

        holder.nameText.setText(items.get(position).getName());
        return v;
    }

}
