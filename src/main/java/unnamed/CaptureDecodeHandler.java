/*
 * Drives the scan loop on the activity's thread. The constructor starts the decode thread and the
 * camera preview, then asks for the first frame. Each failed decode asks for another frame while
 * previewing is set, and a success clears it and hands the result to the activity. stop ends the
 * loop and tells the decode thread to quit.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import com.daldevan.anxindainew.CaptureActivity;
import com.daldevan.anxindainew.R;

import java.util.Vector;

/**
 * Runs the scan of CaptureActivity: asks the camera for a frame, has the decode thread read it,
 * and asks for the next frame until a code is found, which goes to the activity.
 */
public final class CaptureDecodeHandler extends Handler {

	private final CaptureActivity activity;
	private final DecodeThread decodeThread;
	/**
	 * True while frames should keep being requested. It is cleared on success and in stop, so a
	 * late failure message does not restart the camera.
	 */
	private boolean previewing;

	public CaptureDecodeHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		this.activity = activity;
		decodeThread = new DecodeThread(activity, decodeFormats, characterSet,
				new ViewfinderResultPointCallback(activity.getViewfinderView()));
		decodeThread.start();
		CameraManager.get().startPreview();
		requestFrame();
	}

	private void requestFrame() {
		previewing = true;
		// The frame goes to the decode thread's handler with the decode message id, so decoding
		// runs off this thread.
		CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
		activity.drawViewfinder();
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.decode_succeeded) {
			previewing = false;
			Bundle bundle = message.getData();
			// The thumbnail bitmap is optional; with no bundle the activity gets null.
			Bitmap barcode = bundle == null ? null
					: (Bitmap) bundle.getParcelable(DecodeThread.BARCODE_BITMAP);
			activity.handleDecodeResult((Result) message.obj, barcode);
		} else if (message.what == R.id.decode_failed && previewing) {
			requestFrame();
		}
	}

	/** Stops the preview and the decode thread; results still on their way are dropped. */
	public void stop() {
		previewing = false;
		CameraManager.get().stopPreview();
		Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
		try {
			// Waits at most half a second for the thread to end, and an interrupt cuts the wait
			// short. Messages the thread may already have posted are then removed below.
			decodeThread.join(500L);
		} catch (InterruptedException e) {
		}
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}
}
