package com.daldevan.mydatepicker;

/**
 * Each method returns a colour as a packed int, and a subclass supplies the whole palette.
 */
public abstract class DPTheme {
    public abstract int colorBG();            //背景色

    public abstract int colorBGCircle();            //圆形背景色

    public abstract int colorTitleBG();            //头部背景
    public abstract int colorTitle();            //头部文字颜色

    public abstract int colorF();             //农历颜色
    public abstract int colorG();             //公历颜色

    public abstract int colorToday();      //当天 非节日 非周末颜色

    public abstract int colorHoliday();          //国定假日
    public abstract int colorWeekend();          //周末颜色

}
