/*
 * Holds one carousel entry of id, image, type and title, all as strings passed through unchanged,
 * with no validation of the image address or the type.
 */
package com.daldevan.anxindainew.domain;

public class TopViewData 
{
	/** 文章或标的Id **/
    private String focusid;
    /** 轮播图片地址 **/
    private String focusimg;
    /** 文章或标的类型 **/
    private String focustype;
    /** 轮播图片标题 **/
    private String focustitle;

    public String getFocusid() 
    {
        return focusid;
    }
    public void setFocusid(String focusid) 
    {
        this.focusid = focusid;
    }
    public String getFocusimg() 
    {
        return focusimg;
    }
    public void setFocusimg(String focusimg) 
    {
        this.focusimg = focusimg;
    }
    /**
     * The type is a raw string with no check against known values here, so a reader deciding
     * between article and bid must compare the text itself.
     */
    public String getFocustype() 
    {
        return focustype;
    }
    public void setFocustype(String focustype) 
    {
        this.focustype = focustype;
    }
    public String getFocustitle() 
    {
        return focustitle;
    }
    public void setFocustitle(String focustitle) 
    {
        this.focustitle = focustitle;
    }

}
