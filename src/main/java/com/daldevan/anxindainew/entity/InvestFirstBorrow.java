/*
 * Holds a numeric error code, a message and a DataBean with counts, int flags and a list of
 * ListData rows. DataBean and ListData are static nested classes, so they can be created without
 * an outer instance, unlike the inner classes in the sibling entities. Primitive int fields read 0
 * until set, while every string and the list read null, so a missing list differs from an empty
 * one. Rows carry rates, periods and amounts as strings.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class InvestFirstBorrow {

    private DataBean data;
    /**
     * errorNo is an int here, unlike the string errorNo in other holders, so it compares with ==
     * and reads 0 when never set.
     */
    private int errorNo;
    private String message;

    public int getErrorNo() {
        return errorNo;
    }

    public void setErrorNo(int errorNo) {
        this.errorNo = errorNo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * isPayed, isInvested and canLoan are ints, not booleans. This class gives no meaning to
         * any value, and 0 is also what an unset field reads.
         */
        private int isPayed;
        private int diyaCount;
        private int isInvested;
        private int canLoan;
        /**
         * The three counts are plain ints with no sum field. Any total of them is computed by the
         * caller and is not checked against totalCount.
         */
        private int zhaiQuanCount;
        private int zhouZhuanCount;
        /**
         * list may be null, so callers that iterate need a null check. getList returns the stored
         * reference directly, and changes made through it alter this DataBean's list.
         */
        private List<ListData> list;
        /**
         * totalCount has a getter, but no setter is declared, so none of these methods changes it
         * from 0. Its value is independent of list.size().
         */
        private int totalCount;
        
        public int getIsPayed() {
			return isPayed;
		}

		public void setIsPayed(int isPayed) {
			this.isPayed = isPayed;
		}

		public int getZhouZhuanCount() {
			return zhouZhuanCount;
		}

		public void setZhouZhuanCount(int zhouZhuanCount) {
			this.zhouZhuanCount = zhouZhuanCount;
		}

		public int getDiyaCount() {
            return diyaCount;
        }

        public void setDiyaCount(int diyaCount) {
            this.diyaCount = diyaCount;
        }
        
        

        public int getZhaiQuanCount() {
			return zhaiQuanCount;
		}

		public void setZhaiQuanCount(int zhaiQuanCount) {
			this.zhaiQuanCount = zhaiQuanCount;
		}

		public int getIsInvested() {
            return isInvested;
        }

        public void setIsInvested(int isInvested) {
            this.isInvested = isInvested;
        }

        public int getCanLoan() {
            return canLoan;
        }

        public void setCanLoan(int canLoan) {
            this.canLoan = canLoan;
        }

        public List<ListData> getList() {
            return list;
        }

        public void setList(List<ListData> list) {
            this.list = list;
        }

        public int getTotalCount() {
            return totalCount;
        }

        /**
         * Each ListData is one row of the list. period pairs with periodType and period2 with
         * periodType2. periodName and interestName are separate text, and nothing here builds them
         * from the numeric fields.
         */
        public static class ListData {

            private String interestrates;
            private String borrowkindId;
            private String borrowkind;
            private String id;
            private String description;
            /**
             * interestIncrease is kept apart from interestrates, and nothing here adds them. Any
             * total of the two is computed by the caller after parsing both; for example, "8" and
             * "1" give 9.
             */
            private String interestIncrease;
            private String period;
            private String periodType;
            private String period2;
            private String periodType2;
            private String periodName;
            private String interestName;
            private String jindu;
            private String amount;
            /**
             * unitAmount and unitAmountName are stored independently, so changing the amount
             * leaves its name text as it was.
             */
            private String unitAmount;
            private String unitAmountName;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getInterestrates() {
                return interestrates;
            }

            public void setInterestrates(String interestrates) {
                this.interestrates = interestrates;
            }

            public String getInterestIncrease() {
                return interestIncrease;
            }

            public void setInterestIncrease(String interestIncrease) {
                this.interestIncrease = interestIncrease;
            }

            public String getBorrowkindId() {
                return borrowkindId;
            }

            public void setBorrowkindId(String borrowkindId) {
                this.borrowkindId = borrowkindId;
            }

            public String getBorrowkind() {
                return borrowkind;
            }

            public void setBorrowkind(String borrowkind) {
                this.borrowkind = borrowkind;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public String getPeriodType() {
                return periodType;
            }

            public void setPeriodType(String periodType) {
                this.periodType = periodType;
            }

            public String getPeriod2() {
                return period2;
            }

            public void setPeriod2(String period2) {
                this.period2 = period2;
            }

            public String getPeriodType2() {
                return periodType2;
            }

            public void setPeriodType2(String periodType2) {
                this.periodType2 = periodType2;
            }

            public String getPeriodName() {
                return periodName;
            }

            public void setPeriodName(String periodName) {
                this.periodName = periodName;
            }

            public String getInterestName() {
                return interestName;
            }

            public void setInterestName(String interestName) {
                this.interestName = interestName;
            }

            public String getJindu() {
                return jindu;
            }

            public void setJindu(String jindu) {
                this.jindu = jindu;
            }

            public String getUnitAmount() {
                return unitAmount;
            }

            public void setUnitAmount(String unitAmount) {
                this.unitAmount = unitAmount;
            }

            public String getUnitAmountName() {
                return unitAmountName;
            }

            public void setUnitAmountName(String unitAmountName) {
                this.unitAmountName = unitAmountName;
            }
        }
    }
}
