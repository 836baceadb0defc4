/*
 * Holds one month and the earnings for it, both as strings passed through unchanged, which lets a
 * list of these describe earnings month by month.
 */
package com.daldevan.anxindainew.domain;

public class ShouYiData 
{
	/** 月份 **/
    private String yuefen;
    /** 当前月的收益 **/
    private String shouyi;

    public String getYuefen() 
    {
        return yuefen;
    }

    public void setYuefen(String yuefen) 
    {
        this.yuefen = yuefen;
    }

    public String getShouyi() 
    {
        return shouyi;
    }

    public void setShouyi(String shouyi) 
    {
        this.shouyi = shouyi;
    }

}
