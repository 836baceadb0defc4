/*
 * Parses the bound-bank-card answer on the BaseEntity envelope: the bank name, account, bank image
 * and a cancel flag.
 */
package com.daldevan.anxindainew.entity;

public class BankManagerInfoEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * An int rather than a boolean, so it is compared as a number, and an absent key reads 0.
         */
        private int canCancelBankCard;
        private String bankName;
        private String account;
        private String bankImg;

        public int getCanCancelBankCard() {
            return canCancelBankCard;
        }

        public String getBankName() {
            return bankName;
        }

        public String getAccount() {
            return account;
        }

        public String getBankImg() {
            return bankImg;
        }
    }
}
