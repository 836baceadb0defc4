/*
 * Nested holders for an address list reply: the outer object holds a Data, whose addresslist holds
 * DetailData entries. Every member is a getter except show, the one boolean with a setter, which
 * starts as false.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class AddressListEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Serializable, so an entry can be placed in an Intent or a Bundle; all its fields are strings
     * except show.
     */
    public static class DetailData implements java.io.Serializable {
        private String id;
        private String rcvPerson;
        private String lxPhone;
        private String address;
        private String province;
        private String city;
        private String area;
        private String ctime;
        /**
         * A string, not a boolean, so testing it means comparing text.
         */
        private String isDefault;
        private boolean show;

        public String getId() {
            return id;
        }

        public String getRcvPerson() {
            return rcvPerson;
        }

        public String getLxPhone() {
            return lxPhone;
        }

        public String getAddress() {
            return address;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getCtime() {
            return ctime;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }

    public static class Data {
        /**
         * Null when it was never filled, so callers that loop over it must check for null first.
         */
        private List<DetailData> addresslist;

        public List<DetailData> getAddresslist() {
            return addresslist;
        }
    }
}
