/*
 * Same completion handling as QqShareWebCallback but for shares started by QqShareWebTask: a
 * response with ret 0 makes the InfoShare WebView run shareAppapiCallback with source id 2.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.daldevan.anxindainew.entity.RetEntity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqShareWebCallbackAlt implements IUiListener{
    final QqShareWebTask task;
     @Override
    public void onCancel() {
        
    }

    @Override
    public void onComplete(Object retObj) {
    	Gson gson = new Gson();
    	try{
    		// Only JsonSyntaxException is caught, so other failures such as a null response
    		// propagate to the caller.
    		RetEntity ret = gson.fromJson(retObj.toString(), RetEntity.class);
    		if(ret.getRet() == 0){
    			JsonObject obj = new JsonObject();
    			obj.addProperty("success", true);
    			obj.addProperty("sourceid", 2);
    			  StringBuilder jsBuilder =new StringBuilder();
    			  // With no WebView the success is dropped; otherwise the page receives
    			  // {"success":true,"sourceid":2}.
    			  if(task.owner.webView != null){
    		       jsBuilder.append("javascript:");
    		 	   jsBuilder.append("shareAppapiCallback(").append(obj).append(")");
    		 	   task.owner.webView.loadUrl(jsBuilder.toString());
    			  }
    			
    		}
    	}catch(JsonSyntaxException e){
    		e.printStackTrace();
    	}
        
    }

    @Override
    public void onError(UiError error) {
        
    }
    
    QqShareWebCallbackAlt(QqShareWebTask task) {
		this.task = task;
	}
}
