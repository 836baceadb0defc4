/*
 * Parses the slides for the top of a page, each with an image url, a link url and a title, plus a
 * totalCount.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class InvestTopEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<slides> slides;
        /**
         * A String here, unlike the int counts of the other list answers, so it must be parsed
         * before use and is null, not 0, when absent.
         */
        private String totalCount;

        public List<slides> getSlides() {
            return slides;
        }

        public String getTotalCount() {
            return totalCount;
        }
    }

    public static class slides {
        private String imgUrl;
        private String linkUrl;
        private String title;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getTitle() {
            return title;
        }
    }
}
