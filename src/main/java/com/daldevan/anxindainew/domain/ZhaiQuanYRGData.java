/*
 * Holds one row of a debt list as strings: an id, a rate, a status, a row count and three
 * undocumented fields, each passed through unchanged by plain getters and setters.
 */
package com.daldevan.anxindainew.domain;

public class ZhaiQuanYRGData 
{
	/** ID **/
    private String BID;
    /**
     * This field and the next two have no doc comments and are stored as given.
     */
    private String BT;
    private String BM;
    private String ZP;
    /** 利率 **/
    private String IR;
    /** 状态 **/
    private String status;
    /**
     * Each row holds its own count string, with no check that rows agree.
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
    public String getBT() 
    {
        return BT;
    }
    public void setBT(String bt) 
    {
        BT = bt;
    }
    public String getBM() 
    {
        return BM;
    }
    public void setBM(String bm) 
    {
        BM = bm;
    }
    public String getZP() 
    {
        return ZP;
    }
    public void setZP(String zp) 
    {
        ZP = zp;
    }
    public String getIR() 
    {
        return IR;
    }
    public void setIR(String ir) 
    {
        IR = ir;
    }
}
