/*
 * Runs on the decode thread's Looper and turns each camera frame into a barcode result. A decode
 * message carries the raw frame bytes, with width and height in arg1 and arg2. The frame is
 * rotated 90 degrees, cropped through CameraManager into a PlanarYuvLuminanceSource, binarized and
 * read by a MultiFormatReader configured with the hints from DecodeThread. The outcome goes to
 * CaptureActivity's handler as decode_succeeded, with the Result and a cropped greyscale bitmap,
 * or as decode_failed. A quit message stops the looper, which ends DecodeThread.run.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import com.daldevan.anxindainew.CaptureActivity;
import com.daldevan.anxindainew.R;

import java.util.Hashtable;

/**
 * 解码类，并且对图像进行裁剪
 */
final class DecodeHandler extends Handler {

	private static final String TAG = DecodeHandler.class.getSimpleName();

	private final CaptureActivity activity;
	/**
	 * Created once with the hints and reused for every frame.
	 */
	private final MultiFormatReader decoder;

	DecodeHandler(CaptureActivity activity,
			Hashtable<DecodeHintType, Object> hints) {
		decoder = new MultiFormatReader();
		decoder.setHints(hints);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case R.id.decode:
			// obj must be the byte[] frame, and arg1 and arg2 its width and height before
			// rotation.
			decode((byte[]) message.obj, message.arg1, message.arg2);
			break;
		case R.id.quit:
			// Quitting this thread's looper lets Looper.loop in DecodeThread.run return.
			Looper.myLooper().quit();
			break;
		}
	}

	/**
	 * 解析图像
	 * 
	 * @param data
	 * @param width
	 * @param height
	 */
	private void decode(byte[] data, int width, int height) {
		long start = System.currentTimeMillis();

		// 将图像旋转90度
		byte[] rotatedData = new byte[data.length];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++)
				rotatedData[x * height + height - y - 1] = data[x + y * width];
		}
		// 旋转后交换宽高
		int tmp = width;
		width = height;
		height = tmp;

		// 获取裁剪区域
		PlanarYuvLuminanceSource source = CameraManager.get().buildLuminanceSource(rotatedData,
				width, height);
		// 构造BinaryBitmap用作检测
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));

		Result rawResult = null;
		try {
			// decodeWithState keeps the hints set in the constructor instead of resetting them on
			// every call.
			rawResult = decoder.decodeWithState(bitmap);
		} catch (ReaderException lwe) {
			// 未识别到条码，按解码失败处理
		} finally {
			// reset runs in finally, so state from this frame, whether a code was found or not,
			// does not carry into the next one.
			decoder.reset();
		}

		if (rawResult != null) {
			long end = System.currentTimeMillis();
			Log.d(TAG, "Found barcode (" + (end - start) + " ms):\n"
					+ rawResult.toString());
			Message message = Message.obtain(activity.getHandler(),
					R.id.decode_succeeded, rawResult);
			Bundle bundle = new Bundle();
			// The bitmap shows exactly the cropped area that was decoded, stored under
			// DecodeThread.BARCODE_BITMAP.
			bundle.putParcelable(DecodeThread.BARCODE_BITMAP,
					source.renderCroppedGreyscaleBitmap());
			message.setData(bundle);
			message.sendToTarget();
		} else {
			Message message = Message.obtain(activity.getHandler(),
					R.id.decode_failed);
			message.sendToTarget();
		}
	}
}
