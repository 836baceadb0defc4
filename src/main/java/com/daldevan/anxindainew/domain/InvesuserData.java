/*
 * One record of uname, amount and addtime as raw strings; setters only, with no formatting or
 * checks.
 */
package com.daldevan.anxindainew.domain;

public class InvesuserData {
    private String addtime;
    private String amount;
    private String uname;

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
