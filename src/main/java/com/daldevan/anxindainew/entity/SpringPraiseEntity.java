/*
 * Holds a flat pair of result and msg strings with no data part; the setters let code build one as
 * well as read one.
 */
package com.daldevan.anxindainew.entity;

public class SpringPraiseEntity {
    private String result;
    private String msg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
