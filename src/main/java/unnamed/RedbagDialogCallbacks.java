/*
 * Builds and shows one of four AlertDialog variants, chosen by constructor: a combine offer, a
 * confirmation showing amount, payment and fee, a notice with an OK button, and a result notice
 * that closes itself. Each constructor shows the dialog, then fills its window with its own layout
 * and wires listener classes that dismiss through the shared dialog field and forward clicks to
 * the given callbacks. The self-closing variant chains two AsyncTasks, a 1000 ms wait and then a
 * 1500 ms wait, before cancelling the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevan.anxindainew.R;

public class RedbagDialogCallbacks {
    /**
     * Shared with the listener classes, which dismiss through it; each constructor assigns it
     * before anything else.
     */
    AlertDialog dialog;

    public interface CombineCallback {
        void onConfirm();
    }

    public interface ZhouZhuanCancelCallback {
        void onCancel();
    }

    /**
     * First half of the auto-close delay: it sleeps 1000 ms off the UI thread, then, back on the
     * UI thread, starts a DismissTask. Its result is always null.
     */
    class PreDismissTask extends AsyncTask {
        private PreDismissTask() {
        }

        @Override
        protected Object doInBackground(Object... params) {
            return waitAndReturn((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            startDismissTask((String[]) result);
        }

        protected String[] waitAndReturn(Void... params) {
            try {
                // An interrupt only cuts the wait short; it is swallowed and the chain goes on.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        protected void startDismissTask(String[] result) {
            // Launched from onPostExecute, so the second task is started on the UI thread.
            new DismissTask().execute(new Void[0]);
            super.onPostExecute(result);
        }
    }

    /**
     * Combine offer: money, both tips and the validity text are shown as given; the close image
     * cancels and the combine button confirms.
     */
    public RedbagDialogCallbacks(final Context context, final CombineCallback confirmCallback, final ZhouZhuanCancelCallback cancelCallback, String money, String tip1, String tip2, String indate) {
        this.dialog = new AlertDialog.Builder(context).create();
        // Touches outside the dialog do not close it.
        this.dialog.setCanceledOnTouchOutside(false);
        // The content view is set after show(), because AlertDialog installs its own layout when
        // first shown and would replace a layout set earlier.
        this.dialog.show();
        Window window = this.dialog.getWindow();
        window.setContentView(R.layout.alert_redbag_combine);
        TextView txt_money = (TextView) window.findViewById(R.id.txt_combine_money);
        TextView txt_1 = (TextView) window.findViewById(R.id.txt_combine_tip1);
        TextView txt_2 = (TextView) window.findViewById(R.id.txt_combine_tip2);
        TextView txt_indate = (TextView) window.findViewById(R.id.txt_combine_indate);
        ImageView cancel = (ImageView) window.findViewById(R.id.img_cancel);
        Button combine = (Button) window.findViewById(R.id.btn_combine);
        txt_money.setText(money);
        txt_1.setText(tip1);
        txt_2.setText(tip2);
        txt_indate.setText(indate);
        cancel.setOnClickListener(new CombineCancelListener(this, cancelCallback));
        combine.setOnClickListener(new CombineConfirmListener(this, confirmCallback));
    }

    /**
     * Confirmation variant: amount, pay and fee each get 元 appended, so "100" shows as "100元" and
     * a null string as "null元".
     */
    public RedbagDialogCallbacks(final Context context, final CombineCallback confirmCallback, final ZhouZhuanCancelCallback cancelCallback, String amount, String pay, String fee) {
        this.dialog = new AlertDialog.Builder(context).create();
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.show();
        Window window = this.dialog.getWindow();
        window.setContentView(R.layout.alert_zijinzhouzhuan);
        TextView tv_amount = (TextView) window.findViewById(R.id.txt_amount);
        TextView tv_paymoney = (TextView) window.findViewById(R.id.txt_pay);
        TextView tv_price = (TextView) window.findViewById(R.id.txt_fee);
        tv_amount.setText(new StringBuilder(String.valueOf(amount)).append("元").toString());
        tv_paymoney.setText(new StringBuilder(String.valueOf(pay)).append("元").toString());
        tv_price.setText(new StringBuilder(String.valueOf(fee)).append("元").toString());
        Button cancel = (Button) window.findViewById(R.id.cancel);
        Button confirm = (Button) window.findViewById(R.id.ok);
        cancel.setOnClickListener(new ZijinCancelListener(this, cancelCallback));
        confirm.setOnClickListener(new ZijinConfirmListener(this, confirmCallback));
    }

    /**
     * img must be a drawable resource id. The OK button goes through SuccessOkListener, so a null
     * okCallback leaves the dialog open on click.
     */
    public RedbagDialogCallbacks(Context context, final CombineCallback okCallback, int img, String title, String mgs) {
        this.dialog = new AlertDialog.Builder(context).create();
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.show();
        Window window = this.dialog.getWindow();
        window.setContentView(R.layout.alert_zijinzhouzhuan_success);
        ImageView img1 = (ImageView) window.findViewById(R.id.img_combine);
        TextView txt = (TextView) window.findViewById(R.id.txt_combine);
        TextView txt1 = (TextView) window.findViewById(R.id.txt_combine1);
        Button ok = (Button) window.findViewById(R.id.ok);
        img1.setImageResource(img);
        txt.setText(title);
        txt1.setText(mgs);
        ok.setOnClickListener(new SuccessOkListener(this, okCallback));
    }

    /**
     * Result variant with no buttons; it closes itself about 2.5 s after being shown, 1000 ms plus
     * 1500 ms.
     */
    public RedbagDialogCallbacks(Context context, int img, String title, String mgs) {
        this.dialog = new AlertDialog.Builder(context).create();
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.show();
        // closes the dialog on its own after a short delay
        new PreDismissTask().execute(new Void[0]);
        Window window = this.dialog.getWindow();
        window.setContentView(R.layout.alert_combine_result);
        ImageView img1 = (ImageView) window.findViewById(R.id.img_combine);
        TextView txt = (TextView) window.findViewById(R.id.txt_combine);
        TextView txt1 = (TextView) window.findViewById(R.id.txt_combine1);
        img1.setImageResource(img);
        txt.setText(title);
        txt1.setText(mgs);
    }

    /**
     * Second half of the auto-close delay: it sleeps 1500 ms in the background, then cancels the
     * dialog on the UI thread.
     */
    class DismissTask extends AsyncTask {
        private DismissTask() {
        }

        @Override
        protected Object doInBackground(Object... params) {
            return waitAndReturn((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            dismissDialog((String[]) result);
        }

        protected String[] waitAndReturn(Void... params) {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
            }
            return null;
        }

        protected void dismissDialog(String[] result) {
            if (RedbagDialogCallbacks.this.dialog != null) {
                RedbagDialogCallbacks.this.dialog.cancel();
            }
            super.onPostExecute(result);
        }
    }
}
