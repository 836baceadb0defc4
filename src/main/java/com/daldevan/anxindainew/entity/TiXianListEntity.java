/*
 * Holds one flat row of addtime, money, state and iD strings with getters and setters, so it can
 * be built in code as well as read.
 */
package com.daldevan.anxindainew.entity;

public class TiXianListEntity {
    private String addtime;
    private String money;
    private String state;
    /**
     * The field is iD but the accessors are getID and setID; a field-based reader such as Gson
     * matches the key iD, the field name.
     */
    private String iD;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }
}
