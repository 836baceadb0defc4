/*
 * Handles the server's reply to a praise request for one post: the body is parsed with
 * BbsXmlParser and the result text picks the outcome. On the success text the praise icon is shown
 * and animated, the post is recorded as praised in the adapter's preferences, the list is
 * refreshed, and a HideViewRunnable hides the icon 600 ms later. On the already-praised text only
 * the record, the refresh and the toast happen. A null result gives a no-connection toast, any
 * other text does nothing, and exceptions are only printed.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

class PraiseCallback implements HttpClient2.SuccessCallback {
    final BbsTopicAdapter owner;
    private final TextView zanImage;
    private final String id;
    private final String praise_num_id;
    private final Context context;

    PraiseCallback(BbsTopicAdapter owner, TextView zanImage, String id, String praise_num_id, Context context) {
        this.owner = owner;
        this.zanImage = zanImage;
        this.id = id;
        this.praise_num_id = praise_num_id;
        this.context = context;
    }

    @Override
    public void onSuccess(String result, String url) {
        try {
            String praiseBBS = new BbsXmlParser().parsePostPraise(result).getResult();
            if (praiseBBS != null) {
                if (praiseBBS.equals("操作成功")) {
                    zanImage.setVisibility(View.VISIBLE);
                    owner.prefs.saveBoolean("praise" + id, true);
                    owner.prefs.saveString("praise_num_id", id);
                    owner.notifyDataSetChanged();
                    zanImage.startAnimation(owner.likeAnimation);
                    new Handler().postDelayed(new HideViewRunnable(this, zanImage), 600);
                    // Stores the id a second time, under the key held in praise_num_id rather than
                    // the literal key used above.
                    owner.prefs.saveString(praise_num_id, id);
                    new ExclamationToast(context, Gravity.BOTTOM, false, praiseBBS)
                            .showShort();
                } else if (praiseBBS.equals("您已经赞过此贴")) {
                    owner.prefs.saveBoolean("praise" + id, true);
                    owner.notifyDataSetChanged();
                    new ExclamationToast(context, Gravity.BOTTOM, false, praiseBBS)
                            .showShort();
                }
            } else {
                new ExclamationToast(context, Gravity.BOTTOM, false, "无网络连接，请稍后再试")
                        .showShort();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
