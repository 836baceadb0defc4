/*
 * Builds and shows a one-button message dialog from its constructor, with a tip line, a main line
 * and a button that only dismisses it. Touches outside do not close it, and show and setCancelable
 * act later on the same AlertDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;

public class HintDialog {
	Context context;
	AlertDialog dialog;
	private RelativeLayout layout;
	private LayoutInflater inflater;
	private ImageView image;
	
	public HintDialog(Context context, String tipContent, String mainContent) {
		
		dialog = new AlertDialog.Builder(context).create();
	    dialog.setCanceledOnTouchOutside(false);
	    // The dialog is shown before setContentView, so the custom layout replaces the content
	    // AlertDialog installs on its first show.
	    dialog.show();
		
		Window window = dialog.getWindow();
		window.setContentView(R.layout.my_hint_alert);
		
		TextView tipText = (TextView)window.findViewById(R.id.textview_top);
	    TextView mainText = (TextView)window.findViewById(R.id.textview_bottom);
	    tipText.setText(tipContent);
	    mainText.setText(mainContent);
	    
	    Button btn = (Button)window.findViewById(R.id.side_mashangrz);
	    btn.setOnClickListener(new HintDialogDismissListener(this));
	    
	}

	public void show() {
		dialog.show();
	}
	
	public void setCancelable(boolean cancelable){
	    dialog.setCancelable(cancelable);
	}
	
}
