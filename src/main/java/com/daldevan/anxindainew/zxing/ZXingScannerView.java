/*
 * Runs a decode loop on the main thread. startCamera opens the camera and asks for one preview
 * frame, which arrives as a FRAME message on frameHandler. decode tries the reader on it and then
 * either asks for the next frame or, on a hit, stops the preview and hands the result over.
 * running gates the loop, so after stopCamera or a hit later frames are dropped, and startCamera
 * must be called again to scan another code.
 */
package com.daldevan.anxindainew.zxing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import unnamed.CameraManager;
import unnamed.PlanarYuvLuminanceSource;

/**
 * Camera view that reads codes: while the camera runs it decodes each frame in the chosen
 * formats, and hands the first code it finds to its result handler, then waits until the camera
 * is started again.
 */
public class ZXingScannerView extends FrameLayout {

    /** Gets the code read from the camera. */
    public interface ScanResultListener {
        void handleResult(Result rawResult);
    }

    /** Every format the view can read; a selection is a list of indices into it. */
    public static final List<BarcodeFormat> FORMATS = Arrays.asList(
            BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417,
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);

    private static final int FRAME = 1;

    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Bound to the main looper, so decode and the result handler run on the UI thread; the message
     * carries the frame bytes in obj and its width and height in arg1 and arg2.
     */
    private final Handler frameHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == FRAME) {
                decode((byte[]) msg.obj, msg.arg1, msg.arg2);
            }
        }
    };
    private ScanResultListener resultHandler;
    private boolean running;
    private boolean flash;
    private boolean autoFocus = true;

    public ZXingScannerView(Context context) {
        super(context);
        setFormats(FORMATS);
    }

    public void setResultHandler(ScanResultListener resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void setFormats(List<BarcodeFormat> formats) {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // The list is copied into a new ArrayList for the hint; the constructor passes every entry
        // of FORMATS.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, new ArrayList<BarcodeFormat>(formats));
        reader.setHints(hints);
    }

    public void startCamera() {
        CameraManager.init(getContext());
        try {
            CameraManager.get().openDriver(null);
        } catch (IOException e) {
            // If the camera cannot be opened, running stays false and no frame is asked for.
            return;
        }
        running = true;
        CameraManager.get().startPreview();
        CameraManager.get().requestPreviewFrame(frameHandler, FRAME);
    }

    public void stopCamera() {
        running = false;
        if (CameraManager.get() != null) {
            CameraManager.get().closeDriver();
        }
    }

    public void setFlash(boolean flag) {
        flash = flag;
    }

    public void setAutoFocus(boolean state) {
        autoFocus = state;
    }

    private void decode(byte[] frame, int width, int height) {
        if (!running) {
            // A frame that comes in after a stop or a hit is ignored.
            return;
        }
        PlanarYuvLuminanceSource source = CameraManager.get().buildLuminanceSource(frame, width, height);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // The reader is reset after every frame, hit or miss, so state kept by decodeWithState
            // does not carry over to the next one.
            reader.reset();
        }
        if (result == null) {
            // A miss asks for the next frame; this request is what keeps the loop going.
            CameraManager.get().requestPreviewFrame(frameHandler, FRAME);
            return;
        }
        // running is cleared before the handler is called, so a frame already queued is dropped.
        running = false;
        CameraManager.get().stopPreview();
        if (resultHandler != null) {
            resultHandler.handleResult(result);
        }
    }
}
