/*
 * Pair of strings pc and sc; only pc can be read back, and sc has just a setter.
 */
package com.daldevan.anxindainew.domain;

public class GetPraiseData {
    private String pc;
    private String sc;

    public String getPc() {
        return pc;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }
}
