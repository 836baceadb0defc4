/*
 * Response model that adds, on top of whatever BaseEntity carries, a Data object of eight int
 * flags, one per account check or step. Unset flags stay 0.
 */
package com.daldevan.anxindainew.entity;

/**
 * 验证认证权限
 */
public class AttesOrderEntity extends BaseEntity {

    /**
     * Null until set; callers must check it before reading any flag.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is an inner (non-static) class, so creating one directly in Java needs an enclosing
     * AttesOrderEntity instance.
     */
    public class Data {

        /**
         * Plain int fields: a missing value reads as 0, which cannot be told apart from an
         * explicit 0.
         */
        private int IdCard;
        private int Email;
        private int Mobile;
        private int SafeQuestion;
        private int Charged;
        private int bank;
        private int newbieExperience;
        private int Invested;

        public int getIdCard() {
            return IdCard;
        }

        public void setIdCard(int idCard) {
            IdCard = idCard;
        }

        public int getEmail() {
            return Email;
        }

        public void setEmail(int email) {
            Email = email;
        }

        public int getMobile() {
            return Mobile;
        }

        public void setMobile(int mobile) {
            Mobile = mobile;
        }

        public int getSafeQuestion() {
            return SafeQuestion;
        }

        public void setSafeQuestion(int safeQuestion) {
            SafeQuestion = safeQuestion;
        }

        public int getCharged() {
            return Charged;
        }

        public void setCharged(int charged) {
            Charged = charged;
        }

        public int getBank() {
            return bank;
        }

        public void setBank(int bank) {
            this.bank = bank;
        }

        public int getNewbieExperience() {
            return newbieExperience;
        }

        public void setNewbieExperience(int newbieExperience) {
            this.newbieExperience = newbieExperience;
        }

        public int getInvested() {
            return Invested;
        }

        public void setInvested(int invested) {
            Invested = invested;
        }

    }
}
