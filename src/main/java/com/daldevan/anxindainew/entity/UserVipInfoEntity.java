/*
 * Holds an int errorNo, a message and a nested Data with twelve fields: ten Strings and two ints.
 * Every accessor stores or returns its field directly, with no parsing, validation or derived
 * value. Fees, dates and states therefore arrive as text and stay text, and a numeric check
 * requires parsing by the caller.
 */
package com.daldevan.anxindainew.entity;

public class UserVipInfoEntity {

    /**
     * An int defaults to 0, so an absent errorNo and an explicit 0 look the same.
     */
    private int errorNo;
    private String message;
    private Data data;

    public int getErrorNo() {
        return errorNo;
    }

    public void setErrorNo(int errorNo) {
        this.errorNo = errorNo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each Data holds a reference to its enclosing UserVipInfoEntity
     * and must be built through one.
     */
    public class Data {

        /**
         * An int, so the day count arrives whole. Nothing here keeps it consistent with
         * vipEndTime, which is held separately as text.
         */
        private int vipEndDays;
        private String available;
        private String vipType;
        /**
         * All fee fields, including the save fees, are Strings. A caller comparing yearFee with
         * twelve times monthFee must parse both first, for example 120 against 12 × 10.
         */
        private String monthFee;
        private String vipEndTime;
        private String vipState;
        private String yearFee;
        private String yearSaveFee;
        private String halfYearFee;
        private String halfYearSaveFee;
        private String vipName;

        /**
         * An int flag that reads 0 until set; its other values are not interpreted here.
         */
        private int canApplyCaifu;

        /**
         * Returns the stored reference; null means the name was never set.
         */
        public String getVipName() {
            return vipName;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }

        public int getCanApplyCaifu() {
            return canApplyCaifu;
        }

        public void setCanApplyCaifu(int canApplyCaifu) {
            this.canApplyCaifu = canApplyCaifu;
        }

        public int getVipEndDays() {
            return vipEndDays;
        }

        public void setVipEndDays(int vipEndDays) {
            this.vipEndDays = vipEndDays;
        }

        public String getAvailable() {
            return available;
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        public String getHalfYearFee() {
            return halfYearFee;
        }

        public void setHalfYearFee(String halfYearFee) {
            this.halfYearFee = halfYearFee;
        }

        public String getHalfYearSaveFee() {
            return halfYearSaveFee;
        }

        public void setHalfYearSaveFee(String halfYearSaveFee) {
            this.halfYearSaveFee = halfYearSaveFee;
        }

        public String getMonthFee() {
            return monthFee;
        }

        public void setMonthFee(String monthFee) {
            this.monthFee = monthFee;
        }

        public String getVipEndTime() {
            return vipEndTime;
        }

        public void setVipEndTime(String vipEndTime) {
            this.vipEndTime = vipEndTime;
        }

        public String getVipState() {
            return vipState;
        }

        public void setVipState(String vipState) {
            this.vipState = vipState;
        }

        public String getVipType() {
            return vipType;
        }

        public void setVipType(String vipType) {
            this.vipType = vipType;
        }

        public String getYearFee() {
            return yearFee;
        }

        public void setYearFee(String yearFee) {
            this.yearFee = yearFee;
        }

        public String getYearSaveFee() {
            return yearSaveFee;
        }

        public void setYearSaveFee(String yearSaveFee) {
            this.yearSaveFee = yearSaveFee;
        }
    }
}
