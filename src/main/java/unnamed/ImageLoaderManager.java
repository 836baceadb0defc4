/*
 * A lazily created singleton passes pause and resume on to the global ImageLoader; the context
 * given on the first call is not kept.
 */
package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Pauses and resumes the image loads of a list while it scrolls, over the app's image loader. The
 * tag names the requests' owner; the app has one loader, so all its loads pause and resume.
 */
public class ImageLoaderManager {
    private static ImageLoaderManager instance;

    public static synchronized ImageLoaderManager getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoaderManager();
        }
        return instance;
    }

    public void pauseRequests(Object tag) {
        // While the loader is paused, new display tasks wait; they run only after resumeRequests,
        // so each pause needs a matching resume.
        ImageLoader.getInstance().pause();
    }

    public void resumeRequests(Object tag) {
        ImageLoader.getInstance().resume();
    }
}
