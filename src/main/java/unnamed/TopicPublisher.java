/*
 * Publishes a new forum topic. postTopicWithSound resets BbsPublishActivity's sending flag and
 * static draft and loads the coin sound. It builds a PostBody with forum id, title, content, image
 * list and the stored password, then posts it as JSON to "Topics/PostTopics" under the stored user
 * id; the success and failure callbacks handle the reply. publishTopic is a text-only wrapper,
 * while publishTopicWithImages encodes bitmaps for ImageBatchUploadTask.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;

import com.daldevan.anxindainew.BbsPublishActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.retrofit.PostBody;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发表新主题
 */
public class TopicPublisher {
    static String pendingContent;

    public static File tempFile;

    public static AppPreferences prefs;

    /**
     * 提交多图信息
     */
    public static void publishTopicWithImages(Context context, String uid, String uname, String pip,
            String title, String content, int forumid, String pipname, List<Bitmap> myBitmaps) throws Exception {
        Map<String, String> bitGroup = new HashMap<String, String>();
        // The static pendingContent and prefs are overwritten on every call.
        pendingContent = content;
        prefs = new AppPreferences(context);
        if (myBitmaps != null) {
            for (int i = 0; i < myBitmaps.size(); i++) {
                String files = ImageUtils.bitmapToBase64(myBitmaps.get(i));
                // Keys start at ct1, matching PostTopicSubmitter's numbering.
                bitGroup.put("ct" + (i+1), files);
            }
        }
        // uname, pip and pipname are not passed on; only uid, forumid, title and content reach the
        // task.
        new ImageBatchUploadTask(context, uid, forumid, title, content).execute(new Map[]{bitGroup});
    }

    /**
     * 提交信息，无图片
     */
    public static void publishTopic(Context context, String uid, String uname, String pip,
            String title, String content, int forumid, String imgList)
            throws Exception {
        // The uid, uname, pip and imgList arguments are ignored; an empty image list is always
        // sent.
        postTopicWithSound(context, forumid, title, content, "");
    }

    /**
     * 发表
     */
    public static void postTopicWithSound(final Context context, final int forumId, final String title,
            final String content, final String imgList) {
     // 默认为“可以发送”状态。。。
        BbsPublishActivity.sending = false;
        // 清空标题数据，内容数据
        BbsPublishActivity.publishTitle = "";
        // The static draft is cleared before sending, while the saved editText_title and
        // editText_content are cleared only by PostSuccessCallback.
        BbsPublishActivity.publishContent = "";
        // A new SoundPool is made on each call and handed to the success callback, which plays the
        // loaded sound.
        SoundPool pool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        final int soundId = pool.load(context, R.raw.diaoluo_da, 1);
        final AppPreferences prefs = new AppPreferences(context);

        PostBody postbody = new PostBody();
        postbody.setForumid(forumId);
        postbody.setTitle(title);
        postbody.setContent(content);
        postbody.setImglist(imgList);
        // Empty strings are sent when no password or user id is stored.
        postbody.setPassword(prefs.getString("userpwd", ""));

        RetrofitUtils.postJson(null, "Topics/PostTopics",
                prefs.getString("userid", ""), postbody,
                new PostSuccessCallback(context, pool, soundId, prefs),
                new PostFailureCallback(context));
    }
}
