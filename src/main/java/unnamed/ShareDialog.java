/*
 * Bottom dialog that fills the screen width and offers a cancel entry, a confirm entry and five
 * topic rows. It inflates its layout in the constructor and handles every click itself in onClick:
 * cancel closes it, and each other entry shows a short ExclamationToast with its label while
 * leaving the dialog open. A touch on the root view that no child handles closes it through
 * DialogTouchDismissListener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.daldevan.anxindainew.R;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private Context context;

    @SuppressLint("InflateParams")
    private ShareDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // Inflated with a null parent, so the root's own layout params from the XML are not
        // applied.
        View myView = getLayoutInflater().inflate(R.layout.layout_dialog_share, null);
        myView.findViewById(R.id.cancel).setOnClickListener(this);
        myView.findViewById(R.id.confirm).setOnClickListener(this);
        myView.findViewById(R.id.rl_official_announcement).setOnClickListener(this);
        myView.findViewById(R.id.rl_greenhand).setOnClickListener(this);
        myView.findViewById(R.id.rl_functional_suggestion).setOnClickListener(this);
        myView.findViewById(R.id.rl_question_feedback).setOnClickListener(this);
        myView.findViewById(R.id.rl_others).setOnClickListener(this);
        // Window features must be requested before any content view is set, otherwise Dialog
        // throws; that is why this precedes setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        myView.setOnTouchListener(new DialogTouchDismissListener(this));
        super.setContentView(myView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs when the dialog is first shown, so the gravity and width below take effect from
        // then on.
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The full display width in pixels, so the dialog spans the screen.
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
        findViewById(R.id.account_radio1);
    }

    @Override
    public void onClick(View v) {
        // Only the seven views registered in the constructor route clicks here; an unmatched id
        // does nothing.
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                new ExclamationToast(context, Gravity.BOTTOM, true, "确定").showShort();
                break;
            case R.id.rl_official_announcement:
                new ExclamationToast(context, Gravity.BOTTOM, true, "官方公告").showShort();
                break;
            case R.id.rl_greenhand:
                new ExclamationToast(context, Gravity.BOTTOM, true, "新手上路").showShort();
                break;
            case R.id.rl_functional_suggestion:
                new ExclamationToast(context, Gravity.BOTTOM, true, "功能建议").showShort();
                break;
            case R.id.rl_question_feedback:
                new ExclamationToast(context, Gravity.BOTTOM, true, "问题反馈").showShort();
                break;
            case R.id.rl_others:
                new ExclamationToast(context, Gravity.BOTTOM, true, "其他").showShort();
                break;
        }
    }
}
