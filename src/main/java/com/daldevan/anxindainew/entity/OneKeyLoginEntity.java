/*
 * Holds a login answer with the status fields of BaseJsonEntity and a data bean of userName, uid,
 * pwd and passLevel strings.
 */
package com.daldevan.anxindainew.entity;

public class OneKeyLoginEntity extends BaseJsonEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userName;
        /**
         * Keyed uid here, unlike userId in the other login answers, so the field name must stay
         * uid to match.
         */
        private String uid;
        private String pwd;
        private String passLevel;

        public String getUserName() {
            return userName;
        }

        public String getUid() {
            return uid;
        }

        public String getPwd() {
            return pwd;
        }

        public String getPassLevel() {
            return passLevel;
        }
    }
}
