/*
 * Parses a successful response as BaseJsonEntity and, when its message is non-empty, passes that
 * message to the activity's image loader as the image address for the splash image view, using the
 * activity's display options.
 */
package unnamed;

import com.google.gson.Gson;
import com.daldevan.anxindainew.SplashActivityNew;
import com.daldevan.anxindainew.entity.BaseJsonEntity;

public class ImageDisplayCallback implements ApiRequest.SuccessCallback {
	
	final SplashActivityNew activity;
	
	public ImageDisplayCallback(SplashActivityNew activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		Gson gson = new Gson();
		BaseJsonEntity entity = gson.fromJson(result, BaseJsonEntity.class);
		// Gson returns null for empty input, and the null check covers that case; an empty message
		// leaves the current splash image as it is.
		if(entity!=null&&!entity.getMessage().equals("")){
			
			SplashActivityNew.getImageLoader(activity).displayImage(entity.getMessage(), SplashActivityNew.getSplashImage(activity), SplashActivityNew.getImageOptions(activity), null);
		}
	}

}
