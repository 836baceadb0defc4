/*
 * When the 使用 link is tapped, sends a UseCoupon request for the ticket at a fixed position. The
 * loading dialog opens first, and UseCouponResponseListener or NetworkErrorListener closes it when
 * the request ends.
 */
package unnamed;

import android.view.View;

import com.loopj.android.http.RequestParams;

class UseCouponClickListener implements View.OnClickListener {
    private AppPreferences prefs;
    final  InvestTicketAdapter adapter;

    private final int position;

    UseCouponClickListener(InvestTicketAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {

        InvestTicketAdapter.showLoading(adapter, adapter.context);

        prefs = new AppPreferences(adapter.context);

        RequestParams params = new RequestParams();
        params.put("cmd", "UseCoupon");
        params.put("pl", "2");
        // Stored credentials default to empty strings when absent and are sent as given.
        params.put("uid", prefs.getString("userid", ""));
        params.put("pwd", prefs.getString("userpwd", ""));
        // The id is read at click time from the adapter's current tickets list.
        params.put("id", adapter.tickets.get(position).getId());

        ApiRequest request = new ApiRequest("https://www.service.example/ajax/mobile/UserCenterApi.ashx", adapter.context, params);
        request.send(new UseCouponResponseListener(this, position), new NetworkErrorListener(this));
    }
}
