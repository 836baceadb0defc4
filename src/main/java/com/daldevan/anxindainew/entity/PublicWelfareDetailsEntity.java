/*
 * Carries the details of one record inside a nested Data object. The record holds three int
 * identifiers, start and end times as text, an image reference, three double amounts and several
 * text descriptions. The accessors store and return values directly, and no field is derived from
 * another. For instance, jinDu is a String set on its own and is not computed from needAmount and
 * leftAmount. The outer class extends BaseJsonEntity and adds only the data reference.
 */
package com.daldevan.anxindainew.entity;

public class PublicWelfareDetailsEntity extends BaseJsonEntity {

    /**
     * Null until setData is called.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so a Data instance exists only in relation to an enclosing
     * PublicWelfareDetailsEntity and is created through one, as in outer.new Data().
     */
    public class Data{
        private int id;//项目ID
        /**
         * Both times are raw strings. No parsing or ordering check happens here, so an endTime
         * earlier than beginTime is accepted as is.
         */
        private String beginTime;//项目开始时间
        private String endTime;//项目结束时间
        private String img;//图片
        /**
         * needAmount and leftAmount are independent doubles, and nothing here keeps leftAmount at
         * or below needAmount or above zero.
         */
        private double needAmount;//总金额(需要多少总金额)
        private double leftAmount;//剩余金额
        private String jinDu;//完成进度
        private String proName;//项目名称
        private String proJianjie;//项目简介
        /**
         * Starts with a capital letter, so bean introspection exposes it as initiatorid through
         * getInitiatorid; Publicid likewise becomes publicid. Both read 0 when unset.
         */
        private int Initiatorid;//是发起人还是 接收人用户ID
        private int Publicid;//公益项目ID
        private double wealAmount;//返利金额
        /**
         * Stored as text, not as an int, so counting or comparing requires parsing it first.
         */
        private String peopleCount;//公益人数
        private String proclassName;//项目类型
        private String prointruction;//项目介绍

        /**
         * Returns the stored double as set; unset reads 0.0, the same as an explicit zero.
         */
        public double getWealAmount() {
            return wealAmount;
        }

        public void setWealAmount(double wealAmount) {
            this.wealAmount = wealAmount;
        }

        public String getPeopleCount() {
            return peopleCount;
        }

        public void setPeopleCount(String peopleCount) {
            this.peopleCount = peopleCount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public double getNeedAmount() {
            return needAmount;
        }

        public void setNeedAmount(double needAmount) {
            this.needAmount = needAmount;
        }

        public double getLeftAmount() {
            return leftAmount;
        }

        public void setLeftAmount(double leftAmount) {
            this.leftAmount = leftAmount;
        }

        public String getJinDu() {
            return jinDu;
        }

        public void setJinDu(String jinDu) {
            this.jinDu = jinDu;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public String getProJianjie() {
            return proJianjie;
        }

        public void setProJianjie(String proJianjie) {
            this.proJianjie = proJianjie;
        }

        public int getInitiatorid() {
            return Initiatorid;
        }

        public void setInitiatorid(int initiatorid) {
            Initiatorid = initiatorid;
        }

        public int getPublicid() {
            return Publicid;
        }

        public void setPublicid(int publicid) {
            Publicid = publicid;
        }

        public String getProclassName() {
            return proclassName;
        }

        public void setProclassName(String proclassName) {
            this.proclassName = proclassName;
        }

        public String getProintruction() {
            return prointruction;
        }

        public void setProintruction(String prointruction) {
            this.prointruction = prointruction;
        }
    }
        
    }
