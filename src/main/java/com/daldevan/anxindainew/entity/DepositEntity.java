/*
 * Custody-status response model: on top of BaseEntity it adds a Data object whose five status
 * values are all plain strings.
 */
package com.daldevan.anxindainew.entity;

/**
 *存管
 *
 */
public class DepositEntity extends BaseEntity {

    /**
     * Null until set, so getData() must be checked before reading any status.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Inner (non-static) class, so creating a Data directly needs an enclosing DepositEntity.
     */
    public class Data {

        private String IdCard;
        private String Email;
        private String Mobile;
        /**
         * Stored as a string rather than a boolean, so callers compare exact text; a null or
         * differently spelled value simply fails the comparison.
         */
        private String hasPayed;
        private String IsCunGuan;//是否已存管

        public String getIsCunGuan() {
            return IsCunGuan;
        }

        public void setIsCunGuan(String isCunGuan) {
            IsCunGuan = isCunGuan;
        }

        public String getHasPayed() {
            return hasPayed;
        }

        public void setHasPayed(String hasPayed) {
            this.hasPayed = hasPayed;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getIdCard() {
            return IdCard;
        }

        public void setIdCard(String idCard) {
            IdCard = idCard;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }
    }
}
