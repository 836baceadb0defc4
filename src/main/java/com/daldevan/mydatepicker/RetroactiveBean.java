/*
 * Collects, through chainable setters, the facts for deciding whether a chosen day may be signed
 * with a retroactive card, then ifCanUseRetroactiveCard applies the decision. Every relevant field
 * should be set first; unset ints read 0 and flags false. Inside the five-day window it returns
 * true only when at least one card is held; with none it shows a purchase dialog and returns
 * false.
 */
package com.daldevan.mydatepicker;

import android.content.Context;

import unnamed.IosDialog;

public class RetroactiveBean {
    private int retroactiveCardNum;//补签卡
    private int todayNum;//今天的数字
    private int selectDayNum;//点击的日期
    private int monthDaysNum;//当月总天数
    /**
     * Maximum distance in days between today and the selected day; distances 1 to 5 qualify.
     */
    private final int canRetroactiveNum = 5;//能补签的最多天数
    private boolean isSigned;//是否已经签过到
    private boolean hasCurrentDay;
    private boolean isCurrentDay;

    public RetroactiveBean(){

    }

    public int getRetroactiveCardNum() {
        return retroactiveCardNum;
    }

    public RetroactiveBean setRetroactiveCardNum(int retroactiveCardNum) {
        this.retroactiveCardNum = retroactiveCardNum;
        return this;
    }

    public int getTodayNum() {
        return todayNum;
    }

    public RetroactiveBean setTodayNum(int todayNum) {
        this.todayNum = todayNum;
        return this;
    }

    public int getSelectDayNum() {
        return selectDayNum;
    }

    public RetroactiveBean setSelectDayNum(int selectDayNum) {
        this.selectDayNum = selectDayNum;
        return this;
    }

    public int getMonthDaysNum() {
        return monthDaysNum;
    }

    public RetroactiveBean setMonthDaysNum(int monthDaysNum) {
        this.monthDaysNum = monthDaysNum;
        return this;
    }

    public boolean isSigned() {
        return isSigned;
    }

    public RetroactiveBean setSigned(boolean signed) {
        isSigned = signed;
        return this;
    }

    public boolean isHasCurrentDay() {
        return hasCurrentDay;
    }

    public RetroactiveBean setHasCurrentDay(boolean hasCurrentDay) {
        this.hasCurrentDay = hasCurrentDay;
        return this;
    }

    public boolean isCurrentDay() {
        return isCurrentDay;
    }

    public RetroactiveBean setCurrentDay(boolean currentDay) {
        isCurrentDay = currentDay;
        return this;
    }

    /**
     * 是否能使用补签卡
     */
    public boolean ifCanUseRetroactiveCard(Context context, IosDialog.DialogCallback callback){
        // Rejects signed days always, and today or future days only when today lies in this month,
        // since only then are the day numbers directly comparable.
        if (isSigned||(hasCurrentDay&&isCurrentDay)||(hasCurrentDay&&selectDayNum>todayNum)){//如果已经签到或者选择了当天或者选择的日期大于当前日期返回错误狀態
            return false;
        }

        if (!hasCurrentDay) {//本月没有本日
            // Across a month boundary: todayNum 2, monthDaysNum 31, selectDayNum 29 gives 2 + 2 =
            // 4, inside the window; selectDayNum 27 gives 6 and falls out without a dialog.
            if (todayNum + (monthDaysNum - selectDayNum) <= canRetroactiveNum && todayNum + (monthDaysNum - selectDayNum) > 0) {//在可补签的天数内
                if (retroactiveCardNum > 0) {
                    return true;
                } else {
                    // With no card left, the dialog hands the user's choice to the caller's
                    // callback, and control falls through to return false.
                    IosDialog.showCustom(context, "提示", "您还没有补签卡，去金币商城兑换吧！ ", "购买", "取消", callback, false);
                }
            }
        } else {
            // Same month: todayNum 10 and selectDayNum 6 gives 4, allowed; selectDayNum 4 gives 6
            // and returns false without a dialog.
            if (todayNum - selectDayNum <= canRetroactiveNum && todayNum - selectDayNum > 0) {
                if (retroactiveCardNum > 0) {
                    return true;
                } else {
                    IosDialog.showCustom(context, "提示", "您还没有补签卡，去金币商城兑换吧！ ", "购买", "取消", callback, false);
                }
            }
        }
        // Reached for out-of-window days without any dialog, and for in-window days without a card
        // after the dialog is shown.
        return false;
    }
}
