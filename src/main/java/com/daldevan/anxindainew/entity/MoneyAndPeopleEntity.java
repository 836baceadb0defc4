/*
 * Holds an answer whose data part gives a money total and a people count, both as strings, and a
 * list of image entries that each hold one img string.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class MoneyAndPeopleEntity extends BaseJsonEntity {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Null, not empty, when the answer lacks the key, so check it before iterating.
         */
        private List<ImgListEntity> imgList;
        private String money;
        private String peopleCount;

        public List<ImgListEntity> getImgList() {
            return imgList;
        }

        public String getMoney() {
            return money;
        }

        public String getPeopleCount() {
            return peopleCount;
        }

        public static class ImgListEntity {
            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
