/*
 * Drives the verification-code button of ChangeBankCardActivity from countdown messages whose what
 * field holds the seconds left. A positive value shows the count. Zero or below restores the
 * button and cancels the countdown task.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.daldevan.anxindainew.ChangeBankCardActivity;
import com.daldevan.anxindainew.R;

/**
 * 验证码倒计时发出信息的处理器。
 */
public class CodeCountdownHandler extends Handler{

	final ChangeBankCardActivity activity;
	
	public CodeCountdownHandler(ChangeBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// For what=5 the button reads "5秒". For what=0 it gets "获取验证码", the btndenglubg background
		// and becomes clickable again.
		if (msg.what > 0) { 
			ChangeBankCardActivity.getYzmButtonOf(activity).setText(new StringBuilder(String.valueOf(msg.what)).append("秒").toString());
		}else{
			ChangeBankCardActivity.getYzmButtonOf(activity).setText("获取验证码");
			ChangeBankCardActivity.getYzmButtonOf(activity).setBackgroundResource(R.drawable.btndenglubg);
			ChangeBankCardActivity.getYzmButtonOf(activity).setClickable(true);
			// The null check allows for a task that was never created. cancel() stops later runs
			// of the TimerTask.
			if (ChangeBankCardActivity.getCountdownTask(activity) != null) {  
				ChangeBankCardActivity.getCountdownTask(activity).cancel();  
			}
		}
	}
}
