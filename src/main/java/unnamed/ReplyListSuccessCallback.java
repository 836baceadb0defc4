/*
 * Binds the result of a reply-list request to the page. It stores the body, fills the post area,
 * hides the loading view and rebuilds the list adapter from the body's sub-replies. It then
 * re-enables the input and, when the request was a refresh, marks the refresh as done. A null data
 * or body leaves the page as it was, apart from the scheduleLoad call.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.BbsMoreReplayActivity;
import com.daldevan.anxindainew.retrofit.ParserBody;
import com.daldevan.anxindainew.retrofit.ParserData;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;

public class ReplyListSuccessCallback implements RetrofitUtils.SuccessCallBack {
   final BbsMoreReplayActivity activity;
   /**
    * Request type this callback was made for; it is compared with the activity's refresh type.
    */
   private final String tag;
   
   public ReplyListSuccessCallback(BbsMoreReplayActivity activity, String tag){
      this.activity = activity;
      this.tag = tag;
   }

   @Override
   public void onSuccess(ParserData data) {
      BbsMoreReplayActivity.scheduleLoad(activity);
      if (data != null && data.getBody() != null) {
          ParserBody body = data.getBody();
          //隐藏headerView
          BbsMoreReplayActivity.getListView(activity).removeHeaderView(BbsMoreReplayActivity.getHeaderView(activity));
          BbsMoreReplayActivity.setBodyData(activity,body);
          activity.bindReply(body);
          
          BbsMoreReplayActivity.getLoadingStub(activity).setVisibility(View.GONE);//隐藏loading框
          BbsMoreReplayActivity.getListView(activity).addHeaderView(BbsMoreReplayActivity.getHeaderView(activity));//显示headerView
          // A new adapter is built on every load over the body's sub-reply list, so the list shows
          // exactly that list.
          BbsMoreReplayActivity.setReplies(activity,body.getSubreply());
          BbsMoreReplayActivity.setAdapter(activity,new ReplyAdapter(BbsMoreReplayActivity.getContext(activity), BbsMoreReplayActivity.getReplies(activity))) ;//listview绑定adapter
          BbsMoreReplayActivity.getListView(activity).setAdapter(BbsMoreReplayActivity.getAdapter(activity));
          
          BbsMoreReplayActivity.getInputEdit(activity).setFocusable(true);  
          BbsMoreReplayActivity.getInputEdit(activity).setFocusableInTouchMode(true);  
          // Only a refresh request ends the pull indicator with "加载成功".
          if (tag.equals(BbsMoreReplayActivity.getRefreshType())) {
           BbsMoreReplayActivity.getListView(activity).setRefreshSuccess("加载成功");
          }
      }
   }
}
