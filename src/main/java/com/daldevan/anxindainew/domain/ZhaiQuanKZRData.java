/*
 * Holds one row of a debt list as strings: an id, a next payment time, principal, rate, interest,
 * status, a row count and two undocumented fields. Each value is stored and returned unchanged,
 * and interest is not computed from principal and rate. Setters for the capitalized fields assign
 * without "this." because their parameters are lowercase.
 */
package com.daldevan.anxindainew.domain;

public class ZhaiQuanKZRData 
{
	/** ID **/
    private String BID;
    /** 下一个付款时间 **/
    private String NPD;
    /** 本金 **/
    private String BJ;
    /**
     * Undocumented string with a plain getter and setter.
     */
    private String LD;
    /** 利率 **/
    private String IR;
    /** 利息 **/
    private String LX;
    /**
     * Undocumented string, kept separate from BID, with a plain getter and setter.
     */
    private String LID;
    /** 状态 **/
    private String status;
    /**
     * Every row carries its own count string, and nothing here keeps the values equal across rows.
     */
    private String rowcount;

    public String getStatus() 
    {
        return status;
    }
    public void setStatus(String status) 
    {
        this.status = status;
    }
    public String getRowcount() 
    {
        return rowcount;
    }
    public void setRowcount(String rowcount) 
    {
        this.rowcount = rowcount;
    }
    public String getBID() 
    {
        return BID;
    }
    public void setBID(String bid) 
    {
        BID = bid;
    }
    public String getNPD() 
    {
        return NPD;
    }
    public void setNPD(String npd) 
    {
        NPD = npd;
    }
    public String getBJ() 
    {
        return BJ;
    }
    public void setBJ(String bj) 
    {
        BJ = bj;
    }
    public String getLD() 
    {
        return LD;
    }
    public void setLD(String ld) 
    {
        LD = ld;
    }
    public String getIR() 
    {
        return IR;
    }
    public void setIR(String ir) 
    {
        IR = ir;
    }
    public String getLX() 
    {
        return LX;
    }
    public void setLX(String lx) 
    {
        LX = lx;
    }
    public String getLID() 
    {
        return LID;
    }
    public void setLID(String lid) 
    {
        LID = lid;
    }
}
