/*
 * Parses a bank-card answer into a Data object with the apply state, a remark, the account and the
 * bank name, all kept as text.
 */
package com.daldevan.anxindainew.entity;

/**
 * Extends no envelope class, so errorNo and message are not kept even if the server sends them.
 */
public class BankInfoEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String applyState;
        private String remark;
        private String bankAccount;
        private String bankGeneralName;

        public String getApplyState() {
            return applyState;
        }

        public String getRemark() {
            return remark;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public String getBankGeneralName() {
            return bankGeneralName;
        }
    }
}
