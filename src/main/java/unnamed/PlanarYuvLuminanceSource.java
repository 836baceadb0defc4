/*
 * Exposes a rectangle of a luminance byte frame to ZXing. The constructor records the full frame
 * size and the crop origin; getRow and getMatrix copy bytes from inside that rectangle;
 * renderCroppedGreyscaleBitmap draws the same rectangle as a grey Bitmap. Every read indexes
 * yuvData as rows of yuvWidth bytes starting from (left, top), so only the first
 * yuvWidth*yuvHeight bytes are used.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * 类重新定义转化生成的yuv
 */
public final class PlanarYuvLuminanceSource extends LuminanceSource {

	private final byte[] yuvData;
	private final int yuvWidth;
	private final int yuvHeight;
	private final int left;
	private final int top;

	public PlanarYuvLuminanceSource(byte[] yuvData, int yuvWidth,
			int yuvHeight, int left, int top, int width, int height) {
		super(width, height);

		// Only the right and bottom edges are checked; left and top are taken to be non-negative.
		if (left + width > yuvWidth || top + height > yuvHeight) {
			throw new IllegalArgumentException(
					"Crop rectangle does not fit within image data.");
		}

		this.yuvData = yuvData;
		this.yuvWidth = yuvWidth;
		this.yuvHeight = yuvHeight;
		this.left = left;
		this.top = top;
	}

	/**
	 * 获取一行的值
	 */
	@Override
	public byte[] getRow(int y, byte[] row) {
		if (y < 0 || y >= getHeight()) {
			throw new IllegalArgumentException(
					"Requested row is outside the image: " + y);
		}
		int width = getWidth();
		// The caller's row array is reused when it is large enough, so the returned array may be
		// longer than width.
		if (row == null || row.length < width) {
			row = new byte[width];
		}
		// For example, with yuvWidth 640, left 100 and top 50, row 2 starts at (2+50)*640+100 =
		// 33380.
		int offset = (y + top) * yuvWidth + left;
		System.arraycopy(yuvData, offset, row, 0, width);
		return row;
	}

	@Override
	public byte[] getMatrix() {
		// If the caller asks for the entire underlying image, give them the
		// original data.
		if (yuvWidth == getWidth() && yuvHeight == getHeight()) {
			// Returns the internal array itself, so changes by the caller affect this source.
			return yuvData;
		}

		int width = getWidth();
		int height = getHeight();
		int area = width * height;
		byte[] matrix = new byte[area];

		int inputOffset = top * yuvWidth + left;

		// If the width matches the full width of the underlying data, perform a
		// single copy.
		if (width == yuvWidth) {
			// A width equal to yuvWidth forces left to be 0 by the constructor check, so the
			// cropped rows are contiguous and one copy suffices.
			System.arraycopy(yuvData, inputOffset, matrix, 0, area);
			return matrix;
		}

		// Otherwise copy one cropped row at a time.
		byte[] yuv = yuvData;
		for (int y = 0; y < height; y++) {
			int outputOffset = y * width;
			System.arraycopy(yuv, inputOffset, matrix, outputOffset, width);
			// Advancing by the full frame width skips the uncropped bytes at the end of each row.
			inputOffset += yuvWidth;
		}
		return matrix;
	}

	@Override
	public boolean isCropSupported() {
		return true;
	}

	public int getDataWidth() {
		return yuvWidth;
	}

	public int getDataHeight() {
		return yuvHeight;
	}

	/**
	 * 生成裁剪区域的灰度图
	 * 
	 * @return
	 */
	public Bitmap renderCroppedGreyscaleBitmap() {

		int width = getWidth();
		int height = getHeight();
		int[] pixels = new int[width * height];
		byte[] yuv = yuvData;
		int inputOffset = top * yuvWidth + left;

		for (int y = 0; y < height; y++) {
			int outputOffset = y * width;
			for (int x = 0; x < width; x++) {
				// Masking with 0xff reads the signed byte as 0 to 255.
				int grey = yuv[inputOffset + x] & 0xff;
				// Multiplying by 0x010101 copies the grey value into red, green and blue, and
				// alpha is forced opaque; for example, grey 0x80 gives 0xFF808080.
				pixels[outputOffset + x] = 0xFF000000 | (grey * 0x00010101);
			}
			inputOffset += yuvWidth;
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}
