/*
 * Downloads drawables from URLs in the background and keeps them in a per-loader cache keyed by
 * URL string. loadDrawable either returns a cached drawable at once or starts an
 * ImageDownloadThread. That thread stores the result in this class's shared cache and posts it to
 * an ImageLoadHandler, which runs the callback on the thread whose Looper the handler was created
 * on.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class AsyncImageLoader {

    /**
     * Values are soft references, so the garbage collector may clear a drawable when memory is
     * low; the key then stays, but get() returns null.
     */
    HashMap<String , SoftReference<Drawable>> cache = new HashMap<String ,
            SoftReference<Drawable>>();

    public Drawable loadDrawable(final String url , final ImageLoadCallback callback)
    {
        if(cache.containsKey(url))
        {
            SoftReference<Drawable> softReference = cache.get(url);
            Drawable drawable = softReference.get();
            // A cleared reference falls through to a fresh download, which overwrites this URL's
            // entry.
            if(drawable != null)
            {
                return drawable;
            }
        }

        final Handler handler = new ImageLoadHandler(this, callback, url);

        new ImageDownloadThread(this, url, handler).start();

        // Null means the image is not ready yet; the caller gets it later through onImageLoaded.
        return null;
    }

    public static Drawable downloadDrawable(String url)
    {
        URL imageUrl;
        InputStream stream = null;
        try {
            imageUrl = new URL(url);
            stream = (InputStream) imageUrl.getContent();
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Drawable.createFromStream(stream, "src");
    }

    public interface ImageLoadCallback {
        void onImageLoaded(Drawable drawable, String url);
    }

}
