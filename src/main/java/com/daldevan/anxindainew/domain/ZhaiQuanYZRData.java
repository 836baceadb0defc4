/*
 * Holds one row of a transferred-debt list as strings: an id, seven undocumented fields, a row
 * count and a status, each passed through unchanged. This field set is also declared in
 * ZhaiQuanZRZData without a shared superclass, so a change to one must be copied to the other by
 * hand.
 */
package com.daldevan.anxindainew.domain;

/**
 * 已转让债权数据.
 */
public class ZhaiQuanYZRData 
{
	/** ID **/
    private String BID;
    /**
     * This field and the following five have no doc comments and no logic beyond plain accessors.
     */
    private String BA;
    private String BB;
    private String PS;
    private String ST;
    private String ET;
    private String ZP;
    /**
     * Each row object carries its own count string, and nothing makes the values match across
     * rows.
     */
    private String rowcount;
    /** 状态 **/
    private String status;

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
    public String getBA() 
    {
        return BA;
    }
    public void setBA(String ba) 
    {
        BA = ba;
    }
    public String getBB() 
    {
        return BB;
    }
    public void setBB(String bb) 
    {
        BB = bb;
    }
    public String getPS() 
    {
        return PS;
    }
    public void setPS(String ps) 
    {
        PS = ps;
    }
    public String getST() 
    {
        return ST;
    }
    public void setST(String st) 
    {
        ST = st;
    }
    public String getET() 
    {
        return ET;
    }
    public void setET(String et) 
    {
        ET = et;
    }
    public String getZP() 
    {
        return ZP;
    }
    public void setZP(String zp) 
    {
        ZP = zp;
    }
}
