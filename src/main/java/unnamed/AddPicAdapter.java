/*
 * Feeds a grid of fixed 85x85 image cells from a list of bitmaps and draws the add-picture icon in
 * the last cell. Each cell is a plain ImageView created in code, or the view the grid passes back
 * for reuse.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.daldevan.anxindainew.R;

import java.util.List;

/** 
 * 自定义Grid Adapter 
 * */  
public class AddPicAdapter extends BaseAdapter
{
     
    /** 上下文 */  
    private Context context;   
     
    private List<Bitmap> bitmaps;
     
    /** 
     * 构造方法 
     * 
     * @param c 
     */  
    public AddPicAdapter(Context c)
    {  
        context = c; 
    }  
     
    public AddPicAdapter(Context c, List<Bitmap> bitmaps)
    {  
        context = c;  
        this.bitmaps = bitmaps;  
    }  
     
    @Override  
    public int getCount()
    {   
        // One cell per list element, with the last cell taken by the add icon.
        return bitmaps.size();   
    }   
   
    @Override  
    public Object getItem(int position)
    {           
        // Returns the position itself, not a bitmap.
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
        // Size and scale type are set only on a new view. A recycled view keeps the ones it
        // already has.
        if (convertView == null)
        {  
            imageView = new ImageView(context);  
            // 设置Image的宽高  
            imageView.setLayoutParams(new AbsListView.LayoutParams(85, 85));  
            // 缩放方式  
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);  
        }
        else
        {  
            imageView = (ImageView) convertView;  
        }  
        // 最后一格显示添加图片，其余显示下一张位图  
        if (position == bitmaps.size() - 1)
        {
            // The last position always shows the add icon instead of a bitmap.
            imageView.setImageResource(R.drawable.add_pic);
        }
        else
        {
            // Other cells show the bitmap one index ahead. With three bitmaps, cells 0 and 1 show
            // bitmaps 1 and 2, and cell 2 shows the icon.
            imageView.setImageBitmap(bitmaps.get(position + 1));
        }
        return imageView;  
    }  
}
