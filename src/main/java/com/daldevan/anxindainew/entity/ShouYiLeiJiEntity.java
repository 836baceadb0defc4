/*
 * Holds an answer with the status fields of BaseJsonEntity and a data list of rows, each with
 * nianfen and yuefen strings and a float shouyi.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class ShouYiLeiJiEntity extends BaseJsonEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<DetailData> list;

        public List<DetailData> getList() {
            return list;
        }
    }

    public static class DetailData {
        private String nianfen;
        /**
         * A float keeps about seven significant digits, so large values lose precision when read.
         */
        private float shouyi;
        private String yuefen;

        public String getNianfen() {
            return nianfen;
        }

        public float getShouyi() {
            return shouyi;
        }

        public String getYuefen() {
            return yuefen;
        }
    }
}
