/*
 * Extends BaseJsonEntity to carry a user's profile and money figures together in one static
 * DataEntity. It repeats the seven identity strings of the basic profile and adds userAvailable,
 * recevingMoney, chongZhi, bounsBlance, totalProfit and bankAccount as strings, total as a double
 * and interestRiseOpened as an int. Because the types are mixed, callers get total ready as a
 * number but must parse the string amounts before arithmetic.
 */
package com.daldevan.anxindainew.newentity;

import com.daldevan.anxindainew.entity.BaseJsonEntity;

public class GetUserInfoMoneyEntity extends BaseJsonEntity {

    /**
     * Null until setData is called, so getData().getX() on an unfilled entity throws a
     * NullPointerException.
     */
    private DataEntity data;

    /**
     * setData swaps the whole DataEntity reference; it does not merge fields into the existing
     * one.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Static nested, so it can be built without a GetUserInfoMoneyEntity instance.
     */
    public static class DataEntity {

        private String userName;
        private String userVip;
        private String idcard;
        private String realName;
        private String telphone;
        private String photo;
        private String passLevel;
        /**
         * The string amounts from here on are kept as text, so a value such as "12.50" keeps its
         * formatting but must be parsed before comparing or summing, and each reads null until
         * set.
         */
        private String userAvailable;
        private String recevingMoney;
        /**
         * total is the only amount held as a double: it defaults to 0.0 when unset and can be
         * formatted without parsing, while the string amounts beside it default to null.
         */
        private double total;
        private String chongZhi;
        private String bounsBlance;
        /**
         * A primitive int, so it reads 0 when never set; the meaning of its values is decided by
         * the code that reads it.
         */
        private int interestRiseOpened;
        private String totalProfit;
        /**
         * bankAccount is stored exactly as given; its setter does no masking, trimming or
         * validation.
         */
        private String bankAccount;

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserVip(String userVip) {
            this.userVip = userVip;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setPassLevel(String passLevel) {
            this.passLevel = passLevel;
        }

        public void setUserAvailable(String userAvailable) {
            this.userAvailable = userAvailable;
        }

        public void setRecevingMoney(String recevingMoney) {
            this.recevingMoney = recevingMoney;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public void setChongZhi(String chongZhi) {
            this.chongZhi = chongZhi;
        }

        public void setBounsBlance(String bounsBlance) {
            this.bounsBlance = bounsBlance;
        }

        public void setInterestRiseOpened(int interestRiseOpened) {
            this.interestRiseOpened = interestRiseOpened;
        }

        public void setTotalProfit(String totalProfit) {
            this.totalProfit = totalProfit;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserVip() {
            return userVip;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getRealName() {
            return realName;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPassLevel() {
            return passLevel;
        }

        public String getUserAvailable() {
            return userAvailable;
        }

        public String getRecevingMoney() {
            return recevingMoney;
        }

        public double getTotal() {
            return total;
        }

        public String getChongZhi() {
            return chongZhi;
        }

        public String getBounsBlance() {
            return bounsBlance;
        }

        public int getInterestRiseOpened() {
            return interestRiseOpened;
        }

        public String getTotalProfit() {
            return totalProfit;
        }
    }
}
