/*
 * Serves only as a namespace for the row types; the outer class has no fields of its own.
 */
package com.daldevan.anxindainew.entity;

public class FrozenInfoEntity {
    /**
     * Static, so rows can be created without an outer instance; DrawList inherits all three fields
     * and their getters.
     */
    public static class LoanList {
        private String name;
        private String addtime;
        private String amount;

        public String getName() {
            return name;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getAmount() {
            return amount;
        }
    }

    /** A frozen withdrawal: the same fields as a frozen bid. */
    public static class DrawList extends LoanList {
    }
}
