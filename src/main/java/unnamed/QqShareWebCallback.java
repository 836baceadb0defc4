/*
 * On a completed QQ share whose response parses to a RetEntity with ret 0, tells the page in the
 * share owner's WebView by calling its shareAppapiCallback script with a success object.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.daldevan.anxindainew.entity.RetEntity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqShareWebCallback implements IUiListener{
    final InfoQzoneShareTask context;
     @Override
    public void onCancel() {
        
    }

    @Override
    public void onComplete(Object retObj) {
    	Gson gson = new Gson();
    	try{
    	// Only JsonSyntaxException is caught; a null response throws at toString and propagates.
    	RetEntity	ret = gson.fromJson(retObj.toString(), RetEntity.class);
		if(ret.getRet() == 0){
			JsonObject obj = new JsonObject();
			obj.addProperty("success", true);
			obj.addProperty("sourceid", 6);
			 StringBuilder jsBuilder =new StringBuilder();
			  if(context.share.webView != null){
		       jsBuilder.append("javascript:");
		 	   // The loaded URL reads
		 	   // javascript:shareAppapiCallback({"success":true,"sourceid":6}).
		 	   jsBuilder.append("shareAppapiCallback(").append(obj).append(")");
		 	   context.share.webView.loadUrl(jsBuilder.toString());
			  }
		}
    	}catch(JsonSyntaxException e){
    		e.printStackTrace();
    	}
        
    }

    @Override
    public void onError(UiError error) {
        
    }
    
    QqShareWebCallback(InfoQzoneShareTask context) {
		this.context = context;
	}
}
