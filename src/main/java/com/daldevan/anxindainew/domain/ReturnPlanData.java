/*
 * Holds a return plan as strings: a pay date, amount and period text, loan totals and counts, a
 * weighting, an end time, three money figures and three numbered plan and date pairs. Every field
 * is a String passed through unchanged by its getter and setter, with no parsing or derived
 * values. Several fields begin with a capital letter while their accessors follow the usual
 * get/set form, which matters for anything that binds by field name instead of by accessor.
 */
package com.daldevan.anxindainew.domain;

/**
 * 回款计划数据
 */
public class ReturnPlanData
{
    private String paydate;
    private String amount;
    private String periodinfo;
    /**
     * The field name starts with a capital, but under JavaBeans rules getLoanTotal exposes a
     * property named loanTotal, so field-based and accessor-based binding see different names.
     */
    private String LoanTotal;
    private String LoanCount;
    private String weighting;
    private String EndTime;
    private String moneyOne;
    private String moneyThree;
    private String MoneySix;
    private String NearPlan1;
    private String NearPlan2;
    private String NearPlan3;
    private String NearPlanDate1;
    private String NearPlanDate2;
    private String NearPlanDate3;

    public String getPaydate()
    {
        return paydate;
    }

    public void setPaydate(String paydate)
    {
        this.paydate = paydate;
    }

    public String getAmount()
    {
        return amount;
    }

    public void setAmount(String amount)
    {
        this.amount = amount;
    }

    public String getPeriodinfo()
    {
        return periodinfo;
    }

    public void setPeriodinfo(String periodinfo)
    {
        this.periodinfo = periodinfo;
    }

    public String getLoanTotal()
    {
        return LoanTotal;
    }

    /**
     * No "this." is needed because the lowercase parameter differs from the capitalized field; if
     * the parameter were renamed to LoanTotal the line would assign the parameter to itself and
     * the field would stay unchanged.
     */
    public void setLoanTotal(String loanTotal)
    {
        LoanTotal = loanTotal;
    }

    public String getLoanCount()
    {
        return LoanCount;
    }

    public void setLoanCount(String loanCount)
    {
        LoanCount = loanCount;
    }

    public String getWeighting()
    {
        return weighting;
    }

    public void setWeighting(String weighting)
    {
        this.weighting = weighting;
    }

    public String getEndTime()
    {
        return EndTime;
    }

    public void setEndTime(String endTime)
    {
        EndTime = endTime;
    }

    public String getMoneyOne()
    {
        return moneyOne;
    }

    public void setMoneyOne(String moneyOne)
    {
        this.moneyOne = moneyOne;
    }

    public String getMoneyThree()
    {
        return moneyThree;
    }

    public void setMoneyThree(String moneyThree)
    {
        this.moneyThree = moneyThree;
    }

    /**
     * Capitalization differs from moneyOne and moneyThree, so field-based binding sees MoneySix
     * while accessor-based binding sees moneySix.
     */
    public String getMoneySix()
    {
        return MoneySix;
    }

    public void setMoneySix(String moneySix)
    {
        MoneySix = moneySix;
    }

    /**
     * The plan slots are fixed at three separate fields, not a list, so a fourth entry needs a new
     * field pair with its own accessors.
     */
    public String getNearPlan1()
    {
        return NearPlan1;
    }

    public void setNearPlan1(String nearPlan1)
    {
        NearPlan1 = nearPlan1;
    }

    public String getNearPlan2()
    {
        return NearPlan2;
    }

    public void setNearPlan2(String nearPlan2)
    {
        NearPlan2 = nearPlan2;
    }

    public String getNearPlan3()
    {
        return NearPlan3;
    }

    public void setNearPlan3(String nearPlan3)
    {
        NearPlan3 = nearPlan3;
    }

    /**
     * Each date is paired with the NearPlan field carrying the same number, and nothing but that
     * shared number links the two.
     */
    public String getNearPlanDate1()
    {
        return NearPlanDate1;
    }

    public void setNearPlanDate1(String nearPlanDate1)
    {
        NearPlanDate1 = nearPlanDate1;
    }

    public String getNearPlanDate2()
    {
        return NearPlanDate2;
    }

    public void setNearPlanDate2(String nearPlanDate2)
    {
        NearPlanDate2 = nearPlanDate2;
    }

    public String getNearPlanDate3()
    {
        return NearPlanDate3;
    }

    public void setNearPlanDate3(String nearPlanDate3)
    {
        NearPlanDate3 = nearPlanDate3;
    }

}
