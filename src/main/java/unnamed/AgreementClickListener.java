/*
 * Handles a tap by opening NormalWebViewActivity on the entrusted-investment agreement page. It
 * passes a fixed title and page address as the "title" and "url" extras, then applies the shared
 * entry and exit animations.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.NormalWebViewActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.XinHuoQi_InToActivity;

public class AgreementClickListener implements View.OnClickListener {

    final XinHuoQi_InToActivity activity;

    public AgreementClickListener(XinHuoQi_InToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, NormalWebViewActivity.class);
        intent.putExtra("title", "稳盈宝(活期)委托投资协议");
        intent.putExtra("url", "http://www.lending.example/product/investagreement.html");
        activity.startActivity(intent);
        // This call must follow startActivity so that the animation applies to this launch.
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
