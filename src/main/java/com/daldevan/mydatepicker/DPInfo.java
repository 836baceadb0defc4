/*
 * Plain holder of flags and two strings describing one day cell, with public fields read and
 * written directly; nothing here sets defaults, so every flag starts false and both strings null.
 */
package com.daldevan.mydatepicker;

public class DPInfo {
    public boolean isFestival;              //是否公历节日
    public boolean isSolarTerms;        //是否24节气
    public boolean isDeferred;              //是否假期顺延 情人节顺延等
    public boolean isHoliday;              //是否节假日-春节、元宵 劳动节等
    public boolean isToday;                     //是否当天
    public boolean isWeekend;                     //是否周末
    public String strG;
    public String strF;
    public boolean isDecorT;

    public boolean isDecorR;
    public boolean isDecorL;
    public boolean isDecorTL;
    public boolean isDecorTR;
    public boolean isDecorBG;
}
