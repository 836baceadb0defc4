/*
 * Holds a double errorNo, a message and a nested Data of five doubles and one String, all with
 * plain accessors. Each getter returns exactly what its setter stored, and no rate or return value
 * is computed from another field.
 */
package com.daldevan.anxindainew.entity;

public class YuEShengXiEntity {
    /**
     * Held as a double, so a comparison such as getErrorNo() == 0 works through numeric widening.
     * An unset value reads 0.0, the same as an explicit 0.
     */
    private double errorNo;
    private String message;
    private Data data;

    public double getErrorNo() {
        return errorNo;
    }

    public void setErrorNo(double errorNo) {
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
     * Non-static inner class, so each Data is created through an enclosing YuEShengXiEntity.
     */
    public class Data{
        private double sevenDayReturnRates;
        private double returnPerTenThousand;
        /**
         * todayReutrn and totalReturn are stored independently, and nothing here adds today's
         * figure into the total.
         */
        private double todayReutrn;
        private double totalReturn;
        /**
         * Kept as raw text; no date parsing or format check happens here.
         */
        private String openDate;
        /**
         * A double rather than a boolean, so callers test it numerically; it reads 0.0 until set.
         */
        private double hasOpened;

        public double getSevenDayReturnRates() {
            return sevenDayReturnRates;
        }

        public void setSevenDayReturnRates(double sevenDayReturnRates) {
            this.sevenDayReturnRates = sevenDayReturnRates;
        }

        public double getReturnPerTenThousand() {
            return returnPerTenThousand;
        }

        public void setReturnPerTenThousand(double returnPerTenThousand) {
            this.returnPerTenThousand = returnPerTenThousand;
        }

        public double getTodayReutrn() {
            return todayReutrn;
        }

        public void setTodayReutrn(double todayReutrn) {
            this.todayReutrn = todayReutrn;
        }

        public double getTotalReturn() {
            return totalReturn;
        }

        public void setTotalReturn(double totalReturn) {
            this.totalReturn = totalReturn;
        }

        public String getOpenDate() {
            return openDate;
        }

        public void setOpenDate(String openDate) {
            this.openDate = openDate;
        }

        public double getHasOpened() {
            return hasOpened;
        }

        public void setHasOpened(double hasOpened) {
            this.hasOpened = hasOpened;
        }
    }
}
