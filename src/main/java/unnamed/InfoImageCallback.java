/*
 * When the async image loader delivers a picture, converts it to a Bitmap and stores it as the
 * share bitmap of the activity held in InfoDetailActivity.instance.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.daldevan.anxindainew.InfoDetailActivity;

public class InfoImageCallback implements AsyncImageLoader.ImageLoadCallback {

  final InfoDetailActivity.DetailLoadTask detail;

  public InfoImageCallback(InfoDetailActivity.DetailLoadTask detailLoadTask) {
    this.detail = detailLoadTask;
  }

  @Override
  public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
    InfoDetailActivity.setShareBitmap(
        InfoDetailActivity.instance,
        ImageUtils.drawableToBitmap(imageDrawable));
  }
}
