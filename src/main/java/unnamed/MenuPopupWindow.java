/*
 * Builds the content in code: a horizontal row of three equal-width TextViews. Each one gets the
 * id R.id.search, R.id.my or R.id.publish, so the one shared listener can tell them apart by
 * v.getId().
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldevan.anxindainew.R;

/**
 * The forum's menu at the bottom of the screen: search, my page and new post, each handed to
 * the click listener. The flag tells whether the menu was opened from the top bar rather than
 * the menu key; it looks the same either way. Theme 0 is the day look, any other the night
 * look.
 */
public class MenuPopupWindow extends PopupWindow {

	public MenuPopupWindow(Activity activity, android.view.View.OnClickListener listener,
			boolean fromTopBar, int themeMode) {
		super(activity);
		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.HORIZONTAL);
		content.setBackgroundColor(themeMode == 0 ? Color.WHITE : 0xFF222222);
		// ids and words are parallel arrays; entry i of each makes item i, so both must keep the
		// same length and order.
		int[] ids = { R.id.search, R.id.my, R.id.publish };
		String[] words = { "搜索", "我的", "发帖" };
		// 16 dp in pixels, used as the items' top and bottom padding.
		int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
		for (int i = 0; i < ids.length; i++) {
			TextView item = new TextView(activity);
			item.setId(ids[i]);
			item.setText(words[i]);
			item.setGravity(Gravity.CENTER);
			item.setPadding(0, padding, 0, padding);
			item.setTextColor(themeMode == 0 ? 0xFF333333 : 0xFFDDDDDD);
			item.setOnClickListener(listener);
			// Width 0 with weight 1 splits the row into three equal parts.
			content.addView(item, new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		}
		setContentView(content);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable lets the popup take key events such as back; with outside touch enabled, a tap
		// outside closes it.
		setFocusable(true);
		setOutsideTouchable(true);
		// A transparent background drawable is set because PopupWindow needs a background to react
		// to outside touches and back on older platform versions.
		setBackgroundDrawable(new ColorDrawable(0));
	}
}
