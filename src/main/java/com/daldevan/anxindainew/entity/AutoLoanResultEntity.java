/*
 * Parses the answer to an automatic-loan request: on success, data carries only the new orderId,
 * which stays null if absent.
 */
package com.daldevan.anxindainew.entity;

public class AutoLoanResultEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
