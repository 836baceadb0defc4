/*
 * Turns a fetched status into the static flag SplashActivityNew.hasShownPrompt, which
 * SplashNewAnimationListener reads later: a status of "1" clears the flag and any other value sets
 * it.
 */
package unnamed;

import com.daldevan.anxindainew.SplashActivityNew;

public class ConfigResultHandler implements AuthStatusFetcher.StatusCallback {
	
	final SplashActivityNew activity;
	
	public ConfigResultHandler(SplashActivityNew activity){
		this.activity = activity;
	}

	@Override
	public void onResult(String status, int againAime, int exceptionWhat,
			int againTimeMax, Class<?> service) {
		// A null status throws here, and the other callback arguments are not used.
		boolean isEnable = status.equals("1");
		if(isEnable == true){
			SplashActivityNew.hasShownPrompt = false;
		}else{
			SplashActivityNew.hasShownPrompt = true;
		}
	}

}
