/*
 * Owns the background thread that decodes frames. The constructor assembles the decoding hints,
 * run gives the thread a Looper and a DecodeHandler, and getHandler hands that handler to other
 * threads. The thread must be started before getHandler is relied on, because getHandler blocks
 * until run has counted down the latch.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import com.daldevan.anxindainew.CaptureActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * 开启解码线程，
 */
final class DecodeThread extends Thread {

	public static final String BARCODE_BITMAP = "barcode_bitmap";
	private final CaptureActivity activity;
	private final Hashtable<DecodeHintType, Object> hints;
	private Handler handler;
	/**
	 * Has a count of one and is released once the handler exists, so a normal getHandler call
	 * never sees null; an interrupted wait returns whatever is set, which may be null.
	 */
	private final CountDownLatch handlerLatch;

	DecodeThread(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats,
			String characterSet, ResultPointCallback resultPointCallback) {

		this.activity = activity;
		handlerLatch = new CountDownLatch(1);

		hints = new Hashtable<>(3);
		// A null or empty format list falls back to the union of the three DecodeFormatManager
		// lists.
		if (decodeFormats == null || decodeFormats.isEmpty()) {
			decodeFormats = new Vector<BarcodeFormat>();
			decodeFormats.addAll(DecodeFormatManager.BARCODE_FORMATS);
			decodeFormats.addAll(DecodeFormatManager.PRODUCT_FORMATS);
			decodeFormats.addAll(DecodeFormatManager.INDUSTRIAL_FORMATS);
		}

		// 默认支持所有的条形码格式
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		// Hashtable rejects null values, so the character set is added only when given;
		// resultPointCallback must likewise be non-null.
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);

	}

	Handler getHandler() {
		try {
			handlerLatch.await();
		} catch (InterruptedException ie) {
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		// The handler is created inside run, so it binds to this thread's Looper and decoding runs
		// here, not on the calling thread.
		handler = new DecodeHandler(activity, hints);
		handlerLatch.countDown();
		Looper.loop();
	}
}
