/*
 * Reply type for queryWc. The other four fields have setters so display values can be added after
 * parsing. The class and its WcInfo field are both Serializable, so the whole object can be
 * written out.
 */
package cn.welravia.external.watercoal.resp;

import java.io.Serializable;

import cn.welravia.external.watercoal.entity.WcInfo;

/**
 * 实时查询结果（data），界面另补类型、备注、户号和缴费单位后传给详情页。
 */
public class WcResp implements Serializable {
    /**
     * Fixed serial version. Changing the fields without updating it can break reading objects
     * written earlier.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until parsing or setData fills it, so readers must check it.
     */
    private WcInfo data;
    private String appType;
    private String remarks;
    private String userNumber;
    private String unit;

    public WcInfo getData() {
        return data;
    }

    public void setData(WcInfo data) {
        this.data = data;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
