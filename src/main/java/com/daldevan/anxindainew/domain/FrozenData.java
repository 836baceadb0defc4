/*
 * Groups FrozenChildData lines with a total and a typeid. The total is a separate string and is
 * not computed from the lines.
 */
package com.daldevan.anxindainew.domain;

import java.util.List;

public class FrozenData {
    private List<FrozenChildData> datas;
    private String total;
    private String typeid;

    public void setDatas(List<FrozenChildData> datas) {
        this.datas = datas;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
