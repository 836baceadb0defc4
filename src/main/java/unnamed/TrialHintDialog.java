/*
 * Builds and shows a trial-amount notice from its constructor, with a tip line, an amount line and
 * a button that only dismisses. Outside touches are off, so cancelling happens only through the
 * back key, and cancelling also closes the recorded TiYanJinActivity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.daldevan.anxindainew.R;

public class TrialHintDialog {
	Context context;
	AlertDialog dialog;
	
	public TrialHintDialog(Context context, String tipContent, String jine) {
		
		dialog = new AlertDialog.Builder(context).create();
	    dialog.setCanceledOnTouchOutside(false);
	    dialog.show();
		
		Window window = dialog.getWindow();
		window.setContentView(R.layout.my_hint_alert_tiyanjin);

		
		TextView tipText = (TextView)window.findViewById(R.id.textview_center);
	    TextView jineText = (TextView)window.findViewById(R.id.textview_jine);
	    tipText.setText(tipContent);
	    jineText.setText(jine);

	    Button btn = (Button)window.findViewById(R.id.side_lijilingqu);
	    btn.setOnClickListener(new TrialHintDismissListener(this));
	    // Dismissing with the button does not fire this cancel listener, and after
	    // setCancelable(false) the back key cannot cancel, so the activity stays open.
	    dialog.setOnCancelListener(new TrialHintCancelListener(this));
	    
	}

	public void show() {
		dialog.show();
	}
	
	public void setCancelable(boolean cancelable){
	    dialog.setCancelable(cancelable);
	}
	
}
