/*
 * Standalone response model with errorNo, message and a data object. The data object holds a user
 * image, a count and an amount as strings, plus a list of per-item entries. Both nested classes
 * are static and only store and return values.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

/**
 * No field is checked on set; errorNo and message are returned exactly as stored.
 */
public class GetUserWealListEntity {

    private int errorNo;
    private String message;

    /**
     * Null until set; getData() and then getData().getList() both need null checks before use.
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
     * Static nested class, so it can be created without a GetUserWealListEntity instance.
     */
    public static class DataEntity {
        private String userImg;
        /**
         * myWealCount and myWealAmount are strings, not numbers, so any arithmetic or sorting
         * needs parsing first, and a non-numeric value only fails at that point.
         */
        private String myWealCount;
        private String myWealAmount;

        /**
         * The summary fields are not computed from this list; for example, myWealCount need not
         * equal list.size().
         */
        private List<ListEntity> list;

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public void setMyWealCount(String myWealCount) {
            this.myWealCount = myWealCount;
        }

        public void setMyWealAmount(String myWealAmount) {
            this.myWealAmount = myWealAmount;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public String getUserImg() {
            return userImg;
        }

        public String getMyWealCount() {
            return myWealCount;
        }

        public String getMyWealAmount() {
            return myWealAmount;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * One list entry whose eight fields are all strings, including id and wealAmount.
         */
        public static class ListEntity {
            /**
             * id is a string here, so it compares by text, not by number: "10" sorts before "9".
             */
            private String id;
            private String wealTime;
            private String wealAmount;
            private String img;
            private String className;
            private String address;
            private String jianJie;
            private String proName;

            public void setId(String id) {
                this.id = id;
            }

            public void setWealTime(String wealTime) {
                this.wealTime = wealTime;
            }

            public void setWealAmount(String wealAmount) {
                this.wealAmount = wealAmount;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setJianJie(String jianJie) {
                this.jianJie = jianJie;
            }

            public void setProName(String proName) {
                this.proName = proName;
            }

            public String getId() {
                return id;
            }

            public String getWealTime() {
                return wealTime;
            }

            public String getWealAmount() {
                return wealAmount;
            }

            public String getImg() {
                return img;
            }

            public String getClassName() {
                return className;
            }

            public String getAddress() {
                return address;
            }

            public String getJianJie() {
                return jianJie;
            }

            public String getProName() {
                return proName;
            }
        }
    }
}
