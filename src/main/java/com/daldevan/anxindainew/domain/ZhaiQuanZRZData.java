/*
 * Holds one row of an in-transfer debt list as strings: the same id, undocumented fields, status
 * and row count as ZhaiQuanYZRData, plus TP. Each value passes through plain getters and setters
 * unchanged, and since the two classes share no superclass, a field added to one is not added to
 * the other.
 */
package com.daldevan.anxindainew.domain;

/**
 * 转让中债权数据.
 */
public class ZhaiQuanZRZData 
{
	/** ID **/
    private String BID;
    private String BA;
    private String BB;
    private String PS;
    private String ST;
    private String ET;
    private String ZP;
    /** 状态 **/
    private String status;
    /**
     * Each row keeps its own count string, and no value is checked against another row.
     */
    private String rowcount;
    /**
     * TP appears in this class and not in ZhaiQuanYZRData, which is the only field difference
     * between the two.
     */
    private String TP;

    public String getTP() 
    {
        return TP;
    }
    public void setTP(String tp) 
    {
        TP = tp;
    }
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
