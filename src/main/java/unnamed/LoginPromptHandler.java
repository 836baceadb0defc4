/*
 * Handles successful responses for two requests, told apart by their tag. LoginPrompt responses
 * are parsed, and their seven page and button texts are saved as separate preference strings.
 * Prompt responses are parsed only to check them, then stored whole as raw JSON under
 * promptString. Other tags are ignored, and PromptClearHandler empties promptString when the
 * Prompt request fails.
 */
package unnamed;

import com.google.gson.Gson;
import com.daldevan.anxindainew.SplashActivityNew;
import com.daldevan.anxindainew.entity.LoginPromptEntity;
import com.daldevan.anxindainew.entity.PromptEntity;

public class LoginPromptHandler implements HttpClient2.SuccessCallback {
	
	final SplashActivityNew activity;
	
	public LoginPromptHandler(SplashActivityNew activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result, String tag) {
		Gson gson = new Gson();
		if(tag.equals("LoginPrompt")){
			LoginPromptEntity loginPromptEntity = gson.fromJson(result, LoginPromptEntity.class);
			// A response that has no data object saves nothing, so the values stored earlier stay
			// in place.
			if(loginPromptEntity!=null&&loginPromptEntity.getData()!=null){
				LoginPromptEntity.Data data = loginPromptEntity.getData();
				
				SplashActivityNew.getPrefsHelper(activity).saveString("loginPage", data.getLoginPage());
				SplashActivityNew.getPrefsHelper(activity).saveString("regPage", data.getRegPage());
				SplashActivityNew.getPrefsHelper(activity).saveString("finishReg", data.getFinishReg());
				SplashActivityNew.getPrefsHelper(activity).saveString("openButton", data.getOpenButton());
				SplashActivityNew.getPrefsHelper(activity).saveString("openPage", data.getOpenPage());
				SplashActivityNew.getPrefsHelper(activity).saveString("finishOpen", data.getFinishOpen());
				SplashActivityNew.getPrefsHelper(activity).saveString("oneButtonLogin", data.getOneButtonLogin());
			}
		}else if(tag.equals("Prompt")){
			PromptEntity promptEntity = gson.fromJson(result, PromptEntity.class);
			if(promptEntity!=null&&promptEntity.getData()!=null){
				// The raw result string is stored, not the parsed entity, so any reader of
				// promptString has to parse it again.
				SplashActivityNew.getPrefsHelper(activity).saveString("promptString", result);
				EmptyLog.logMessage("String ---"+promptEntity.getData().getMobileButton());
			}
		}
	}

}
