/*
 * Parses the gold-market banner pictures into a list of shopImageList rows, each with an image and
 * a url.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class GoldMarket_TopImagesEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<shopImageList> shopImageList;

        public List<shopImageList> getShopImageList() {
            return shopImageList;
        }
    }

    /** One banner picture; url holds the id of the good it opens, or "" for none. */
    public static class shopImageList {
        private String image;
        /**
         * Test for the empty string before using url as a good id; a missing key gives null
         * instead.
         */
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
