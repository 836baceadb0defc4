/*
 * Holds an int errorNo, a message and a UserAuthData payload with eight fields: seven ints and one
 * String. UserAuthData is a static nested class. Unlike the inner Data classes of the sibling
 * entities, it can be created with new UserAuthEntrty.UserAuthData() without an enclosing
 * instance.
 */
package com.daldevan.anxindainew.entity;

public class UserAuthEntrty {

    /**
     * An int starts at 0, so a missing errorNo cannot be told apart from an explicit 0.
     */
    private int errorNo;
    private String message;
    private UserAuthData data;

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

    public UserAuthData getData() {
        return data;
    }

    public void setData(UserAuthData data) {
        this.data = data;
    }

    /**
     * Static nested class, so it holds no reference to an outer UserAuthEntrty and can be built
     * and reused on its own.
     */
    public static class UserAuthData {

        /**
         * IdCard, Email, Mobile, SafeQuestion, Charged and Invested start with capitals, so bean
         * introspection reports them as idCard, email, mobile and so on. Each is an int that reads
         * 0 until set.
         */
        private int IdCard;
        private int Email;
        private int Mobile;
        private int SafeQuestion;
        /**
         * bank is the only String here, so when unset it reads null rather than 0.
         */
        private String bank;
        private int Charged;
        private int Invested;
        private int newbieExperience;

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

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public int getCharged() {
            return Charged;
        }

        public void setCharged(int charged) {
            Charged = charged;
        }

        public int getInvested() {
            return Invested;
        }

        public void setInvested(int invested) {
            Invested = invested;
        }

        public int getNewbieExperience() {
            return newbieExperience;
        }

        public void setNewbieExperience(int newbieExperience) {
            this.newbieExperience = newbieExperience;
        }
    }
}
