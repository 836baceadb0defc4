/*
 * Parses one page of drawable trial-money sources: Data holds the rows, each a source name, an
 * amount and a sourceId as strings, plus an int totalCount.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class GetDrawableExperienceListEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class list {
        private String sourceName;
        private String amount;
        private String sourceId;

        public String getSourceName() {
            return sourceName;
        }

        public String getAmount() {
            return amount;
        }

        public String getSourceId() {
            return sourceId;
        }
    }

    /**
     * totalCount is separate from list.size(): it reads 0 when its key is missing, even if rows
     * arrived.
     */
    public static class Data {
        private List<list> list;
        private int totalCount;

        public List<list> getList() {
            return list;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
