/*
 * Binds a list of activity entries to list rows that show a title and a picture loaded
 * asynchronously. getView reuses a recycled row through the ViewHolder stored in its tag, or
 * inflates a new row and stores a holder there. On each bind it then hides the hint dot and counts
 * how often the entry's id appears in a JSON array of ids read from app preferences, writing that
 * count to the log. The entry list is held by reference and read on every call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.HuoDongEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 活动列表适配器，设置图片，文字
 */
public class ActivityAdapter extends BaseAdapter
{
	/**
	 * 使用布局加载器对象来加载listItem中的布局
	 */
	private LayoutInflater inflater;
	/** 活动列表数据源 */
	public List<HuoDongEntity.activities> activities;
	/** 定义一个imageLoader用于异步加载图片 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**配置加载图片*/
	DisplayImageOptions options;
	/**
	 * Preference store that each getView call reads for the array of hinted activity ids.
	 */
	private AppPreferences cache ;
	
	
	/** 重写构造方法，设置网络图片的加载器 */
	@SuppressLint("UseSparseArrays")
    public ActivityAdapter(Context context, List<HuoDongEntity.activities> activities)
	{
		this.inflater = LayoutInflater.from(context);
		this.activities = activities;	
		// Built from the same context as the inflater, so every row binding reads the same
		// preferences.
		this.cache = new AppPreferences(context);
		/** 加载网络图片配置 */
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.nocolor)
				.bitmapConfig(Bitmap.Config.ARGB_8888).showImageForEmptyUri(R.color.nocolor)
				.showImageOnFail(R.color.nocolor)
				.cacheInMemory(true).cacheOnDisc(true).build();
	}
	
	@Override
    public int getCount()//获取子项数目
	{
		// Size of the backing list, which must be non-null or this throws.
		return activities.size();
	}

	@Override
    public Object getItem(int position)//获取子项数据
	{
		return activities.get(position);
	}

	@Override
    public long getItemId(int position)//获取某一个子项的数据id
	{
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		/**
		 * holder是缓存，存储listItem中的每个组件，首次访问listItem则直接实例化每个组件等到在次程序滑动界面将
		 * 对应组件放入holder中，当该item滑出屏幕外则会被系统回收，然后每次对组件做非首次操作
		 * 则直接赋值新数据即可
		 */
		ViewHolder holder = null;
		// A recycled row already carries its ViewHolder in the tag, so the findViewById lookups
		// are skipped for it.
		if (convertView != null)
		{
			/*
			 * 此处检验convertView是否为空，若不为空则boder直接取convertView中的tag值，所取值类型为object，强制
			 * 转换为ViewHolder类
			 */
			holder = (ViewHolder) convertView.getTag();
		}
		else
		{
			/* convertView为空，holder初始化 */
			holder = new ViewHolder();
			/* 加载是listItem的布局 */
			convertView = inflater.inflate(R.layout.listview_item_huodong, null);
			holder.title = (TextView) convertView.findViewById(R.id.textview_title_huodong);
			/** 将加载的控件实例化 */
			holder.image = (ImageView) convertView.findViewById(R.id.imageview);
			holder.dot =(ImageView)convertView.findViewById(R.id.dian);
			/**
			 * 将缓存的控件存入convertView的tag
			 */
			convertView.setTag(holder);
		}
		//隐藏消息提示点，并统计该活动在已提示列表中出现的次数
		holder.dot.setVisibility(View.GONE);
        // Read again on every bind. A null or empty array skips the count and leaves num at 0.
        JSONArray idkey = cache.getJsonArray("hint_activity_ids", "");
        int num = 0;
        if(idkey!=null&&idkey.length()!=0)
        {
           for(int i = 0;i<idkey.length();i++)
           {
               try
               {
                   // Compares the entry id with each element. An element that is not an integer
                   // throws JSONException, which is printed, and the loop moves on. Example: ids
                   // [3, 7, 3] and an entry id of 3 give num = 2.
                   if(activities.get(position).getId()==idkey.getInt(i))
                   {
                       num++;
                       
                   }
               }
               catch (JSONException e)
               {
                   e.printStackTrace();
               }
               
           }
           EmptyLog.logMessage("num====="+num);
        }
		
		
		// Title and picture are set on every bind so a recycled row never keeps the previous
		// entry's content. While loading, for an empty URL and on failure, the options show a
		// blank colour.
		String picUrl = activities.get(position).getImageUrl();
		holder.title.setText(activities.get(position).getTitle());
		/**
		 * 异步加载网络图片
		 */
		
		imageLoader.displayImage(picUrl, holder.image,options,null);
		
		// The returned view keeps its holder in the tag for the next reuse.
		return convertView;
	}
	
	
	/**
	 * 为每个item设置一个组件缓存，该组件缓存类型一一对应listItem中的组件类型，并命名为
	 * 相同
	 * 组件缓存内部类
	 */
	public final class ViewHolder
	{
		/**
		 * 定义组件
		 */
		public TextView title;
		public ImageView image;
		/**
		 * Hint dot, which every bind hides first.
		 */
		public ImageView dot;
	};
	
}
