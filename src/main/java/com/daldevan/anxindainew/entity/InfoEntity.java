/*
 * Adds a page of ListInfoBean rows plus a pageCount to the BaseJsonEntity status; each row carries
 * an id, an html url, a title, a subtitle, a summary and the content.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class InfoEntity extends BaseJsonEntity {
    private InfoData data;

    public InfoData getData() {
        return data;
    }

    public static class InfoData {
        /**
         * pageCount counts pages, not rows, unlike the totalCount of the other list answers, and
         * it reads 0 when absent.
         */
        private int pageCount;
        private List<ListInfoBean> list;

        public int getPageCount() {
            return pageCount;
        }

        public List<ListInfoBean> getList() {
            return list;
        }

        /**
         * Static and nested inside InfoData, so code outside refers to it as
         * InfoEntity.InfoData.ListInfoBean.
         */
        public static class ListInfoBean {
            private String id;
            private String htmlurl;
            private String subtitle1;
            private String summary1;
            private String content;
            private String title;

            public String getId() {
                return id;
            }

            public String getHtmlurl() {
                return htmlurl;
            }

            public String getSubtitle1() {
                return subtitle1;
            }

            public String getSummary1() {
                return summary1;
            }

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
