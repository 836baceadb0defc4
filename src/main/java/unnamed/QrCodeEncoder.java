/*
 * Renders text as a square QR code bitmap. QRCodeWriter encodes the contents with a UTF-8 hint at
 * the requested size into a BitMatrix. Each set module then becomes an opaque black pixel in an
 * ARGB_8888 Bitmap. Encoding failures reach the caller as WriterException.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import android.graphics.Bitmap;

import java.util.Hashtable;

/**
 * 二维码生成类
 * 
 */
public final class QrCodeEncoder {

	/**
	 * ARGB value with full alpha, so the modules are opaque black.
	 */
	private static final int BLACK = 0xff000000;

	/**
	 * 将内容生成二维码
	 * 
	 * @param contents
	 * @param dimension
	 * @return
	 * @throws WriterException
	 */
	public static Bitmap encodeAsBitmap(String contents, int dimension)
			throws WriterException {

		Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
		hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

		BitMatrix result = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE,
				dimension, dimension, hst);

		// Sizes are read back from the matrix, so the bitmap matches it even if it differs from
		// the requested dimension.
		int width = result.getWidth();
		int height = result.getHeight();
		int[] pixels = new int[width * height];
		// Unset pixels stay 0 (transparent)
		for (int y = 0; y < height; y++) {
			// Pixels are stored row by row, with (x,y) at y*width+x; for example, at width 200,
			// pixel (3,2) is at index 403.
			int offset = y * width;
			for (int x = 0; x < width; x++) {
				if (result.get(x, y)) {
					pixels[offset + x] = BLACK;
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}
