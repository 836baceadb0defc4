/*
 * Wraps a payload of twelve text fields in a nested Data object reached through getData and
 * setData. The fields form three parallel groups, mobile, realName and recharge, and each group
 * has the same four slots in the same order: Count, Method, Button and Finish. Code written for
 * one group can serve the others by swapping accessors. Every value is a String that is stored and
 * returned as given, with null meaning it was never set.
 */
package com.daldevan.anxindainew.entity;

public class PromptEntity extends BaseEntity{
    /**
     * Null until setData runs, so reading a field through getData() needs a null check first.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class: each Data keeps a reference to its enclosing PromptEntity and must
     * be constructed through one.
     */
    public class Data{
        /**
         * Held as text even though the name suggests a number, so a caller that needs arithmetic
         * must parse it, for example Integer.parseInt on "2", and must handle a null or
         * non-numeric value on its own.
         */
        private String mobileCount;
        private String mobileMethod;
        private String mobileButton;
        private String mobileFinish;

        /**
         * Second group, with the same four slots in the same order as the mobile group.
         */
        private String realNameCount;
        private String realNameMethod;
        private String realNameButton;
        private String realNameFinish;

        /**
         * Third group, again with the same four slots in the same order.
         */
        private String rechargeCount;
        private String rechargeMethod;
        private String rechargeButton;
        private String rechargeFinish;

        /**
         * Returns the stored reference unchanged; null is never replaced by a default text, here
         * or in any other getter of this class.
         */
        public String getMobileCount() {
            return mobileCount;
        }

        public void setMobileCount(String mobileCount) {
            this.mobileCount = mobileCount;
        }

        public String getMobileMethod() {
            return mobileMethod;
        }

        public void setMobileMethod(String mobileMethod) {
            this.mobileMethod = mobileMethod;
        }

        public String getMobileButton() {
            return mobileButton;
        }

        public void setMobileButton(String mobileButton) {
            this.mobileButton = mobileButton;
        }

        public String getMobileFinish() {
            return mobileFinish;
        }

        public void setMobileFinish(String mobileFinish) {
            this.mobileFinish = mobileFinish;
        }

        public String getRealNameCount() {
            return realNameCount;
        }

        public void setRealNameCount(String realNameCount) {
            this.realNameCount = realNameCount;
        }

        public String getRealNameMethod() {
            return realNameMethod;
        }

        public void setRealNameMethod(String realNameMethod) {
            this.realNameMethod = realNameMethod;
        }

        public String getRealNameButton() {
            return realNameButton;
        }

        public void setRealNameButton(String realNameButton) {
            this.realNameButton = realNameButton;
        }

        public String getRealNameFinish() {
            return realNameFinish;
        }

        public void setRealNameFinish(String realNameFinish) {
            this.realNameFinish = realNameFinish;
        }

        public String getRechargeCount() {
            return rechargeCount;
        }

        public void setRechargeCount(String rechargeCount) {
            this.rechargeCount = rechargeCount;
        }

        public String getRechargeMethod() {
            return rechargeMethod;
        }

        public void setRechargeMethod(String rechargeMethod) {
            this.rechargeMethod = rechargeMethod;
        }

        public String getRechargeButton() {
            return rechargeButton;
        }

        public void setRechargeButton(String rechargeButton) {
            this.rechargeButton = rechargeButton;
        }

        public String getRechargeFinish() {
            return rechargeFinish;
        }

        public void setRechargeFinish(String rechargeFinish) {
            this.rechargeFinish = rechargeFinish;
        }
    }
}
