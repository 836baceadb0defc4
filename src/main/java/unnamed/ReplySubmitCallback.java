/*
 * Handles the server's answer to a submitted reply. It branches on the result code. Code "1" saves
 * the reply and topic id, hides the keyboard, broadcasts a comment refresh, reloads the current
 * page and then reacts to the gold awarded. Code "2" offers to open the account binding page, and
 * any other code shows the server's message in a dialog. ReplyClearListener,
 * AccountBindingConfirmListener and CancelBindingListener are built here with this object as their
 * parent, so they reach the activity through it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.BbsMoreReplayActivity;
import com.daldevan.anxindainew.retrofit.ParserBody;
import com.daldevan.anxindainew.retrofit.ParserData;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;

public class ReplySubmitCallback implements RetrofitUtils.SuccessCallBack {
   final BbsMoreReplayActivity activity;
   
   public ReplySubmitCallback(BbsMoreReplayActivity activity){
      this.activity = activity;
   }

   @Override
   public void onSuccess(ParserData data) {
	    	BbsMoreReplayActivity.scheduleLoad(activity);
	    	if (data!=null&&data.getBody()!=null){
	    		final ParserBody body = data.getBody();
	    		// Code "1" means the reply was accepted.
	    		if (data.getCode().equals("1")) {
	    			// The reply text and topic id are kept in preferences under "postContent" and
	    			// "mPostTid".
	    			BbsMoreReplayActivity.getPrefs(activity).saveString("postContent", BbsMoreReplayActivity.getContent(activity));
	        			BbsMoreReplayActivity.getPrefs(activity).saveString("mPostTid", BbsMoreReplayActivity.getTopicId(activity));
	        			InputMethodManager imm = (InputMethodManager) activity
									.getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(activity
									.getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS); // 隐藏键盘
							// Listeners for the bbscomment refresh action are told to reload their
							// comment data.
							Intent intent = new Intent();
							intent.setAction("com.daldevan.anxindainew.bbscomment.refresh");
							BbsMoreReplayActivity.getBroadcastManager(activity).sendBroadcast(intent);
		        			// Reloads the current page with its page size as a refresh.
		        			BbsMoreReplayActivity.loadPageStatic(activity, BbsMoreReplayActivity.getPage(activity), BbsMoreReplayActivity.getPageSize(activity), BbsMoreReplayActivity.getRefreshType());
		        			String money = body.getGold();
		        			// A null or empty gold value leaves the input as it is and shows
		        			// nothing more.
		        			if (money != null && !money.equals("")){
		        				// Gold "0" means no reward: a plain success toast, and the input
		        				// is cleared right away.
		        				if (money.equals("0")){
			    						new ExclamationToast(BbsMoreReplayActivity.getContext(activity), Gravity.BOTTOM,false,"回复成功").showShort();
			    						BbsMoreReplayActivity.getInputEdit(activity).setText("");
			    						BbsMoreReplayActivity.getInputEdit(activity).setHint("我也说一句:");	
			    					}
			    					else {
			    						// The sound plays only when the "issound" preference is
			    						// true, which it is by default, and a sound pool exists.
			    						// Volumes are 1 and 1, priority 0, no loop, normal rate.
			    						if(BbsMoreReplayActivity.getPrefs(activity).getBoolean("issound", true)) {
				    						if (BbsMoreReplayActivity.getSoundPool(activity) != null)
				    							BbsMoreReplayActivity.getSoundPool(activity).play(BbsMoreReplayActivity.getSoundId(activity), 1, 1, 0, 0, 1);
				    					}
			    						// For the gold dialog, the input is cleared on dismissal
			    						// rather than at once.
			    						CustomAlertDialog.DismissCallback listener = new ReplyClearListener(this);
										// Gold "5" gives the text 金币+5 in gold colour.
										String moneyadd = "<font color=\"#FFB90F\">金币+"+money+"</font>" +
															"<font color=\"#8B0A50\"></font>";
										final CustomAlertDialog alert = new CustomAlertDialog(BbsMoreReplayActivity.getContext(activity), listener,Html.fromHtml(moneyadd));
	    					
			    					}
		        			}
	    			}else if (data.getCode().equals("2")){
	    				// Code "2" means the account has no identity binding or phone check, so
	    				// the user is offered the binding page.
	    				final CustomAlertDialog.ConfirmCallback listener = new AccountBindingConfirmListener(this);
	    				CustomAlertDialog.DismissCallback cancelListener = new CancelBindingListener(this);
	    				final CustomAlertDialog alert = new CustomAlertDialog(BbsMoreReplayActivity.getContext(activity), listener, cancelListener,
								"取消", "确定",
								"您没有进行身份绑定或手机认证，是否前去设置？");
						alert.show();
	    				
	    			}else{
	    				//弹出错误
	    					CustomAlertDialog alert = new CustomAlertDialog(BbsMoreReplayActivity.getContext(activity),data.getMessage());
	    			}
	    		
	    	}
   }
}
