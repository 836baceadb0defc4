/*
 * Parses a list of activities, each with an int id, an image url, a title and a link url; with no
 * envelope, no errorNo is kept.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class HuoDongEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<activities> activities;

        public List<activities> getActivities() {
            return activities;
        }
    }

    public static class activities {
        /**
         * An int here, so an absent key reads 0.
         */
        private int id;
        private String imageUrl;
        private String title;
        private String url;

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
