/*
 * Holds one int ret, which reads 0 when the answer has no ret key.
 */
package com.daldevan.anxindainew.entity;

public class RetEntity {
    private int ret;

    public int getRet() {
        return ret;
    }
}
