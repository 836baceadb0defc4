/*
 * Handles a scanned QR payload by splitting it at "code=". If the part before it equals a fixed
 * login URL, it sends a checkcode request with the stored user id and password, and the progress
 * dialog is handed to the response and error listeners. Any other payload dismisses the dialog,
 * opens HuoDongActivity with the scanned URL (when isCompanyUrl accepts it) or a fixed mobile
 * page, and finishes the caller. An exception on any path leads to that same page launch. urlBase
 * and qrCode are static, so each scan overwrites the last one.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.daldevan.anxindainew.HuoDongActivity;
import com.loopj.android.http.RequestParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QrCodeHandler {
    private static String urlBase;
    static String qrCode;
    public static String checkCodeCmd = "checkcode";
    public static String qrLoginCmd = "qrlogin";

    public static String successMessage = "成功";

    public static String handleScanResult(Context c, String contents){
        ProgressDialog dialog = new ProgressDialog(c);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("请稍后...");
        dialog.setIndeterminate(false);
        dialog.show();
        try{
            // For "base?code=abc" split yields ["base?", "abc"]. With no "code=" the whole string
            // becomes urlBase, and with two occurrences qrCode is left empty.
            String[] split = contents.split("code=");
            if(split.length == 2){
                urlBase = split[0];
                qrCode = split[1];
            }else{
                urlBase = split[0];
                qrCode = "";
            }

            // The comparison is exact, so a different scheme or a missing trailing "?" falls
            // through to the web page branch.
            if(urlBase.equals("http://www.company.example/QRCodeLogin/?")){

                AppPreferences appPreferences = new AppPreferences(c);
                String userId = appPreferences.getString("userid", "");
                String userPwd = appPreferences.getString("userpwd", "");

                RequestParams params = new RequestParams();
                params.put("cmd", checkCodeCmd);
                params.put("pl", "2");
                params.put("uid", userId);
                params.put("pwd", userPwd);
                params.put("code", qrCode);

                // The dialog is not dismissed here, because the listeners receive it and the
                // request completes later.
                new ApiRequest("https://www.company.example/pub/mobileQRLogin.aspx", c, params).send(new QrLoginResponseListener(dialog, c), new QrLoginErrorListener(dialog, c));
            }else{
            if (dialog != null) {
                dialog.dismiss();
            }

                 // c must be an Activity, since it is cast so it can be finished after the launch.
                 if (contents != null && isCompanyUrl(contents)) {
                Intent webIntent = new Intent(c, HuoDongActivity.class);
                webIntent.putExtra("image_url", contents);
                webIntent.putExtra("title_name", "走进示例");
                c.startActivity(webIntent);
                ((Activity) c).finish();
                } else {
                Intent webIntent = new Intent(c, HuoDongActivity.class);
                webIntent.putExtra("image_url", "http://m.company.example/");
                webIntent.putExtra("title_name", "走进示例");
                c.startActivity(webIntent);
                ((Activity) c).finish();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            if (contents != null && isCompanyUrl(contents)) {
                Intent webIntent = new Intent(c, HuoDongActivity.class);
                webIntent.putExtra("image_url", contents);
                webIntent.putExtra("title_name", "走进示例");
                c.startActivity(webIntent);
                ((Activity) c).finish();
            } else {
                Intent webIntent = new Intent(c, HuoDongActivity.class);
                webIntent.putExtra("image_url", "http://m.company.example/");
                webIntent.putExtra("title_name", "走进示例");
                c.startActivity(webIntent);
                ((Activity) c).finish();
            }
        }

        // Every path returns null, and results reach the user only through activities and
        // listeners.
        return null;
    }

    public static final boolean isCompanyUrl(String url) {
        Pattern patt = Pattern.compile("^http(s)?://([^\\.].)*company\\.example(/|$).*");
        Matcher matcher = patt.matcher(url);
        return matcher.matches();
    }
}
