/*
 * Worker thread that does one blocking download off the caller's thread and hands the drawable
 * back through a Handler, so the callback runs on the handler's thread.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

class ImageDownloadThread extends Thread
        {

            final AsyncImageLoader loader;

            private final String url;

            private final Handler handler;

            ImageDownloadThread(AsyncImageLoader loader, String url, Handler handler)
            {
                this.loader = loader;
                this.url = url;
                this.handler = handler;
                }

            @Override
            public void run()
            {
                Drawable drawable = AsyncImageLoader.downloadDrawable(url);
                // The cache entry is written before the message is sent, so a loadDrawable call
                // made inside the callback finds the image already cached.
                loader.cache.put(url, new SoftReference<>(drawable));
                // The message has what 0 and carries the drawable in obj, which ImageLoadHandler
                // casts back.
                Message message = handler.obtainMessage(0, drawable);
                handler.sendMessage(message);
                }
        }
