/*
 * Full-width popup that lists login entries through UserListAdapter and hands item taps to the
 * caller's listener. Its panel background follows the stored skin type. PopupKeyListener and
 * PopupTouchListener, attached to rootView, close it on the menu key or on a release above the
 * list container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.LoginListData;

import java.util.List;

public class LoginListPopup extends PopupWindow
{
	private ImageView firstImage;
	private ImageView secondImage;
	private ImageView thirdImage;
	private Button button;
	/**
	 * Package-visible so PopupTouchListener can look up lin_all inside it.
	 */
	View rootView;

	public LoginListPopup(Activity activity, AdapterView.OnItemClickListener itemsOnClick, List<LoginListData> loginListDatas) {
		super(activity);
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the root's layout attributes are ignored; size comes from
		// setWidth and setHeight below.
		rootView = inflater.inflate(R.layout.login_listview, null);
		
		SkinSettings skin=new SkinSettings(activity);
		// Type 0 gives a white panel; every other value, not just 1, gives the dark colour.
		int type=skin.getSkinType();
		
		RelativeLayout linearLayout=(RelativeLayout)rootView.findViewById(R.id.relative_pop_all);
		ListView listView=(ListView)rootView.findViewById(R.id.listView_all);
		
		// 根据皮肤类型设置背景色
		if(type==0){
			linearLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
		}
		else{
			linearLayout.setBackgroundColor(activity.getResources().getColor(R.color.grateblack));
		}
		
		UserListAdapter adapter=new UserListAdapter(activity, loginListDatas);
		listView.setAdapter(adapter);
		// Item clicks go straight to the caller's listener; the popup does not dismiss itself on
		// selection.
		listView.setOnItemClickListener(itemsOnClick);
		
		// 设置弹出窗体的View
		this.setContentView(rootView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可获取焦点
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.PopupWindowAnimation);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// rootView添加按键和触屏监听，按菜单键或触屏位置在列表区域上方时销毁弹出框
		rootView.setFocusableInTouchMode(true);
		rootView.setOnKeyListener(new PopupKeyListener(this));
		rootView.setOnTouchListener(new PopupTouchListener(this));

	}
}
