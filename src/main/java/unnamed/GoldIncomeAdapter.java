/*
 * Binds gold income records to rows showing the time, the signed amount and the record type.
 * Recycled rows reuse the ViewHolder in their tag, and each bind parses the amount as an integer
 * to decide whether to add a plus sign. Both constructors read a skin value through SkinSettings,
 * which needs an Activity context.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.MyGoldIncomeData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 金币收入列表适配器，展示投资人参与金币收入流水的信息
 */
@SuppressLint("InflateParams")
public class GoldIncomeAdapter extends BaseAdapter
{
	/** 加载图片 */
	DisplayImageOptions options;
    /**
     * 使用布局加载器加载布局
     */
    private LayoutInflater inflater;
    /** 投资人金币收入信息数据集合 */
    public List<MyGoldIncomeData> incomeList;    
    

    /** 定义一个imageLoader用于异步加载图片 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	/** 当前手机屏幕宽度，通过读取系统皮肤选择设置项的值来匹配 */
	private int screenWidth;

	private Context context;

    /**
     * 构造方法，初始化视图加载器和数据集
     * 
     * @param context
     *            上下文
     * @param incomeList
     *            当前收入项目集合
     */
    public GoldIncomeAdapter(Context context, List<MyGoldIncomeData> incomeList)
    {
        // The context must be an Activity, or the SkinSettings cast throws ClassCastException. The
        // skin type returned is what screenWidth holds.
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.incomeList = incomeList;

		/**
		 * 读取当前皮肤类型
		 */
		this.screenWidth = new SkinSettings((Activity) this.context)
				.getSkinType();
    }
    
    /**
     * Leaves incomeList null. The public field must be assigned before the list calls getCount.
     */
    public GoldIncomeAdapter(Context context)
    {
        this.inflater = LayoutInflater.from(context);
        this.context = context;

		/**
		 * 读取当前皮肤类型
		 */
		this.screenWidth = new SkinSettings((Activity) this.context)
				.getSkinType();
    }

    @Override
    public int getCount()
    {
        // Throws while incomeList is still null.
        return incomeList.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position, not the record.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        // 判断convertView复用是否为空，若为空则直接实例化布局视图，否则取不为空的缓存tag值
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listview_item_bbs_income,
                    null);
            // 实例化布局控件
            holder.container = (LinearLayout)convertView.findViewById(R.id.my_gold_lin);
            holder.time = (TextView)convertView.findViewById(R.id.my_income_time);
            holder.amount = (TextView)convertView.findViewById(R.id.income);
            holder.recordType = (TextView)convertView.findViewById(R.id.income_record);
            convertView.setTag(holder);
        }
        else
        {
            // A recycled row reuses its holder, so the lookups run only once per inflated view.
            holder = (ViewHolder) convertView.getTag();
        }
		
		// 设置金额，非负数前加"+"号
        if(Integer.parseInt(incomeList.get(position).getAmount())<0)
        {
           // Integer.parseInt accepts only whole numbers, so a decimal amount throws
           // NumberFormatException. A negative amount already carries its minus sign and is shown
           // as is: -30 stays -30.
           holder.amount.setText(incomeList.get(position).getAmount());
        }
        else
        {
            // Zero and positive amounts get a plus sign: 0 shows +0 and 25 shows +25.
            holder.amount.setText("+" + incomeList.get(position).getAmount());
        }
       
        holder.time.setText(incomeList.get(position).getAddtime());
        // The type text is shown exactly as the record provides it.
        holder.recordType.setText(incomeList.get(position).getType());
		return convertView;
    }

    public final class ViewHolder
    {
        /** 收入流水时间、金额和去向 */
        public TextView time, amount, recordType;
        public LinearLayout container;
    }
}
