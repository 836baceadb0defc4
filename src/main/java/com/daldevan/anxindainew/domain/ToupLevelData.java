/*
 * Holds upgrade information as strings: the plan type, the monthly, half-year and yearly fees with
 * their savings, the current state and end time, and the available balance. Each field is passed
 * through its getter and setter unchanged, and none is calculated from another. Field names start
 * with capitals while the parameters are lowercase, so the setters assign without "this." and do
 * not shadow the fields.
 */
package com.daldevan.anxindainew.domain;

/**
 * 升级Data
 */
public class ToupLevelData
{
    // 理财师类型
    private String VipType;
    // 理财师费用
    private String MonthFee;
    // 半年理财师费用
    private String HalfYearFee;
    // 半年理财师省款
    private String HalfYearSaveFee;
    // 年理财师省款
    private String YearSaveFee;
    // 年理财师费用
    private String YearFee;
    // 是否是理财师
    private String VipState;
    // 理财师到期Time
    private String VipEndTime;
    // 账户Amount
    private String Available;

    public String getVipType()
    {
        return VipType;
    }

    public void setVipType(String vipType)
    {
        VipType = vipType;
    }

    public String getMonthFee()
    {
        return MonthFee;
    }

    public void setMonthFee(String monthFee)
    {
        MonthFee = monthFee;
    }

    public String getHalfYearFee()
    {
        return HalfYearFee;
    }

    public void setHalfYearFee(String halfYearFee)
    {
        HalfYearFee = halfYearFee;
    }

    /**
     * The saving is stored, not calculated, so it stays unchanged if MonthFee or HalfYearFee
     * changes, and the filler must keep them consistent.
     */
    public String getHalfYearSaveFee()
    {
        return HalfYearSaveFee;
    }

    public void setHalfYearSaveFee(String halfYearSaveFee)
    {
        HalfYearSaveFee = halfYearSaveFee;
    }

    public String getYearSaveFee()
    {
        return YearSaveFee;
    }

    public void setYearSaveFee(String yearSaveFee)
    {
        YearSaveFee = yearSaveFee;
    }

    public String getYearFee()
    {
        return YearFee;
    }

    public void setYearFee(String yearFee)
    {
        YearFee = yearFee;
    }

    /**
     * State is a string and not a boolean, so callers must compare its text; an unset value reads
     * back as null.
     */
    public String getVipState()
    {
        return VipState;
    }

    public void setVipState(String vipState)
    {
        VipState = vipState;
    }

    public String getVipEndTime()
    {
        return VipEndTime;
    }

    public void setVipEndTime(String vipEndTime)
    {
        VipEndTime = vipEndTime;
    }

    public String getAvailable()
    {
        return Available;
    }

    public void setAvailable(String available)
    {
        Available = available;
    }

}
