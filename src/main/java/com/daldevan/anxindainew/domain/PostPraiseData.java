/*
 * Holds result and status strings, both readable and writable; neither value is interpreted in
 * this class.
 */
package com.daldevan.anxindainew.domain;

public class PostPraiseData {
    private String result;
    private String status;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
