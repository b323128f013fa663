/*
 * Pairs an update-time string with a list of entries; both getters return null until something
 * sets the fields.
 */
package talsanix.com.lt1102s.model;

import java.util.List;

public class MaunalBean {
    private String updateTime;
    private List<IntruductionBean> data;

    public String getUpdateTime() {
        return updateTime;
    }

    public List<IntruductionBean> getData() {
        return data;
    }
}
