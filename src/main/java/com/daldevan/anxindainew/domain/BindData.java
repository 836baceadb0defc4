/*
 * Wraps a single questions string, with no parsing or checks.
 */
package com.daldevan.anxindainew.domain;

public class BindData {
    private String questions;

    public String getQuestions() {
        return questions;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }
}
