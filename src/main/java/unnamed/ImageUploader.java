/*
 * Packs an optional description, uid and bitmap into a string map and hands it to UploadTask to
 * send off the UI thread. The bitmap goes in as Base64 under "ct", with a file-extension hint
 * under "ex". The constructor only stores the context; uploadImage is static and uses the context
 * it is given.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImageUploader {
    private static Context context;
    private Context appContext;

    public static File tempFile;

    public ImageUploader(Context c) {
        context = appContext = c;
    }

    /**
     * 提交信息+图片
     */
    @SuppressLint("NewApi")
    public static void uploadImage(Context context, String title, String result,
            Bitmap myBitmap, String filesrc) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        if (result != null) {
            params.put("des", result);
        }
        if (title != null) {
            params.put("uid", title);
        }
        if(myBitmap !=null){
            // The extension is taken only when the last dot comes after the last slash:
            // "/sdcard/a.png" gives ".png", while "/dir.v2/photo" falls back to ".jpg".
            if(filesrc !=null && filesrc.lastIndexOf(".") > filesrc.lastIndexOf("/")){
                params.put("ex", filesrc.substring(filesrc.lastIndexOf("."), filesrc.length()));
            }else{
                params.put("ex", ".jpg");
            }
            String files = ImageUtils.bitmapToBase64(myBitmap);
            params.put("ct", files);
        }

        UploadTask pro = new UploadTask(context);
        // From API 11 on, plain execute runs tasks one at a time, so the thread-pool executor lets
        // uploads run in parallel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            pro.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Map[]{params});
        } else {
            pro.execute(new Map[]{params});
        }
    }

}
