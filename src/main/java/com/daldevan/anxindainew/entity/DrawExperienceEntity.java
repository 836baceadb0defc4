/*
 * Parses a trial-money draw answer on the BaseEntity envelope, where data holds the drawn amount
 * as text.
 */
package com.daldevan.anxindainew.entity;

public class DrawExperienceEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}
