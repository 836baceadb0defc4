/*
 * Builds form maps for a forum post and hands them to background tasks. submitPost sends text
 * fields through PublishTask; submitPostWithImages also Base64-encodes each bitmap into a second
 * map for ImageUploadTask. A text field is put in the map only when its argument is non-null, and
 * forumid only when visnum is not -1.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提交帖子信息
 */
public class PostTopicSubmitter {
    static String lastContent;

    public static File tempFile;

    private TextView messageView;

    private TextView goldView;

    private Window dialogWindow;

    private AlertDialog progressDialog;

    private TextView titleView;

    private Animation spinAnimation;

    /**
     * 提交多图信息
     */
    public static void submitPostWithImages(Context context, String url, String uid, String result,
            String title, String iid, int visnum, String wallet, List<Bitmap> myBitmaps) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> bitGroup = new HashMap<String, String>();
        // Records the content in the static lastContent on every call, even when iid is null.
        lastContent = iid;
        if (uid != null) {
            params.put("uid", uid);
        }
        if (result != null) {
            params.put("uname", result);
        }
        if (title != null) {
            params.put("title", title);
        }
        if (iid != null) {
            params.put("content", iid);
        }
        // -1 means no forum: visnum 3 is sent as "3", while -1 leaves the key out.
        if (visnum != -1) {
            params.put("forumid", visnum + "");
        }
        if (wallet != null) {
            params.put("pip", wallet);
        }
        if (myBitmaps != null) {
            // Keys are numbered from 1, so three bitmaps give ct1, ct2 and ct3; an empty list
            // sends an empty map.
            for (int i = 0; i < myBitmaps.size(); i++) {
                String files = ImageUtils.bitmapToBase64(myBitmaps.get(i));
                bitGroup.put("ct" + (i + 1), files);
            }
            
        }

        
        // Text fields go to the constructor and the image map is the execute argument, so the two
        // maps stay separate.
        new ImageUploadTask(context, params, url).execute(new Map[]{bitGroup});
    }

    /**
     * 提交帖子信息
     */
    public static void submitPost(Context context, String url, String uid, String result,
            String title, String iid, int visnum, String wallet) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        if (uid != null) {
            params.put("uid", uid);
        }
        if (result != null) {
            params.put("uname", result);
        }
        if (title != null) {
            params.put("title", title);
        }
        if (iid != null) {
            params.put("content", iid);
        }
        if (visnum != -1) {
            params.put("forumid", visnum + "");
        }
        if (wallet != null) {
            params.put("pip", wallet);
        }

        // PublishTask shows its progress dialog inside its constructor, so this must run on the UI
        // thread.
        new PublishTask(context, url).execute(new Map[]{params});
    }
}
