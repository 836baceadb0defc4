/*
 * Holds an answer whose data gives money as a double but fee as a string, so the two need
 * different handling before any sum.
 */
package com.daldevan.anxindainew.entity;

public class TransferMoneyEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private double money;
        private String fee;

        public double getMoney() {
            return money;
        }

        public String getFee() {
            return fee;
        }
    }
}
