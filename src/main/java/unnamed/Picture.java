/*
 * Mutable holder that pairs an image path with an optional Bitmap. Either field may be null, since
 * the no-arg and one-arg constructors leave them unset, and toString prints both as they are.
 */
package unnamed;

import android.graphics.Bitmap;

public class Picture {
	
	private String imageUrl;  //图片路径
	private Bitmap bitmap;
	
	public Picture() {
		super();
	}
	public Picture(String imageurl) {
		super();
		this.imageUrl = imageurl;
	}
	public Picture(String imageurl, Bitmap bitmap) {
		super();
		this.imageUrl = imageurl;
		this.bitmap = bitmap;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imgeurl) {
		this.imageUrl = imgeurl;
	}
	public Bitmap getBitmap() {
		return bitmap;
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	@Override
	public String toString() {
		return "Picture [imageurl=" + imageUrl + ", bitmap=" + bitmap + "]";
	}
	

}
