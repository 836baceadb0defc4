/*
 * Receives the finished download on the thread whose Looper it was created on and passes the
 * drawable, together with its URL, to the caller's callback.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class ImageLoadHandler extends Handler
        {

            private final AsyncImageLoader.ImageLoadCallback callback;

            private final String url;

            final AsyncImageLoader loader;

            ImageLoadHandler(AsyncImageLoader loader, AsyncImageLoader.ImageLoadCallback callback, String url)
            {
                this.loader = loader;
                this.callback = callback;
                this.url = url;
                }

            @Override
            public void handleMessage(Message message)
            {
                // Each handler serves a single URL, so the URL comes from the field rather than
                // from the message; message.what is not checked.
                callback.onImageLoaded((Drawable) message.obj, url);
                }
        }
