/*
 * Parses the recharge-page answer on the BaseEntity envelope: whether a bank card is bound, its
 * account and bank name, and the single and daily limits.
 */
package com.daldevan.anxindainew.entity;

public class ChargeInfoEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * An int flag, so an absent key reads 0 and callers compare it numerically.
         */
        private int hasBank;
        private String account;
        private String bankName;
        /**
         * Both limits are strings and need parsing before they are compared with an amount.
         */
        private String singleLimit;
        private String dailyLimit;

        public int getHasBank() {
            return hasBank;
        }

        public String getAccount() {
            return account;
        }

        public String getBankName() {
            return bankName;
        }

        public String getSingleLimit() {
            return singleLimit;
        }

        public String getDailyLimit() {
            return dailyLimit;
        }
    }
}
