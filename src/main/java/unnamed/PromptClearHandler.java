/*
 * When a request tagged Prompt fails, sets the stored promptString to empty so no earlier prompt
 * JSON is left behind; errors for other tags change nothing.
 */
package unnamed;

import com.daldevan.anxindainew.SplashActivityNew;

public class PromptClearHandler implements HttpClient2.ErrorCallback {
	
	final SplashActivityNew activity;
	
	public PromptClearHandler(SplashActivityNew activity){
		this.activity = activity;
	}

	@Override
	public void onError(String tag) {
		if(tag.equals("Prompt")){
			SplashActivityNew.getPrefsHelper(activity).saveString("promptString", "");
		}
	}

}
