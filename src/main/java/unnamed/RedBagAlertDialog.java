/*
 * Builds and shows a red-bag notice dialog from its constructor. It fills two tip lines and hands
 * the claim text to DialogDismissListener2, together with this dialog and the confirm callback.
 * Touches outside do not close it, and show and setCancelable act later on the same AlertDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;

public class RedBagAlertDialog {
	Context context;
	AlertDialog dialog;
	private RelativeLayout layout;
	private LayoutInflater inflater;
	private ImageView image;
	
	public RedBagAlertDialog(Context context,
			final CustomAlertDialog.ConfirmCallback confCallback,
			String topTip, String bottomTip) {
		
		dialog = new AlertDialog.Builder(context).create();
	    dialog.setCanceledOnTouchOutside(false);
	    // The dialog is shown first so that the layout set next replaces the default AlertDialog
	    // content.
	    dialog.show();
		
		Window window = dialog.getWindow();
		window.setContentView(R.layout.my_redbag_alert);
		
		TextView tipTop = (TextView)window.findViewById(R.id.confirm_des_one);
	    TextView tipBottom = (TextView)window.findViewById(R.id.confirm_des_two);
	    tipTop.setText(topTip);
	    tipBottom.setText(bottomTip);
	    
	    TextView lingQu = (TextView)window.findViewById(R.id.lingqu);
	    lingQu.setOnClickListener(new DialogDismissListener2(this, confCallback));
		
	}

	public void show() {
		dialog.show();
	}
	
	public void setCancelable(boolean cancelable){
	    dialog.setCancelable(cancelable);
	}

	
}
