/*
 * Shows a full-screen bottom popup listing strings and reports the picked string through
 * OnStringSelectedListener. popupWindow and selectedItem are static, so StringItemClickListener
 * can store the pick and close the window. Each show call replaces the popup that dismiss acts on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.daldevan.anxindainew.R;

public class StringPickerPopup implements View.OnClickListener{
	Context context;
	private static ListView listView;
	private LinearLayout popupLayout;
	/**
	 * Shared with StringItemClickListener, and holds the popup most recently shown by any
	 * instance.
	 */
	static PopupWindow popupWindow;
	static String selectedItem;
	public interface OnStringSelectedListener{
		void onSelected(String selectedItem, int pos);
	}
	
	public StringPickerPopup(Context context){
		this.context = context;
	}
	
	/**
	 * The context must be an Activity, because the popup is anchored to that activity's decor
	 * view.
	 */
	public String show(String[] items, OnStringSelectedListener listener){

        View popupView = LayoutInflater.from(context).inflate(R.layout.item_popupwindow, null);
        popupWindow = new PopupWindow(popupView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,true);
        popupView.findViewById(R.id.pw_rootView).setOnClickListener(this);
        popupView.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(this);
        popupLayout = (LinearLayout) popupView.findViewById(R.id.ll_popup);
        listView = (ListView) popupView.findViewById(R.id.listview);
        listView.setAdapter(new StringListAdapter(this, items, listener));

        View rootView = ((Activity) context).getWindow().getDecorView();
		popupWindow.showAtLocation(rootView,Gravity.BOTTOM, 0, 0);

		// showAtLocation does not wait for a tap, so this returns the previous pick (null before
		// any pick), never the one made in this popup.
		return selectedItem;
	}


	@Override
	public void onClick(View v) {
		// Taps on the backdrop, on the cancel button or on anything else all dismiss the popup.
		switch (v.getId()) {
		case R.id.pw_rootView:
			dismiss();
			break;
		case R.id.item_popupwindows_cancel:
			dismiss();
			break;
		default:
			dismiss();
			break;
		}
	}
	
	public void dismiss(){
		if(popupWindow!=null){
			popupWindow.dismiss();
		}
	}
}
