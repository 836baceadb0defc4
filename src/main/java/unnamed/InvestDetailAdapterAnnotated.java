/*
 * Fills list rows with loan listings: description, a two-size interest rate, interest name,
 * period, period name and a round progress bar. At progress 100 a row is drawn in the invest_man
 * colours and flagged full. Full rows are inflated anew rather than reused, so their colours never
 * leak into other rows. Clicks go through an InvestDetailAnnotatedClickListener that holds the
 * row's progress and calls back into launchIntent. spToPx sizes the rate text.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.InvestFirstBorrow;
import com.daldevan.anxindainew.widget.RoundProgressBar;

import java.util.List;

/**
 * Lint's ResourceAsColor check is suppressed for the whole class as well as for getView.
 */
@SuppressLint("ResourceAsColor")
public class InvestDetailAdapterAnnotated extends BaseAdapter {

    /**
     * The listing data, held by reference; its size is the row count.
     */
    private List<InvestFirstBorrow.DataBean.ListData> items;
    /**
     * Package-private, so the click listener can use it for toasts and intents.
     */
    Activity activity;

    public InvestDetailAdapterAnnotated(Activity activity, List<InvestFirstBorrow.DataBean.ListData> list) {
        this.activity = activity;
        this.items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids equal positions.
        return position;
    }

    /**
     * Per-row cache of views, plus the full flag that getView checks before reusing a row.
     */
    class InvestDetailAnnotatedViewHolder {
        private TextView descriptionView;
        private TextView interestRateView;
        private TextView yearProfitView;
        private TextView dateView;
        private TextView timeLimitView;
        private RoundProgressBar progressBar;
        private boolean full;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InvestDetailAnnotatedViewHolder holder;
        // Views are looked up only when a row is first inflated; a recycled row gets the same
        // holder back from its tag. A row drawn full is inflated afresh, so its colours go.
        if (convertView == null || ((InvestDetailAnnotatedViewHolder) convertView.getTag()).full) {
            holder = new InvestDetailAnnotatedViewHolder();
            // No parent is given, so every fresh row starts from the layout's own colours.
            convertView = LayoutInflater.from(activity).inflate(R.layout.listview_item_invest_detail, null);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.tv_description);
            holder.interestRateView = (TextView) convertView.findViewById(R.id.tv_insterestrate);
            holder.yearProfitView = (TextView) convertView.findViewById(R.id.tv_year_profite);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.timeLimitView = (TextView) convertView.findViewById(R.id.tv_timelimit);
            holder.progressBar = (RoundProgressBar) convertView.findViewById(R.id.roundProgressBar);
            convertView.setTag(holder);
        } else {
            holder = (InvestDetailAnnotatedViewHolder) convertView.getTag();
        }
        InvestFirstBorrow.DataBean.ListData data = items.get(position);
        // Integer parsing of jindu throws on decimal or empty text. The result sets the bar and
        // decides the full state.
        int progress = Integer.parseInt(data.getJindu());
        String rateString = data.getInterestrates();

        // An 18sp span covers all but the last character and a 12sp span covers the last one. For
        // "8%" that is "8" large and "%" small. An empty string makes the first span end at -1,
        // and setSpan throws.
        SpannableString s = new SpannableString(rateString);
        s.setSpan(new AbsoluteSizeSpan(spToPx(activity, 18)), 0, rateString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(spToPx(activity, 12)), rateString.length() - 1, rateString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.descriptionView.setText(data.getDescription());
        holder.interestRateView.setText(s);
        holder.yearProfitView.setText(data.getInterestName());
        holder.dateView.setText(data.getPeriod());
        holder.timeLimitView.setText(data.getPeriodName());
        holder.progressBar.setProgress(progress);
        // Progress above 100 does not match. Rows under 100 never set colours, so they show the
        // layout defaults.
        if (progress == 100) {
            holder.descriptionView.setTextColor(activity.getResources().getColor(R.color.invest_man));
            holder.interestRateView.setTextColor(activity.getResources().getColor(R.color.invest_man));
            holder.yearProfitView.setTextColor(activity.getResources().getColor(R.color.invest_man));
            holder.dateView.setTextColor(activity.getResources().getColor(R.color.invest_man));
            holder.timeLimitView.setTextColor(activity.getResources().getColor(R.color.invest_man));
            holder.progressBar.setCricleProgressColor(activity.getResources().getColor(R.color.invest_manprogress));
            holder.progressBar.setTextColor(activity.getResources().getColor(R.color.invest_manprogress));
            holder.full = true;
        }

        // The listener is rebuilt on every bind, so a reused view clicks with the current row's
        // progress.
        convertView.setOnClickListener(new InvestDetailAnnotatedClickListener(this, progress));
        return convertView;
    }
    
    /**
	 * 跳转到一个新的界面
	 * @param intent
	 */
	final void launchIntent(Intent intent) {
		// The transition override only applies when called right after startActivity.
		activity.startActivity(intent);
		activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
	}
	
	/**
	 * Multiplies by scaledDensity, which follows the font-size setting, then rounds half up. 12sp
	 * at a scale of 3.0 gives 36.5, truncated to 36.
	 */
	public static int spToPx(Context context, int sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }
}
