/*
 * Stand-in for the phone's camera (a device), under the camera manager name the app's scanner code
 * uses. Instead of live preview frames it hands over a picture: one a test puts in front of it
 * (showPicture), else the image file that the setting camera.picture (a system property) names.
 * Each picture is seen in one frame, as its luminance plane (a transparent pixel is seen over a
 * white ground); while there is nothing new to see, a frame request waits.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
    private static CameraManager instance;

    private boolean open;
    private boolean previewing;
    private Bitmap picture;
    private Handler frameHandler;
    private int frameMessage;

    private CameraManager() {
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new CameraManager();
        }
    }

    public static synchronized CameraManager get() {
        return instance;
    }

    /** A test's own call: puts a picture in front of the camera; the next frame shows it. */
    public static synchronized void showPicture(Bitmap picture) {
        init(null);
        instance.picture = picture;
        instance.deliver();
    }

    /**
     * No camera is opened here: openDriver fails only when camera.picture names a file that does
     * not decode, whereas zxing's CameraManager throws when the device camera cannot be opened.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        open = true;
        String file = System.getProperty("camera.picture");
        if (picture == null && file != null) {
            picture = BitmapFactory.decodeFile(file);
            if (picture == null) {
                throw new IOException("camera.picture is no image: " + file);
            }
        }
    }

    public synchronized void closeDriver() {
        open = false;
        stopPreview();
    }

    public synchronized void startPreview() {
        previewing = open;
    }

    public synchronized void stopPreview() {
        previewing = false;
        frameHandler = null;
    }

    /** The next frame goes to the handler as message (obj: the frame, arg1/arg2: width/height). */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        frameHandler = handler;
        frameMessage = message;
        deliver();
    }

    private void deliver() {
        if (!previewing || frameHandler == null || picture == null) {
            return;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        // NV21 layout: the luminance plane, then half as many bytes of neutral colour.
        byte[] frame = new byte[width * height * 3 / 2];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int a = Color.alpha(p);
            int lum = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
            frame[i] = (byte) ((lum * a + 255 * (255 - a)) / 255);
        }
        for (int i = pixels.length; i < frame.length; i++) {
            frame[i] = (byte) 128;
        }
        Message.obtain(frameHandler, frameMessage, width, height, frame).sendToTarget();
        frameHandler = null;
        picture = null;
    }

    /** The whole frame is the scan area. */
    public PlanarYuvLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // zxing's CameraManager crops this to the framing rectangle shown on screen, so a code is
        // read only inside it; here a code anywhere in the picture is read.
        return new PlanarYuvLuminanceSource(data, width, height, 0, 0, width, height);
    }
}
