package com.daldevan.anxindainew.entity;

public class GoldMarket_TopImagesEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String shopImageList;

        public String getShopImageList() {
            return shopImageList;
        }
    }
}
