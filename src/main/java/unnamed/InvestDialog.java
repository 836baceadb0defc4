/*
 * Wraps one AlertDialog for confirming an investment, in one of three layouts chosen by
 * constructor: a basic one, one with red-bag and interest-ticket rows, and a debt-transfer one
 * with extra amount lines. Each constructor shows the dialog, binds its views, formats amount
 * strings as currency and wires the recharge, cancel and confirm buttons. Those button listeners
 * hold this object and read its context and dialog fields. The red-bag and ticket counts are kept
 * here for the row listeners to read at tap time.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class InvestDialog {
	Context context;
	AlertDialog dialog;
	
	/**
	 * Only the red-bag constructor binds these views; the basic constructor also binds profitText.
	 * Calling a setter for one of them on a dialog built another way throws NullPointerException.
	 */
	private TextView availableText;
	private TextView redBagTypeText;
	private TextView redBagNumText;
	private TextView profitText;
	private TextView repayText;
	private TextView rewardText;
	private TextView bonusContentText;
	private TextView bonusText;
	
	/**
	 * The interest-ticket row views are also bound only by the red-bag constructor. The
	 * constructor greys the number, and setJiaxiNum turns it red.
	 */
	private RelativeLayout jiaxiLayout;
	private TextView jiaxiNumText;
	private TextView jiaxiTypeText;
	private TextView jiaxiFrontText;
	
	private RelativeLayout redBagLayout;
	
	/**
	 * Field initialisers run before the constructor body, so this listener exists before context
	 * is set. That works because the listener reads investDialog.context only when a tap arrives.
	 */
	View.OnClickListener rechargeListener = new RechargeClickListener3(this);

	/**
	 * The starting value equals the value RedBagClickListener tests for, so the red-bag row
	 * ignores taps until setRedBagNum stores another count.
	 */
	int redBagNum = 123456;
	int hikeTicketNum = 123456;
	
	public InvestDialog(Context context,
			final CustomAlertDialog.ConfirmCallback confCallback,
			final CustomAlertDialog.DismissCallback dismCallback,
			String keTouJin, String touZiJine, String touZiShouYi) {
		
		this.context = context;
		
		// The dialog is shown before the window gets its layout, so the custom layout replaces the
		// content AlertDialog installs on its first show.
		dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
		
		Window window = dialog.getWindow();
		window.setContentView(R.layout.my_invest_zhouzhuan_alert);
		
		TextView ketoujine = (TextView)window.findViewById(R.id.textview_ketoujine_num);
        TextView touzijine = (TextView)window.findViewById(R.id.textview_touzijine_num);
        profitText = (TextView)window.findViewById(R.id.textview_touzishouyi_num);
        TextView btn_chongzhi = (TextView)window.findViewById(R.id.btn_chongzhi);
		
        
        // A null or empty amount shows as empty text, and a non-numeric amount makes formatAmount
        // throw NumberFormatException.
        ketoujine.setText(formatAmount(keTouJin));
        touzijine.setText(formatAmount(touZiJine));
        profitText.setText(formatAmount(touZiShouYi));
        btn_chongzhi.setOnClickListener(rechargeListener);
        
        Button cancel = (Button)window.findViewById(R.id.cancel);
        cancel.setOnClickListener(new InvestZhouzhuanCancelListener(this, dismCallback));
	    Button ok = (Button)window.findViewById(R.id.ok);
	    ok.setOnClickListener(new InvestZhouzhuanConfirmListener(this, confCallback));
		
	}
	
	/**
	 * Red-bag layout. keDiKou is the grey placeholder text for both the red-bag and the ticket
	 * counts, until setRedBagNumText or setJiaxiNum replace it in red.
	 */
	public InvestDialog(Context context,
			final CustomAlertDialog.ConfirmCallback confCallback,
			final CustomAlertDialog.DismissCallback dismCallback,
			String keTouJin, String touZiJine, String touZiShouYi, final String keDiKou) {
		
		this.context = context;
		
		dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
		
		Window window = dialog.getWindow();
		window.setContentView(R.layout.my_invest_diya_alert);
		
		availableText = (TextView)window.findViewById(R.id.textview_ketoujine_num);
        redBagNumText = (TextView)window.findViewById(R.id.textview_redbag_num);
        redBagTypeText = (TextView)window.findViewById(R.id.redbag_type);
        TextView touzijine = (TextView)window.findViewById(R.id.textview_touzijine_num);
        redBagLayout = (RelativeLayout)window.findViewById(R.id.relative_redbag);
        jiaxiLayout = (RelativeLayout)window.findViewById(R.id.relative_jiaxi);
        jiaxiFrontText = (TextView)window.findViewById(R.id.textview_jiaxi_front);
        jiaxiNumText = (TextView)window.findViewById(R.id.textview_jiaxi_num);
        jiaxiTypeText = (TextView)window.findViewById(R.id.jiaxi_type);
        repayText = (TextView)window.findViewById(R.id.textview_yingfujine_num);
        rewardText = (TextView)window.findViewById(R.id.textview_jianglishouyi);
        profitText = (TextView)window.findViewById(R.id.textview_touzishouyi_num);
        bonusText = (TextView)window.findViewById(R.id.textview_touzijiangli_num);
        bonusContentText = (TextView)window.findViewById(R.id.textview_touzijiangli_content);
        TextView btn_chongzhi = (TextView)window.findViewById(R.id.btn_chongzhi);
	    
	    availableText.setText(formatAmount(keTouJin));
        touzijine.setText(formatAmount(touZiJine));
        profitText.setText(formatAmount(touZiShouYi));
        btn_chongzhi.setOnClickListener(rechargeListener);
        jiaxiNumText.setText((keDiKou));
        jiaxiNumText.setTextColor(context.getResources().getColor(R.color.text_hui));
        redBagNumText.setText((keDiKou));
        redBagNumText.setTextColor(context.getResources().getColor(R.color.text_hui));
        
        jiaxiLayout.setOnClickListener(new HikeTicketClickListener(this));
	    
	    // touZiJine is passed as given; the listener parses it as an integer only when the row is
	    // tapped.
	    redBagLayout.setOnClickListener(new RedBagClickListener(this, touZiJine));
	    
	    Button cancel = (Button)window.findViewById(R.id.cancel);
        cancel.setOnClickListener(new InvestDiyaCancelListener(this, dismCallback));
	    Button ok = (Button)window.findViewById(R.id.ok);
	    ok.setOnClickListener(new InvestDiyaConfirmListener(this, confCallback));
		
	}
	
	/**
	 * Debt-transfer layout with five formatted amounts and no red-bag or ticket rows, so the view
	 * setters below throw NullPointerException here.
	 */
	public InvestDialog(Context context,
			final CustomAlertDialog.ConfirmCallback confCallback,
			final CustomAlertDialog.DismissCallback dismCallback,
			String keTouJin, String touZiJine, String dianFuLiXi, 
			String zheRangJin, String gongJiJine) {
		
		this.context = context;
		
		dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
		
		Window window = dialog.getWindow();
		window.setContentView(R.layout.my_invest_zhaiquan_alert);
		
		TextView keToujine = (TextView)window.findViewById(R.id.textview_ketoujine_num);
        TextView touziJine = (TextView)window.findViewById(R.id.textview_touzijine_num);
        TextView zherangJin = (TextView)window.findViewById(R.id.textview_zherangjin_num);
        TextView dianfuLixi = (TextView)window.findViewById(R.id.textview_dianfulixi_num);
        TextView gongjiJine = (TextView)window.findViewById(R.id.textview_gongjijine_num);
        TextView btn_chongzhi = (TextView)window.findViewById(R.id.btn_chongzhi);
	    
	    
	    keToujine.setText(formatAmount(keTouJin));
	    touziJine.setText(formatAmount(touZiJine));
	    zherangJin.setText(formatAmount(zheRangJin));
	    dianfuLixi.setText(formatAmount(dianFuLiXi));
	    gongjiJine.setText(formatAmount(gongJiJine));
        btn_chongzhi.setOnClickListener(rechargeListener);
	    
	    Button cancel = (Button)window.findViewById(R.id.cancel);
        cancel.setOnClickListener(new InvestZhaiquanCancelListener(this, dismCallback));
	    Button ok = (Button)window.findViewById(R.id.ok);
	    ok.setOnClickListener(new InvestZhaiquanConfirmListener(this, confCallback));
		
	}

	/**
	 * Refreshes five views of the red-bag layout in one call, sending each argument to a fixed
	 * setter, so argument order matters. The amounts go through formatAmount, jiangliShouyi is set
	 * as plain text and red_bag is rendered as HTML.
	 */
	public void update(String touZiShouyi, String jiangliShouyi, String touZiJine, String keTouJin, String red_bag) {
	    setProfit(touZiShouyi);
		setBonus(touZiJine);
		setBonusContent(jiangliShouyi);
		setAvailable(keTouJin);
		setJiaxiType(red_bag);
	}
	
	/**
	 * RedBagClickListener reads this count on each tap; a count of 0 makes the tap show a
	 * no-red-bag toast instead of opening the picker.
	 */
	public void setRedBagNum(int num) {
		this.redBagNum = num;
	}
	
	public void setHikeTicketNum(int num) {
		this.hikeTicketNum = num;
	}
	
	public void setAvailable(String text) {
        availableText.setText(formatAmount(text));
    }
	
    public void setBonusContent(String text) {
    	bonusContentText.setText(text);
    }
    
    public void setBonus(String text) {
        bonusText.setText(formatAmount(text));
    }

	public void setProfit(String text) {
        profitText.setText(formatAmount(text));
    }
    
	public void setRepay(String text) {
    	repayText.setText(formatAmount(text));
    }
	
    /**
     * The text is parsed as HTML, so markup in it renders as formatting rather than appearing
     * literally.
     */
    public void setReward(String text) {
    	rewardText.setText(Html.fromHtml(text));
    }
    
    /**
     * true only sets the row visible. false also leaves it visible, but it replaces the row's
     * click handler with InterestTicketTipListener and greys the front label, so taps show a tip
     * instead of the ticket picker.
     */
    public void setJiaxiVisible(boolean visible) {
    	if (visible) {
    		jiaxiLayout.setVisibility(View.VISIBLE);
    	} else {
    		jiaxiLayout.setVisibility(View.VISIBLE);
    		jiaxiLayout.setOnClickListener(new InterestTicketTipListener(this));
    		jiaxiFrontText.setTextColor(context.getResources().getColor(R.color.text_hui));
    	}
    }
    
    /**
     * Sets the ticket text and switches its colour from the constructor's grey to red. getJiaxiNum
     * returns whatever text is there, including the placeholder.
     */
    public void setJiaxiNum(String text) {
    	jiaxiNumText.setText((text));
    	jiaxiNumText.setTextColor(context.getResources().getColor(R.color.red_invest_dialog));
    }
    
    public void setRedBagNumText(String text) {
    	redBagNumText.setText((text));
    	redBagNumText.setTextColor(context.getResources().getColor(R.color.red_invest_dialog));
    }
    
    public void setJiaxiType(String text) {
    	jiaxiTypeText.setText(Html.fromHtml(text));;
    }
    
    public void setRedBagType(String text) {
    	redBagTypeText.setText(Html.fromHtml(text));;
    }
    
    public String getJiaxiNum() {
    	return jiaxiNumText.getText().toString();
    }
    
    public String getRedBagNum() {
    	return redBagNumText.getText().toString();
    }

	public void show() {
		dialog.show();
	}
	
	public void setCancelable(boolean cancelable){
	    dialog.setCancelable(cancelable);
	}
	
	/**
	 * Converts through BigDecimal and formats with the China currency format, which adds grouping
	 * and two decimals. For example, 1234.5 becomes 1,234.50 after the currency sign. Null gives
	 * an empty string.
	 */
	protected String formatCurrency(Double money) {
		String currency = "";
		if (money != null) {
			BigDecimal bigDec = new BigDecimal(money);
			Locale locale = Locale.CHINA;
			NumberFormat formatter = NumberFormat.getCurrencyInstance(locale);
			currency = formatter.format(bigDec);
		}
		return currency;
		}
		
		/**
		 * Null or empty input gives an empty string. Other input goes through Double.parseDouble:
		 * "5000" becomes the currency form of 5000.0, and text such as "abc" throws
		 * NumberFormatException.
		 */
		protected String formatAmount(String money) {
		if (money != null && !money.equals("")) {
		Double d = Double.parseDouble(money);
		return formatCurrency(d);
		}
		return "";
	}
	
}
