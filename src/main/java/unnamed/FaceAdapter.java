/*
 * Grid adapter that draws one picker page of FaceItems and recycles item views through a view
 * holder. The item count is fixed when the adapter is built, so the list passed in must not change
 * size afterwards. Each cell is drawn as the delete icon, a blank pad or an emoji image, chosen
 * from the item's fields.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.daldevan.anxindainew.R;

import java.util.List;

/**
 * 表情数据创建适配器
 */

public class FaceAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private int count = 0;
    // 表情图片列表
    private List<FaceItem> faces;

    private Context context;

    public FaceAdapter(Context context, List<FaceItem> faces) {

        inflater = LayoutInflater.from(context);
        this.faces = faces;
        this.context = context;
        // Captured once, so getCount ignores any later change to the list's size.
        count = faces.size();

    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return faces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        FaceItem item = faces.get(position);

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_face,
                    null);

            holder.image = (ImageView) convertView.findViewById(R.id.item_iv_face);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The delete cell is tested first because it also has no name and would otherwise be drawn
        // blank.
        if (item.getImageResId() == R.drawable.face_del_icon) {
            convertView.setBackgroundDrawable(null);
            holder.image
                    .setImageBitmap(loadFaceBitmap(context, item.getImageResId()));
        } else if (TextUtils.isEmpty(item.getName())) {
            // Padding cells carry no name; clearing the image stops a recycled view from showing
            // an old face.
            convertView.setBackgroundDrawable(null);
            holder.image.setImageDrawable(null);
        } else {
            // Stores the item on the image view so it can be read back from that view.
            holder.image.setTag(item);
            holder.image
                    .setImageBitmap(loadFaceBitmap(context, item.getImageResId()));
        }

        return convertView;
    }

    /**
     * 以RGB_565格式读取资源图片，节省内存
     */
    public static Bitmap loadFaceBitmap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel instead of four and drops the alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return BitmapFactory.decodeStream(context.getResources().openRawResource(resId), null, options);
    }

    class ViewHolder {
        public ImageView image;

    }
}
