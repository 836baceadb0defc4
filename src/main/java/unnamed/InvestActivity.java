/*
 * A list adapter for trial-money loans gives each row's button an InvestButtonListener with the
 * row's position. The rest of the flow runs through callbacks in other classes. invest(rate,
 * period, id, amount) asks GetExperienceSummary and hands the loan's details to
 * ExperienceInvestCallback; invest(id, amount) sends ExperienceLoan, and InvestResponseCallback
 * handles the answer. The adapter keeps the state those callbacks share: the chosen amount, the
 * open dialog and the loading dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.GetExperienceBidListEntity;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * The loans that trial money can be bid on, one row each with its invest button. The button
 * fetches the user's trial money, then a dialog picks the amount in steps of 1000 and bids it.
 */
public class InvestActivity extends BaseAdapter {
    /**
     * Both requests post to this one endpoint, told apart by their cmd param.
     */
    private static final String API = "https://www.p2p-platform.example/ajax/mobile/UserCenterApi.ashx";
    final Activity activity;
    /**
     * The adapter holds the caller's list object itself, so changes to it show after
     * notifyDataSetChanged.
     */
    public List<GetExperienceBidListEntity.list> products;
    final AppPreferences preferences;
    final LocalBroadcastManager appContext;
    AlertDialog dialog;
    /**
     * The amount picked in the dialog; prepareDialog sets it back to 1000 for each new dialog.
     */
    int amount;
    private LoadingDialog loadingDialog;

    public InvestActivity(Activity activity, List<GetExperienceBidListEntity.list> products) {
        this.activity = activity;
        this.products = products;
        this.preferences = new AppPreferences(activity);
        this.appContext = LocalBroadcastManager.getInstance(activity);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, so every text and the button's listener are set again each time, and a
        // recycled row never keeps an earlier loan's position.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.listview_item_tiyanjin_toubiao, parent, false);
        }
        GetExperienceBidListEntity.list item = products.get(position);
        ((TextView) convertView.findViewById(R.id.text_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.text_lilv)).setText(item.getInterestRate() + "%");
        ((TextView) convertView.findViewById(R.id.text_qixian)).setText(item.getPeriod() + "天");
        ((TextView) convertView.findViewById(R.id.text_tiyanjine)).setText(item.getAmount() + "元");
        ((Button) convertView.findViewById(R.id.btn_toubiao)).setOnClickListener(new InvestButtonListener(this, position));
        return convertView;
    }

    /** Asks for the user's trial money, then opens the amount dialog for the product. */
    void invest(String rate, String period, String productId, String productAmount) {
        // The tag stays empty because each request gets callbacks built with its own product data.
        new HttpClient2(API, activity, params("GetExperienceSummary")).request("",
                new ExperienceInvestCallback(this, productAmount, rate, period, productId),
                new ExperienceNetworkErrorCallback(this));
    }

    /** Bids the amount of trial money on the product. */
    void invest(String productId, int amount) {
        RequestParams params = params("ExperienceLoan");
        params.put("productId", productId);
        // The amount is sent as text; 3000, for example, becomes "3000".
        params.put("amount", String.valueOf(amount));
        new HttpClient2(API, activity, params).request("", new InvestResponseCallback(this),
                new InvestNetworkErrorCallback(this));
    }

    private RequestParams params(String cmd) {
        RequestParams params = new RequestParams();
        params.put("cmd", cmd);
        params.put("pl", "2");
        // The stored user id and password go with every request; if either is missing it is sent
        // as an empty string.
        params.put("uid", preferences.getString("userid", ""));
        params.put("pwd", preferences.getString("userpwd", ""));
        return params;
    }

    /** A new dialog starts at 1000. */
    void prepareDialog() {
        amount = 1000;
    }

    void showLoading() {
        // Only one loading dialog exists at a time: showLoading reuses it, and dismissLoading
        // drops it so that the next show builds a new one.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createDialog(activity);
        }
        loadingDialog.show();
    }

    void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    String formatAmount(double value) {
        // new BigDecimal(double) keeps the double's exact binary value, and the currency formatter
        // for the CHINA locale then rounds it to the yuan's two decimals.
        return NumberFormat.getCurrencyInstance(Locale.CHINA).format(new BigDecimal(value));
    }
}
