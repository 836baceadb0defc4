/*
 * Shares the given url to a WeChat chat as a webpage message when the installed WeChat reports a
 * high enough support level; otherwise it shows a toast. The message, its composed thumbnail
 * bitmap and the WeChat API object live on the fragment and are read and written through its
 * static accessors. The thumbnail is a QR code of the url drawn over a background drawable. The
 * dialog is dismissed in every case.
 */
package unnamed;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;

import com.google.zxing.WriterException;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.InfoDetailData;
import com.daldevan.anxindainew.ui.fragment.TabDiscoverFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class WeChatShareClickListener implements View.OnClickListener {

    private Bitmap bitmap;
    final TabDiscoverFragment fragment;
    private final String url;
    private final AlertDialog dialog;

    public WeChatShareClickListener(TabDiscoverFragment fragment, String url, AlertDialog dialog) {
        this.fragment = fragment;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // InfoDetailData only carries the fixed summary text into the message description; its id
        // is set here but not read again in this method.
        InfoDetailData infoDetailData = new InfoDetailData();
        infoDetailData.setId(url);
        infoDetailData.setSummary1("示例理财,预期年化收益9%~15%。");

        // A support level of 0 gets the not-installed toast, and a positive level under the next
        // check's threshold gets the outdated-client toast. Neither branch builds or sends a
        // message.
        if (TabDiscoverFragment.getWxSupportApiLevel(fragment) == 0) {
            new ExclamationToast(fragment.activity, Gravity.BOTTOM, true, "您未安装微信客户端！").showShort();
        } else if (TabDiscoverFragment.getWxSupportApiLevel(fragment) < 553779201) {
            // minimum WeChat API level that can receive this share
            new ExclamationToast(fragment.activity, Gravity.BOTTOM, true, "您的微信客户端版本过低！").showShort();
        } else {
            // 初始化一个WXWebPageObject对象
            WXWebpageObject webpageObject = new WXWebpageObject();
            // 用WXWebpageObject对象的url成员变量初始化一个WXMediaMessage对象
            webpageObject.webpageUrl = url;
            // The new message replaces any message the fragment held from an earlier click, so the
            // title, description and thumbnail below always start fresh.
            TabDiscoverFragment.setWxMediaMessage(fragment, new WXMediaMessage(webpageObject));
            // 填充WXMediaMessage对象的title和description成员变量
            TabDiscoverFragment.getWxMediaMessage(fragment).title = "推荐示例理财给你";
            TabDiscoverFragment.getWxMediaMessage(fragment).description = infoDetailData.getSummary1();

            // 填充WXMediaMessage对象的thumbData成员变量

            try {
                bitmap = QrCodeEncoder.encodeAsBitmap(url, 250);
                Bitmap bitmap2 = BitmapFactory.decodeResource(TabDiscoverFragment.getFragmentResources(fragment), R.drawable.qc_bg);

                // The composed bitmap is a new blank bitmap with the QR code's width, height and
                // config, stored on the fragment.
                TabDiscoverFragment.setInviteBitmap(fragment, Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                        bitmap.getConfig()));
                Canvas canvas = new Canvas(TabDiscoverFragment.getInviteBitmap(fragment));
                // Centres the background: with a 250 px wide QR code and a 100 px wide background,
                // the left offset is 125 - 50 = 75, and the top offset is found the same way.
                canvas.drawBitmap(bitmap2, (bitmap.getWidth() / 2 - bitmap2.getWidth() / 2),
                        (bitmap.getHeight() / 2 - bitmap2.getHeight() / 2), null);
                // The QR code is drawn last, at the origin, so it covers the background wherever
                // its own pixels are opaque.
                canvas.drawBitmap(bitmap, 0, 0, null);
            } catch (WriterException e) {
                e.printStackTrace();
            }

            // If encoding threw, the fragment's invite bitmap was not replaced, so this check sees
            // whatever bitmap it held before. A null bitmap leaves thumbData unset.
            if (TabDiscoverFragment.getInviteBitmap(fragment) != null) {
                TabDiscoverFragment.getWxMediaMessage(fragment).thumbData = ThumbnailEncoder.encode(
                        TabDiscoverFragment.getInviteBitmap(fragment), true);
            }

            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction tag is built by the fragment from "webpage" and identifies this
            // request.
            req.transaction = TabDiscoverFragment.appendTimestampFor(fragment, "webpage");
            req.message = TabDiscoverFragment.getWxMediaMessage(fragment);
            // WXSceneSession sends the message to a chat conversation rather than to moments or
            // favourites.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            TabDiscoverFragment.getWxApi(fragment).sendReq(req);
        }
        // Runs after all three branches, so the dialog closes whether or not anything was sent.
        dialog.dismiss();
    }
}
