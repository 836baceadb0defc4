/*
 * Binds a list of InvestFirstBorrow.DataBean.ListData loans to ListView rows through the
 * BaseAdapter contract. getView reuses each row's child views through an InvestViewHolder stored
 * as the row's tag. It shows the rate and period in two text sizes and picks colours from the
 * item's progress and from nightMode, which comes from SkinSettings at construction. It also gives
 * each row an InvestItemClickListener that calls back into launchActivity. setData replaces the
 * backing list and addData appends to it, and both notify the list view so it rebinds.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.InvestFirstBorrow;
import com.daldevan.anxindainew.widget.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

public class InvestDetailAdapter extends BaseAdapter {

    /**
     * Held by reference and never copied; getCount, getItem and getView all read this same object.
     */
    private List<InvestFirstBorrow.DataBean.ListData> infoList;// 投资列表数据集合
    /**
     * Package-private so InvestItemClickListener can reach it to check the network and build
     * intents; getView also uses it for inflation, resources and spToPx.
     */
    Activity activity;
    /**
     * 判断是否为夜间模式
     */
    public int nightMode;

    public InvestDetailAdapter(Activity activity, List<InvestFirstBorrow.DataBean.ListData> infoList) {
        this.activity = activity;
        this.infoList = infoList;
        SkinSettings settings = new SkinSettings(activity);
        nightMode = settings.getSkinType();
    }

    /* 刷新数据 */
    public void setData(List<InvestFirstBorrow.DataBean.ListData> newsList) {
        // Swaps in the new list without copying it; notifyDataSetChanged makes the ListView call
        // getCount and getView again, and without it the rows would keep showing old data.
        this.infoList = newsList;
        notifyDataSetChanged();
    }

    /* 加载更多数据 */
    public void addData(List<InvestFirstBorrow.DataBean.ListData> newsList) {
        // Creates an empty list first, so appending still works after the adapter was built or
        // reset with null.
        if (infoList == null) {
            infoList = new ArrayList<>();
        }
        // Appends into the current list object itself, so the list the caller passed in grows too,
        // and an unmodifiable list would throw UnsupportedOperationException here.
        infoList.addAll(newsList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return infoList.size();
    }

    @Override
    public Object getItem(int position) {
        return infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever setData or addData
        // shifts its place in the list.
        return position;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint({"InflateParams", "NewApi", "SimpleDateFormat", "ResourceAsColor"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        InvestViewHolder holder = null;

        // With no recycled row, a new one is inflated and its child views are cached in a holder
        // set as the tag, so later binds skip findViewById.
        if (convertView == null) {
            holder = new InvestViewHolder();
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.listview_item_invest_detail, null);
            holder.description = (TextView) convertView.findViewById(R.id.tv_description);
            holder.interestRate = (TextView) convertView.findViewById(R.id.tv_insterestrate);
            holder.yearProfit = (TextView) convertView.findViewById(R.id.tv_year_profite);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.timeLimit = (TextView) convertView.findViewById(R.id.tv_timelimit);
            holder.progressBar = (RoundProgressBar) convertView.findViewById(R.id.roundProgressBar);
            holder.dividingLine = convertView.findViewById(R.id.view_dividing);
            holder.dividingLineOne = convertView.findViewById(R.id.view_dividing_one);
            holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.rl_invest_detail);
            holder.amount = (TextView) convertView.findViewById(R.id.tv_list_amount);
            holder.amountName = (TextView) convertView.findViewById(R.id.tv_list_amount_name);
            holder.categoryIcon = (ImageView) convertView.findViewById(R.id.image_category);
            convertView.setTag(holder);
        } else {
            holder = (InvestViewHolder) convertView.getTag();
        }

        final InvestFirstBorrow.DataBean.ListData content = infoList.get(position);

        // The rate digits are drawn at 24sp and the percent sign at 12sp: for interestrates "8.5"
        // the text is "8.5%", so span 0..3 is large and span 3..4 is small.
        String rate = content.getInterestrates() + "%";
        SpannableString ss = new SpannableString(rate);
        ss.setSpan(new AbsoluteSizeSpan(spToPx(activity, 24)), 0, content.getInterestrates().length(),
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(spToPx(activity, 12)), content.getInterestrates().length(),
                rate.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String date;
        // The second period and its unit are appended only when both are non-null; the empty
        // strings in the concatenation just force String conversion.
        if (content.getPeriod2() != null && content.getPeriodType2() != null) {
            date = "" + content.getPeriod() + content.getPeriodType() + content.getPeriod2() + content.getPeriodType2() + "";
        } else {
            date = "" + content.getPeriod() + content.getPeriodType() + "";
        }
        SpannableString ss1 = new SpannableString(date);
        // Only the first period number is large, and everything after it, including any second
        // period, is 12sp. For example, period "12" with unit "d" gives "12d", with 0..2 large and
        // 2..3 small.
        ss1.setSpan(new AbsoluteSizeSpan(spToPx(activity, 24)), 0, content.getPeriod()
                        .length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new AbsoluteSizeSpan(spToPx(activity, 12)), content.getPeriod().length(),
                date.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // getJindu must hold an integer string; a decimal or empty value makes parseInt throw
        // NumberFormatException during the bind.
        int progress = Integer.parseInt(content.getJindu());

        holder.description.setText(content.getDescription());
        holder.interestRate.setText(ss);
        holder.yearProfit.setText(content.getInterestName());
        holder.date.setText(ss1);
        holder.timeLimit.setText(content.getPeriodName());
        holder.progressBar.setProgress(progress);
        holder.amount.setText(content.getAmount());
        String enterpriseCategory = content.getBorrowkind();
        // The checks run in this order, so a kind that contains both "抵" and "周" gets the first
        // icon; InvestItemClickListener tests the same order when it picks invest_kchoose.
        if (enterpriseCategory.contains("抵")) {
            holder.categoryIcon.setImageResource(R.drawable.icon_categry_diya);
        } else if (enterpriseCategory.contains("周")) {
            holder.categoryIcon.setImageResource(R.drawable.icon_categry_zhouzhuan);
        } else if (enterpriseCategory.contains("债")) {
            holder.categoryIcon.setImageResource(R.drawable.icon_categry_zhaiquan);
        }

        // Only exactly 100 selects the invest_man text and invest_manprogress ring colours; every
        // other value gets the normal palette.
        if (progress == 100) {
            holder.description.setTextColor(activity.getResources().getColor(R.color.invest_man));
            holder.interestRate.setTextColor(activity.getResources().getColor(R.color.invest_man));
            holder.yearProfit.setTextColor(activity.getResources().getColor(R.color.invest_man));
            holder.date.setTextColor(activity.getResources().getColor(R.color.invest_man));
            holder.timeLimit.setTextColor(activity.getResources().getColor(R.color.invest_man));
            holder.progressBar.setCricleProgressColor(activity.getResources().getColor(R.color.invest_manprogress));
            holder.progressBar.setTextColor(activity.getResources().getColor(R.color.invest_manprogress));
            holder.amount.setTextColor(activity.getResources().getColor(R.color.invest_man));
            holder.amountName.setTextColor(activity.getResources().getColor(R.color.invest_man));
        } else {
            holder.description.setTextColor(activity.getResources().getColor(R.color.text_invest_black));
            holder.interestRate.setTextColor(activity.getResources().getColor(R.color.pagerslide));
            holder.yearProfit.setTextColor(activity.getResources().getColor(R.color.invest_text));
            holder.date.setTextColor(activity.getResources().getColor(R.color.pagerslide));
            holder.timeLimit.setTextColor(activity.getResources().getColor(R.color.invest_text));
            holder.progressBar.setCricleProgressColor(activity.getResources().getColor(R.color.pagerslide));
            holder.progressBar.setTextColor(activity.getResources().getColor(R.color.pagerslide));
            holder.amount.setTextColor(activity.getResources().getColor(R.color.text_invest_black));
            holder.amountName.setTextColor(activity.getResources().getColor(R.color.text_invest_huitxt));
        }

        // Runs after the progress colours and overrides some of them. With nightMode 0 the amount
        // is always text_invest_black; otherwise the description and amount get night colours,
        // while the ring keeps its progress colours.
        if (nightMode == 0) {
            holder.dividingLine.setBackgroundColor(activity.getResources().getColor(R.color.back_bg_grey));
            holder.dividingLineOne.setBackgroundColor(activity.getResources().getColor(R.color.item_click_bottom));
            holder.detailLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            holder.amount.setTextColor(activity.getResources().getColor(R.color.text_invest_black));
        } else {
            if (progress == 100) {
                holder.description.setTextColor(activity.getResources().getColor(R.color.invest_man));
            } else {
                holder.description.setTextColor(activity.getResources().getColor(R.color.invest_text));
            }
            holder.amount.setTextColor(activity.getResources().getColor(R.color.invest_text));
            holder.dividingLine.setBackgroundColor(activity.getResources().getColor(R.color.black_invest));
            holder.dividingLineOne.setBackgroundColor(activity.getResources().getColor(R.color.black_second));
            holder.detailLayout.setBackgroundColor(activity.getResources().getColor(R.color.grey_bg));
        }

        // Each bind creates a new listener holding this row's progress, kind and item, so a
        // recycled view opens the item it now shows and not the one it showed before.
        convertView.setOnClickListener(new InvestItemClickListener(this, progress, enterpriseCategory, content));

        return convertView;
    }

    /**
     * overridePendingTransition is called right after startActivity, so main_in and main_out apply
     * as the enter and exit animations for that launch.
     */
    void launchActivity(Intent intent) {
        activity.startActivity(intent);
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }

    class InvestViewHolder {
        private TextView description;// 描述
        private TextView interestRate;// 利率
        private TextView yearProfit;// 年利润
        private TextView date;// 时间
        private TextView timeLimit;// 期限
        private RoundProgressBar progressBar;// 圆形进度条
        private View dividingLine;// 分界线
        private View dividingLineOne;// 分界线
        private LinearLayout detailLayout;
        private TextView amount;//投资金额
        private TextView amountName;//投资金额名
        private ImageView categoryIcon;//分类icon
    }

    /**
     * Converts sp to px and rounds half up: at scaledDensity 2.0, 24sp gives 24*2.0+0.5 = 48.5,
     * truncated to 48; at 1.5, 12sp gives 18.5, truncated to 18.
     */
    public static int spToPx(Context context, int sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

}
