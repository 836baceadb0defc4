/*
 * Parses the gold-market categories into a list of shopCategoryList rows, each with a name, an id
 * and an image, all strings.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class GoldMarket_TopKindEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<shopCategoryList> shopCategoryList;

        public List<shopCategoryList> getShopCategoryList() {
            return shopCategoryList;
        }
    }

    public static class shopCategoryList {
        private String name;
        /**
         * The id stays text, and a null list in Data means the key was absent, not that there are
         * no categories.
         */
        private String id;
        private String image;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }
    }
}
