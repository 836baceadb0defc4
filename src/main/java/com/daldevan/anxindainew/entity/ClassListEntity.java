/*
 * Standalone response model (not a BaseEntity subclass) with its own errorNo, message and a data
 * object wrapping a list of entries. Both nested classes are static, so they can be created
 * without an outer instance.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

/**
 * Holds values exactly as set; no success check is made on errorNo, so callers decide how to read
 * it.
 */
public class ClassListEntity {

    private int errorNo;
    private String message;

    /**
     * Null until set; getData() can return null, and getData().getList() can also be null, so both
     * need checking before iteration.
     */
    private DataEntity data;

    public void setErrorNo(int errorNo) {
        this.errorNo = errorNo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getErrorNo() {
        return errorNo;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Static nested class, so a DataEntity can be created on its own, unlike the inner Data
     * classes used elsewhere in this package.
     */
    public static class DataEntity {
        private List<ListEntity> list;

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * One list entry; only id is numeric, and all other fields are strings or untyped objects.
         */
        public static class ListEntity {

            private int id;
            private String className;
            private String classjianjie;
            private String classDescrible;
            /**
             * state and ctime are typed Object, so their runtime type depends entirely on whatever
             * set them; callers must test the type before casting.
             */
            private Object state;
            private Object ctime;
            private String Image;
            private String jgImage;
            /**
             * PeopleCount is kept as a string, so any counting or comparison means parsing it
             * first, and a non-numeric value fails at that point, not here.
             */
            private String PeopleCount;
            private String DonationState;

            public void setId(int id) {
                this.id = id;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public void setClassjianjie(String classjianjie) {
                this.classjianjie = classjianjie;
            }

            public void setClassDescrible(String classDescrible) {
                this.classDescrible = classDescrible;
            }

            public void setState(Object state) {
                this.state = state;
            }

            public void setCtime(Object ctime) {
                this.ctime = ctime;
            }

            public void setImage(String Image) {
                this.Image = Image;
            }

            public void setJgImage(String jgImage) {
                this.jgImage = jgImage;
            }

            public void setPeopleCount(String PeopleCount) {
                this.PeopleCount = PeopleCount;
            }

            public void setDonationState(String DonationState) {
                this.DonationState = DonationState;
            }

            public int getId() {
                return id;
            }

            public String getClassName() {
                return className;
            }

            public String getClassjianjie() {
                return classjianjie;
            }

            public String getClassDescrible() {
                return classDescrible;
            }

            public Object getState() {
                return state;
            }

            public Object getCtime() {
                return ctime;
            }

            public String getImage() {
                return Image;
            }

            public String getJgImage() {
                return jgImage;
            }

            public String getPeopleCount() {
                return PeopleCount;
            }

            public String getDonationState() {
                return DonationState;
            }
        }
    }
}
