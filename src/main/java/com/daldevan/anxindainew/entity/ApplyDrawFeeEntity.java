/*
 * Adds to BaseEntity a Data holding a single fees string; getData returns null if data was never
 * filled.
 */
package com.daldevan.anxindainew.entity;

public class ApplyDrawFeeEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String fees;

        public String getFees() {
            return fees;
        }
    }
}
