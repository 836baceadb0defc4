/*
 * Standalone response model with errorNo, message and a data object wrapping a list of project
 * entries. Each entry mixes int fields (row number, id, target, state code) with string fields for
 * text, images, times and progress. Both nested classes are static and only store and return
 * values.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class GetWealListEntity {

    private int errorNo;
    private String message;
    /**
     * Null until set; getData() and getData().getList() each need a null check before iterating.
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
     * Static nested class, so it can be created on its own without an outer instance.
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
         * One project entry; nothing here relates one field to another, and each value is stored
         * exactly as given.
         */
        public static class ListEntity {
            /**
             * rownum and id are separate ints; neither is assigned or checked here, and both
             * default to 0 when never set.
             */
            private int rownum;
            private String proName;
            private String proJianjie;
            private int id;
            private String img;
            private String img2;
            /**
             * raiseTarget is an int, so it cannot hold a fractional amount, while wealAmount is a
             * string; comparing the two means parsing wealAmount first.
             */
            private int raiseTarget;
            /**
             * Start, end and creation times are plain strings with no parsing, so their format is
             * whatever was set, and ordering them means parsing.
             */
            private String putStartTime;
            private String putEndTime;
            /**
             * Under JavaBeans naming, getCTime/setCTime describe a property named "CTime", not
             * "cTime", because a name whose first two letters are capitals keeps its case. Tools
             * that map by field name see "cTime" instead.
             */
            private String cTime;
            private String proaddress;
            /**
             * proState (int) and stateName (string) are stored independently, so nothing here
             * keeps the code and its text consistent.
             */
            private int proState;
            /**
             * jindu is kept as a string, so any numeric use needs parsing first.
             */
            private String jindu;
            private String wealAmount;
            private String peopleCount;
            private String stateName;

            public void setRownum(int rownum) {
                this.rownum = rownum;
            }

            public void setProName(String proName) {
                this.proName = proName;
            }

            public void setProJianjie(String proJianjie) {
                this.proJianjie = proJianjie;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setImg2(String img2) {
                this.img2 = img2;
            }

            public void setRaiseTarget(int raiseTarget) {
                this.raiseTarget = raiseTarget;
            }

            public void setPutStartTime(String putStartTime) {
                this.putStartTime = putStartTime;
            }

            public void setPutEndTime(String putEndTime) {
                this.putEndTime = putEndTime;
            }

            public void setCTime(String cTime) {
                this.cTime = cTime;
            }

            public void setProaddress(String proaddress) {
                this.proaddress = proaddress;
            }

            public void setProState(int proState) {
                this.proState = proState;
            }

            public void setJindu(String jindu) {
                this.jindu = jindu;
            }

            public void setWealAmount(String wealAmount) {
                this.wealAmount = wealAmount;
            }

            public void setPeopleCount(String peopleCount) {
                this.peopleCount = peopleCount;
            }

            public void setStateName(String stateName) {
                this.stateName = stateName;
            }

            public int getRownum() {
                return rownum;
            }

            public String getProName() {
                return proName;
            }

            public String getProJianjie() {
                return proJianjie;
            }

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getImg2() {
                return img2;
            }

            public int getRaiseTarget() {
                return raiseTarget;
            }

            public String getPutStartTime() {
                return putStartTime;
            }

            public String getPutEndTime() {
                return putEndTime;
            }

            public String getCTime() {
                return cTime;
            }

            public String getProaddress() {
                return proaddress;
            }

            public int getProState() {
                return proState;
            }

            public String getJindu() {
                return jindu;
            }

            public String getWealAmount() {
                return wealAmount;
            }

            public String getPeopleCount() {
                return peopleCount;
            }

            public String getStateName() {
                return stateName;
            }
        }
    }
}
