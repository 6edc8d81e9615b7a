/*
 * Serializable payment-unit record that WcConfigMgr caches per city and filters by app_sub_type
 * and ar_id. The configuration fields have getters only, while the lookup fields usr_name, owe and
 * bal also have setters.
 */
package cn.welravia.external.watercoal.entity;

import java.io.Serializable;

/**
 * 缴费单位配置（ar_id、类型、地区），查询后另带户名 usr_name、欠费 owe、余额 bal。
 */
public class WcInfo implements Serializable {
    /**
     * Fixed serial version. Changing the fields without updating it can break reading objects
     * serialized earlier.
     */
    private static final long serialVersionUID = 1L;

    private String ar_id;
    private String app_sub_type;
    private String district_code;
    private String district_name;
    private String usr_name;
    private String owe;
    private String bal;

    public String getAr_id() {
        return ar_id;
    }

    /**
     * WcConfigMgr matches this with equals, so the exact string matters.
     */
    public String getApp_sub_type() {
        return app_sub_type;
    }

    public String getDistrict_code() {
        return district_code;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getUsr_name() {
        return usr_name;
    }

    public void setUsr_name(String usr_name) {
        this.usr_name = usr_name;
    }

    public String getOwe() {
        return owe;
    }

    public void setOwe(String owe) {
        this.owe = owe;
    }

    public String getBal() {
        return bal;
    }

    public void setBal(String bal) {
        this.bal = bal;
    }
}
