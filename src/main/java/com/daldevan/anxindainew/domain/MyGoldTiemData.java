/*
 * Holds the total page count and total record count of a paged list as strings, exactly as given,
 * so callers must parse them before any paging arithmetic.
 */
package com.daldevan.anxindainew.domain;

public class MyGoldTiemData 
{
	/** 列表的总页数 **/
    private String pagecount;
    /** 列表的总记录数目 **/
    private String logcount;

    public String getLogcount() 
    {
        return logcount;
    }
    public void setLogcount(String logcount) 
    {
        this.logcount = logcount;
    }
    public String getPagecount() 
    {
        return pagecount;
    }
    public void setPagecount(String pagecount) 
    {
        this.pagecount = pagecount;
    }

}
