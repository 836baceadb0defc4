/*
 * Compresses the bitmap to PNG in memory and returns the bytes, optionally recycling the bitmap
 * afterwards.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 将分享缩略图转换为微信消息所需的字节数组。
 */
public class ThumbnailEncoder {

	public static byte[] encode(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		// Recycling comes after compress, so the caller must not use the bitmap again when recycle
		// is true.
		if (recycle) {
			bitmap.recycle();
		}
		return output.toByteArray();
	}
}
