/*
 * Parses a fee answer into a Data object holding amount, benxi and fee as text; with no envelope,
 * no errorNo is kept.
 */
package com.daldevan.anxindainew.entity;

public class GetBorrowFeeInfoEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String amount;
        private String benxi;
        private String fee;

        public String getAmount() {
            return amount;
        }

        public String getBenxi() {
            return benxi;
        }

        public String getFee() {
            return fee;
        }
    }
}
