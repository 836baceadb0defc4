/*
 * Holds a nested answer: data has an int totalCount and a list of groups, each with date,
 * loanCount and loanMoney strings and its own list of loan rows. A loan row carries payDate,
 * borrowId, borrowTypeName, amount, benJin, liXi, jiaXi, fee, userType, leftAmount and periodInfo,
 * all as text. Only the innermost row type is Serializable, so a single row can go into a Bundle
 * or Intent extra while the outer types cannot.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class ReturnPlanEntity extends BaseJsonEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, unlike the string counts in ListBean, so it reads 0 when absent instead of null.
         */
        private int totalCount;
        private List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private List<LoanListBean> loanList;
            private String loanCount;
            private String loanMoney;
            private String date;

            public List<LoanListBean> getLoanList() {
                return loanList;
            }

            public String getLoanCount() {
                return loanCount;
            }

            public String getLoanMoney() {
                return loanMoney;
            }

            public String getDate() {
                return date;
            }

            /**
             * Serializable needs every field to be serializable too; all are String now, so any
             * new field must keep that true, and with no serialVersionUID declared, changing the
             * fields changes the default one.
             */
            public static class LoanListBean implements java.io.Serializable {
                private String payDate;
                private String borrowId;
                private String borrowTypeName;
                private String amount;
                private String benJin;
                private String liXi;
                private String jiaXi;
                private String fee;
                private String userType;
                private String leftAmount;
                private String periodInfo;

                public String getPayDate() {
                    return payDate;
                }

                public String getBorrowId() {
                    return borrowId;
                }

                public String getBorrowTypeName() {
                    return borrowTypeName;
                }

                public String getAmount() {
                    return amount;
                }

                public String getBenJin() {
                    return benJin;
                }

                public String getLiXi() {
                    return liXi;
                }

                public String getJiaXi() {
                    return jiaXi;
                }

                public String getFee() {
                    return fee;
                }

                public String getUserType() {
                    return userType;
                }

                public String getLeftAmount() {
                    return leftAmount;
                }

                public String getPeriodInfo() {
                    return periodInfo;
                }
            }
        }
    }
}
