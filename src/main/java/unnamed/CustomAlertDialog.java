/*
 * Builds and shows a fixed set of popup dialogs on top of AlertDialog: each constructor creates
 * the dialog, shows it at once, swaps in one of several layouts, fills its texts and images, and
 * attaches small listener classes to its buttons. Those listeners share the dialog field, dismiss
 * it, and then call the caller's ConfirmCallback or DismissCallback if one was passed. Two
 * constructors also start DelayedDismissTask, which cancels the dialog after a background wait.
 * The show and cancelable methods act on the same dialog after construction, for example to block
 * the back key.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;

public class CustomAlertDialog {
    /**
     * Package-visible so the listener classes and RechargeClickListener2 can dismiss it through
     * alert.dialog; set by every constructor and read by DelayedDismissTask when its wait ends.
     */
    AlertDialog dialog;
    Context context;

    /**
     * Timed notice in the alert_addgold layout with the gold line hidden; it has no buttons or
     * callbacks and closes itself through DelayedDismissTask.
     */
    public CustomAlertDialog(Context context, String message) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        // show() runs before the window content is replaced because AlertDialog installs its own
        // content view when first shown, which would overwrite a layout set earlier; every
        // constructor keeps this order.
        dialog.show();
        Window window = dialog.getWindow();

        window.setContentView(R.layout.alert_addgold);
        TextView noGoldText = (TextView) window.findViewById(R.id.dialog_gold);
        TextView messageText = (TextView) window.findViewById(R.id.dialog_message);

        noGoldText.setVisibility(View.GONE);
        messageText.setText(message);

        // execute() queues the task on AsyncTask's serial executor, so the wait can start late if
        // other tasks are ahead of it.
        new DelayedDismissTask().execute();
    }

    /**
     * Two-button dialog whose second message is a red underlined link that runs the recharge
     * checks in RechargeClickListener2. Java picks this overload over the one taking two Strings
     * only when one of the last two arguments has a static type of CharSequence, such as a
     * Spanned.
     */
    public CustomAlertDialog(Context context, ConfirmCallback pcallback, DismissCallback ncallback, String cancelButtonName, String okButtonName, CharSequence msg1, CharSequence msg2) {
        // Handed to RechargeClickListener2, which reads the binding state from it when the link is
        // tapped.
        AppPreferences prefs = new AppPreferences(context);

        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.my_new_alert);

        TextView messageView = (TextView) window.findViewById(R.id.dialog_message);
        TextView messageView2 = (TextView) window.findViewById(R.id.dialog_message2);
        TextView messageView3 = (TextView) window.findViewById(R.id.dialog_message3);

        messageView3.setVisibility(View.GONE);

        messageView.setText(msg1);
        messageView2.setText(msg2);
        // msg2 is concatenated as a plain string, so any spans it carries are dropped and any HTML
        // in its text is parsed along with the u tags.
        messageView2.setText(Html.fromHtml("<u>" + msg2 + "</u>"));
        messageView2.setVisibility(View.VISIBLE);
        messageView2.setTextColor(Color.RED);
        messageView2.setOnClickListener(new RechargeClickListener2(this, prefs, context));

        Button cancel = (Button) window.findViewById(R.id.cancel);

        cancel.setText(cancelButtonName);

        cancel.setOnClickListener(new CancelDismissListener(this, ncallback));

        Button ok = (Button) window.findViewById(R.id.ok);
        ok.setText(okButtonName);
        ok.setOnClickListener(new ConfirmDismissListener2(this, pcallback));
    }

    /**
     * One-button notice in alert_onebutton; the button only dismisses and there is no callback.
     */
    public CustomAlertDialog(Context context, String buttonName, String message) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();

        window.setContentView(R.layout.alert_onebutton);

        TextView dialog_message = (TextView) window.findViewById(R.id.dialog_message);
        dialog_message.setText(message);

        Button ok = (Button) window.findViewById(R.id.ok);
        ok.setText(buttonName);

        ok.setOnClickListener(new SingleDismissListener(this));
    }

    /**
     * Same one-button layout, but the button dismisses and then runs pcallback when it is
     * non-null.
     */
    public CustomAlertDialog(Context context, String buttonName, String message, ConfirmCallback pcallback) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();

        window.setContentView(R.layout.alert_onebutton);

        TextView dialog_message = (TextView) window.findViewById(R.id.dialog_message);
        dialog_message.setText(message);

        Button ok = (Button) window.findViewById(R.id.ok);
        ok.setText(buttonName);

        ok.setOnClickListener(new SingleConfirmListener(this, pcallback));

    }


    /**
     * Guide card: bgResId is the card background, guideType and picResId are image resource ids
     * for the top and middle images, and changeName labels the next button. The close icon and the
     * back key both dismiss and call ncallback; next dismisses and calls pcallback.
     */
    public CustomAlertDialog(Context context, ConfirmCallback pcallback, DismissCallback ncallback, int guideType, int picResId, int bgResId, String changeName) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();

        Window window = dialog.getWindow();

        window.setContentView(R.layout.alert_newcomer_guide);

        LinearLayout ll_guide = (LinearLayout) window.findViewById(R.id.ll_guide);
        ImageView img_cencel = (ImageView) window.findViewById(R.id.img_cencel);

        ImageView img_top = (ImageView) window.findViewById(R.id.img_top);
        ImageView img_middle = (ImageView) window.findViewById(R.id.img_middle);

        Button next = (Button) window.findViewById(R.id.btn_next);
        ll_guide.setBackgroundResource(bgResId);
        img_top.setImageResource(guideType);
        img_middle.setImageResource(picResId);
        next.setText(changeName);

        img_cencel.setOnClickListener(new CloseCallbackListener(this, ncallback));

        next.setOnClickListener(new NextClickListener(this, pcallback));

        dialog.setOnKeyListener(new AlertKeyListener(this, ncallback));
    }


    /**
     * Layout alert_bbs_ypost shows content in txt_get_gold; tapping img_sure dismisses and calls
     * mcallback.
     */
    public CustomAlertDialog(Context context, DismissCallback mcallback, CharSequence content) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.alert_bbs_ypost);

        TextView textContent = (TextView) window.findViewById(R.id.txt_get_gold);
        textContent.setText(content);
        ImageView img_sure = (ImageView) window.findViewById(R.id.img_sure);

        img_sure.setOnClickListener(new SureCallbackListener(this, mcallback));
    }


    /**
     * Layout alert_bbs_npost with only a sure image, which dismisses and calls mcallback.
     */
    public CustomAlertDialog(Context context, DismissCallback mcallback) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.alert_bbs_npost);

        ImageView img_sure = (ImageView) window.findViewById(R.id.img_sure);

        img_sure.setOnClickListener(new SureDismissListener(this, mcallback));
    }


    /**
     * Reply or quote chooser in alert_bbs_details: reply leads to pcallback and quote to
     * mcallback, each after dismissal. Outside-touch cancelling is left at the dialog default, and
     * that path calls neither callback.
     */
    public CustomAlertDialog(Context context, ConfirmCallback pcallback, DismissCallback mcallback) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.alert_bbs_details);

        TextView txt_reply = (TextView) window.findViewById(R.id.txt_reply);
        TextView txt_quote = (TextView) window.findViewById(R.id.txt_quote);

        txt_reply.setOnClickListener(new ReplyClickListener4(this, pcallback));

        txt_quote.setOnClickListener(new CancelClickListener3(this, mcallback));
    }


    /**
     * Bottom-anchored sheet from a caller-supplied layout; view_id must contain TextViews with ids
     * btn_sure and btn_cancel, otherwise findViewById returns null and wiring the listeners
     * throws.
     */
    public CustomAlertDialog(Context context, ConfirmCallback pcallback, DismissCallback mcallback, int view_id) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(view_id);
        window.setGravity(Gravity.BOTTOM);

        TextView btn_sure = (TextView) window.findViewById(R.id.btn_sure);
        TextView btn_cancel = (TextView) window.findViewById(R.id.btn_cancel);

        btn_sure.setOnClickListener(new ConfirmClickListener2(this, pcallback));

        btn_cancel.setOnClickListener(new CancelCallbackListener(this, mcallback));
    }


    /**
     * Price guide with an image, two messages and a next button that dismisses and calls
     * pcallback; touching outside closes it without calling pcallback.
     */
    public CustomAlertDialog(Context context, ConfirmCallback pcallback, int optid, String changeName, String content1, String content2) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.alert_guide_price);

        ImageView imgtop = (ImageView) window.findViewById(R.id.img_top);
        Button next = (Button) window.findViewById(R.id.btn_next);
        TextView msg1 = (TextView) window.findViewById(R.id.txt_msg1);
        TextView msg2 = (TextView) window.findViewById(R.id.txt_msg2);

        imgtop.setImageResource(optid);
        msg1.setText(content1);
        msg2.setText(content2);
        next.setText(changeName);

        next.setOnClickListener(new NextConfirmListener(this, pcallback));
    }


    /**
     * Two-button dialog with one message, hiding the second and third message views.
     * RechargeClickListener2 reaches this overload for its binding prompts, since its String
     * message matches the CharSequence parameter.
     */
    public CustomAlertDialog(Context context, ConfirmCallback callback, DismissCallback dismissCallback, String cancelButtonName, String okButtonName, CharSequence message) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.my_new_alert);

        TextView messageView = (TextView) window.findViewById(R.id.dialog_message);
        TextView message2View = (TextView) window.findViewById(R.id.dialog_message2);
        TextView message3View = (TextView) window.findViewById(R.id.dialog_message3);

        message2View.setVisibility(View.GONE);
        message3View.setVisibility(View.GONE);


        messageView.setText(message);

        Button cancel = (Button) window.findViewById(R.id.cancel);

        cancel.setText(cancelButtonName);

        cancel.setOnClickListener(new PrimaryCancelListener(this, dismissCallback));

        Button ok = (Button) window.findViewById(R.id.ok);
        ok.setText(okButtonName);
        ok.setOnClickListener(new PrimaryConfirmListener(this, callback));
    }

    /**
     * Two-button dialog showing message1 on top and message3 in the third slot, with the second
     * slot hidden.
     */
    public CustomAlertDialog(Context context, ConfirmCallback callback, DismissCallback dismissCallback, String cancelButtonName, String okButtonName, String message1, String message3) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.my_new_alert);

        TextView messageView = (TextView) window.findViewById(R.id.dialog_message);
        TextView message3View = (TextView) window.findViewById(R.id.dialog_message3);
        TextView message2View = (TextView) window.findViewById(R.id.dialog_message2);

        message2View.setVisibility(View.GONE);

        messageView.setText(message1);
        message3View.setText(message3);

        Button cancel = (Button) window.findViewById(R.id.cancel);
        cancel.setText(cancelButtonName);
        cancel.setOnClickListener(new SecondaryCancelListener(this, dismissCallback));


        Button ok = (Button) window.findViewById(R.id.ok);
        ok.setText(okButtonName);
        ok.setOnClickListener(new SecondaryConfirmListener(this, callback));
    }

    /**
     * Notice with a title and a message in the sign-in layout. It cancels itself about two
     * seconds after it is created, and closing it calls mcallback.
     */
    public CustomAlertDialog(Context context, DismissCallback mcallback, String title, String message) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.alert_sign_detail);

        TextView titleText = (TextView) window.findViewById(R.id.sign_dialog_top_textview);
        TextView messageText = (TextView) window.findViewById(R.id.dialog_message);
        titleText.setText(title);
        messageText.setText(message);

        // Registered before the timer starts so the timed cancel reaches it too; Dialog.cancel
        // ends in a dismiss, which triggers this listener.
        dialog.setOnDismissListener(new DismissNotifier(mcallback));
        new DelayedDismissTask().execute();
    }

    /**
     * Shows the dialog again, for example after a button dismissed it; each constructor has
     * already shown it once.
     */
    public void show() {
        dialog.show();
    }


    /**
     * With false, neither the back key nor a touch outside cancels the dialog; only code, such as
     * the button listeners or the timer, closes it.
     */
    public void setCancelable(boolean b) {
        dialog.setCancelable(b);
    }

    /**
     * Sets cancelability before showing, so the rule applies from the moment the dialog appears
     * again.
     */
    public void show(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /**
     * This method and the two below are aliases that delegate to show(boolean), show() and
     * setCancelable.
     */
    public void showCancelable(boolean cancelable) {
        show(cancelable);
    }

    public void showDialog() {
        show();
    }

    public void setDialogCancelable(boolean b) {
        setCancelable(b);
    }


    /**
     * Called after a listener has already dismissed the dialog, on cancel, close, sure, quote and
     * back-key paths.
     */
    public interface DismissCallback {
        void onDismissed();
    }

    /**
     * Called after the dialog has been dismissed by an ok, next or reply button.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    // 等待两秒后自动关闭对话框
    class DelayedDismissTask extends AsyncTask<Void, Void, String[]> {
        private DelayedDismissTask() {
        }

        /**
         * Runs off the main thread, so the sleep does not block the UI; an interrupt only ends the
         * wait early and the dialog still closes.
         */
        @Override
        protected String[] doInBackground(Void... params) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        /**
         * Runs on the main thread, where the dialog may be touched; cancel also fires any cancel
         * and dismiss listeners, which the sign-in constructor depends on.
         */
        @Override
        protected void onPostExecute(String[] result) {
            if (dialog != null) {
                dialog.cancel();
            }
        }
    }
}
