/*
 * Feeds a grid of 120x120 image cells, one per bitmap in the list, each padded by 8 pixels and
 * stretched to fill its cell. Cells are plain ImageViews built in code, or the views the grid
 * hands back for reuse.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/** 
 * 自定义Grid Adapter 
 * */  
public class BitmapGridAdapter extends BaseAdapter
{  
    /** 上下文 */  
    private Context context;  
     
    private List<Bitmap> bitmaps;
   
    public BitmapGridAdapter(Context c)
    {  
        context = c; 
    }  
     
    public BitmapGridAdapter(Context c, List<Bitmap> bitmaps)
    {  
        context = c;  
        this.bitmaps = bitmaps;  
    }  
   
    @Override  
    public int getCount()
    {  
        // One cell per bitmap. The list must come from the two-argument constructor, or this
        // throws.
        return bitmaps.size();  
    }  
   
    @Override  
    public Object getItem(int position)
    {   
        // Hands back the position rather than the bitmap.
        return position;  
    }  
   
    @Override  
    public long getItemId(int position)
    {  
        return position;  
    }  
   
    @Override  
    public View getView(int position, View convertView, ViewGroup parent)
    {  
        ImageView imageView;  
        // Layout size, padding and scaling are set once, when the view is created. Recycled views
        // keep them.
        if (convertView == null)
        {  
            imageView = new ImageView(context);  
            // 设置Image的宽高  
            imageView.setLayoutParams(new AbsListView.LayoutParams(120, 120));  
            // 设置Padding  
            imageView.setPadding(8, 8, 8, 8);  
            // 缩放方式  
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        else
        {  
            // The grid passes back only views this method returned, so the cast holds.
            imageView = (ImageView) convertView;  
        }  
        // 设置对应位置的位图  
        imageView.setImageBitmap(bitmaps.get(position));
   
        return imageView;  
    }  
}
