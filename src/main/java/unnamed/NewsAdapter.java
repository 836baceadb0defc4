/*
 * Binds news entries to rows showing a title and a date, reusing recycled rows through a
 * ViewHolder kept in the row's tag. The entry list is held by reference and read on every call.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.AboutNewsEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The constructor sets only inflater and newsList. The other fields keep their default values.
 */
public class NewsAdapter extends BaseAdapter
{
	/**
	 * 使用布局加载器加载布局
	 */
	private LayoutInflater inflater;
	/** 定义一个imageLoader用于异步加载图片 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * 新闻数据集合
	 */
	public List<AboutNewsEntity> newsList;
	DisplayImageOptions options;
	/**
	 * 操作的标记
	 */
	public int mode;
    private Context context;
    
	private AppPreferences cache ;
	/**
	 * 构造方法读入数据源
	 * 
	 * @param context
	 *            上下文
	 * @param newsList
	 *            新闻数据源
	 */
	public NewsAdapter(Context context, List<AboutNewsEntity> newsList)
	{
		this.inflater = LayoutInflater.from(context);
		// The caller's list is stored without copying, so changes to it appear when the list view
		// next refreshes.
		this.newsList = newsList;

	}

	@Override
	public int getCount()
	{
		// newsList must be non-null, or this throws.
		return newsList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// All rows report id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// 定义一个组件缓存实例对象
		ViewHolder holder=null;
        // The view lookups run only when a row is first inflated.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listview_item_aboutnews,
                    null);
            holder.newsDate = (TextView) convertView
                    .findViewById(R.id.news_date);
            holder.newsTitle = (TextView) convertView
                    .findViewById(R.id.news_title);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // 设置展示的数据
        holder.newsTitle.setText(newsList.get(position).getTitle());
        // The date text is shown exactly as the entity provides it.
        holder.newsDate.setText(newsList.get(position).getDt()); 
		
		return convertView;
	}

	/**
	 * Static, so the holders keep no reference to the adapter.
	 */
	public final static class ViewHolder
	{
		public TextView newsDate;
		public TextView newsTitle;
	}
	
}
