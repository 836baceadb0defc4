package com.daldevan.anxindainew.entity;

public class GoldMoneyListEntity {
    public static class loans {
    }
}
