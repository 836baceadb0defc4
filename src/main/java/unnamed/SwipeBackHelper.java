/*
 * Sets up swipe-back for an activity: attach() makes the window background transparent and
 * inflates the swipe-back layout, then scrollToFinish() hands that layout to the activity.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.swipeback.SwipeBackLayout;

/**
 * @Description 滑动返回帮助类
 */
public class SwipeBackHelper {
	

	 private SwipeBackLayout swipeBackLayout;
     private Activity activity;
	 public SwipeBackHelper(Activity activity) {
		this.activity = activity;
	}
	 
	 /**
	  * 
	 * @Description: 附加
	  */
	 public void attach(){
		 activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		 activity.getWindow().getDecorView().setBackgroundDrawable(null);
		 // Inflated with no parent, so the layout belongs to no view tree until scrollToFinish
		 // hands it over.
		 swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(activity).inflate(
			        R.layout.swipeback_layout, null);
	 }
	 
	 public void scrollToFinish(){
		 // attach() must run first; otherwise swipeBackLayout is null and this throws
		 // NullPointerException.
		 swipeBackLayout.attachToActivity(activity);
	 }
	 
	
	 
	 public View findViewById(int id){
		 if(swipeBackLayout != null){
			return swipeBackLayout.findViewById(id);
		 }
		 return null;
	 }

	public SwipeBackLayout getSwipeBackLayout() {
		return swipeBackLayout;
	}

	
	
}
