/*
 * Parameter holder for the queryWc lookup. Setters fill the fields, and toParams copies them into
 * a map that WcSearchBo posts as JSON. No field is validated, and unset fields go into the map as
 * null values.
 */
package cn.welravia.external.watercoal.request;

import java.util.HashMap;
import java.util.Map;

/**
 * 水电煤实时查询参数
 */
public class WcRequest {
    private String account_no;
    private String app_sub_type;
    private String mobile;
    private String org_code;
    private String os_type;
    private String product_id;
    private String district_code;
    private String info_type;

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public void setApp_sub_type(String app_sub_type) {
        this.app_sub_type = app_sub_type;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public void setOs_type(String os_type) {
        this.os_type = os_type;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public void setInfo_type(String info_type) {
        this.info_type = info_type;
    }

    /** 请求体参数；city_code 即 org_code，user 即 mobile */
    public Map<String, Object> toParams() {
        // A new map is built on each call, so later setter calls do not change a map already
        // returned.
        Map<String, Object> p = new HashMap<String, Object>();
        p.put("account_no", account_no);
        p.put("app_sub_type", app_sub_type);
        p.put("mobile", mobile);
        p.put("org_code", org_code);
        p.put("os_type", os_type);
        p.put("product_id", product_id);
        p.put("district_code", district_code);
        p.put("info_type", info_type);
        p.put("city_code", org_code);
        // Only user turns null into an empty string. For example, with mobile unset the map holds
        // mobile null and user "". city_code stays null while org_code is unset.
        p.put("user", mobile == null ? "" : mobile);
        return p;
    }
}
