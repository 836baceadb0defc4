/*
 * Holds a list answer: data carries loans rows and a totalCount kept as a string, which a caller
 * must parse before using it as a number.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class MyInvestEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Each loans row keeps every value, rates and amounts alike, as unparsed text, so
         * formatting and arithmetic are left to the caller.
         */
        private List<loans> loans;
        private String totalCount;

        public List<loans> getLoans() {
            return loans;
        }

        public String getTotalCount() {
            return totalCount;
        }
    }

    /**
     * Row type for Data.loans; with a reflective reader such as Gson only the field names must
     * match the JSON keys, so the class name can change but the field names can't.
     */
    public static class loans {
        private String addTime;
        private String borrowId;
        private String borrowerName;
        private String tender;
        private String interestRate;
        private String loanType;
        private String period;
        private String interest;

        public String getAddTime() {
            return addTime;
        }

        public String getBorrowId() {
            return borrowId;
        }

        public String getBorrowerName() {
            return borrowerName;
        }

        public String getTender() {
            return tender;
        }

        public String getInterestRate() {
            return interestRate;
        }

        public String getLoanType() {
            return loanType;
        }

        public String getPeriod() {
            return period;
        }

        public String getInterest() {
            return interest;
        }
    }
}
