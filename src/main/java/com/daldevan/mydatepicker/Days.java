/*
 * One calendar cell: date text plus sign and current-day flags. The constructor sets only the
 * date, leaving both flags false and Weeks null.
 */
package com.daldevan.mydatepicker;

public class Days {
    private String Date; //日期
    private String Weeks;//星期几
    private boolean IsSign;//是否签到
    private boolean IsCurr;//是否当天
    public Days(String Date) {
        this.Date = Date;
    }
    public String getDate() {
        return Date;
    }
    public String getWeeks() {
        return Weeks;
    }
    public boolean getIsSign() {return IsSign;}
    public boolean getIsCurr() {return IsCurr;}
}
