/*
 * Uploads several images in the background and then posts a forum topic that lists their returned
 * addresses. The constructor shows a loading dialog straight away, so the task must be built on
 * the UI thread. doInBackground sends each image in turn. onPostExecute dismisses the dialog and
 * then either publishes the topic or shows a retry prompt. Publishing happens only when every
 * image came back with an address.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;

import com.daldevan.anxindainew.BbsPublishActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.ModData;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class ImageBatchUploadTask extends AsyncTask<Map<String, String>, Void, Map<String, String>> {
    private String uploadUrl;
    private int forumId;
    private String title;
    private String topicTitle;
    private String topicContent;
    Context context;
    protected LoadingDialog loadingDialog = null;
    private SoundPool soundPool = new SoundPool(10,
            AudioManager.STREAM_SYSTEM, 5);
    private int soundId;
    private int imageCount;
    private LocalBroadcastManager broadcastManager;

    @Override
    protected Map<String, String> doInBackground(Map<String, String>... params) {
        return uploadImages(params);
    }

    @Override
    protected void onPostExecute(Map<String, String> result) {
        Map<String, String> result2 = result;
        onImagesUploaded(result2);
    }

    public ImageBatchUploadTask(Context context, String title, int forumId, String topicTitle, String topicContent) {
        soundId = soundPool.load(context, R.raw.diaoluo_da, 1);
        broadcastManager = LocalBroadcastManager.getInstance(context);
        this.context = context;
        this.title = title;
        this.forumId = forumId;
        this.topicTitle = topicTitle;
        this.topicContent = topicContent;
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createDialog(context);
            loadingDialog.setMessage("提交中");

        }
        loadingDialog.show();

    }

    /**
     * Each map value is posted on its own under the field ct1, and the returned ct1 is stored
     * under the same key. An empty or missing reply leaves that key out. An IOException ends the
     * loop but keeps the addresses already gathered.
     */
    protected Map<String, String> uploadImages(Map<String, String>... params) {
        Map<String, String> urls = new HashMap<String, String>();
        uploadUrl = "http://www.lender.example/pub/moblieUploadImg.aspx";
        Map<String, String> mParams = params[0];
        imageCount = mParams.size();
        try {
            for (Map.Entry<String, String> entry : mParams.entrySet()) {

                ModData uploadResult = MultipartUploader.postField(uploadUrl, "ct1", entry.getValue());
                if (null != uploadResult && !TextUtils.isEmpty(uploadResult.getCt1())) {
                    urls.put(entry.getKey(), uploadResult.getCt1());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return urls;
    }

    protected void onImagesUploaded(Map<String, String> urls) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        if (urls != null) {
            // Comparing with the count taken before uploading detects any dropped image. An empty
            // input map also lands in the retry branch, because imageCount is 0.
            if (imageCount != 0 && imageCount == urls.size()) {
                StringBuilder imageUrls = new StringBuilder();
                Set<Map.Entry<String, String>> set = urls.entrySet();
                int i = 0;
                // Addresses are joined with commas and no trailing comma, so two uploads give
                // u1,u2. The order follows HashMap iteration, not the order in which the images
                // were supplied.
                for (Map.Entry<String, String> entry : urls.entrySet()) {
                    imageUrls.append(entry.getValue());
                    if (i < set.size() - 1)
                        imageUrls.append(",");
                    i++;
                }
                //发表话题
                TopicPublisher.postTopicWithSound(context, forumId, topicTitle, topicContent, imageUrls.toString());
            } else {
                IosDialog.showWithFlag(context, "提示", "图片上传失败，请重试", new RetryDialogListener(this), true);

            }


        } else {
            BbsPublishActivity.sending = false;
            new ExclamationToast(context, Gravity.BOTTOM, false, "网络不给力")
                    .showShort();
        }
    }
}
