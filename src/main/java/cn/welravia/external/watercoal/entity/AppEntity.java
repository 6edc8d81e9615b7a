/*
 * Holds one saved account as listed in PersionalBillsResp. WcDataMgr groups and sorts these by
 * app_sub_type. The nested AppAccount carries the account fields, and only the note name, balance
 * and balance update time have setters.
 */
package cn.welravia.external.watercoal.entity;

/**
 * 我的缴费账户：app_sub_type "0" 水、"1" 电、"2" 燃气，account 为账户信息。
 */
public class AppEntity {
    /**
     * May be null. WcDataMgr sorts a null type ahead of all others.
     */
    private String app_sub_type;
    private AppAccount account;

    public String getApp_sub_type() {
        return app_sub_type;
    }

    public AppAccount getAccount() {
        return account;
    }

    public static class AppAccount {
        private String id; // 服务端账户编号
        private String ar_id; // 缴费单位（配置）编号
        private String account_code; // 户号
        /**
         * District code and name have getters only, so they keep the values the object was built
         * with.
         */
        private String district_code;
        private String district_name;
        private String note_name; // 备注名
        /**
         * Username and password are exposed through getters only.
         */
        private String username;
        private String password;
        private String balance; // 最近一次查询的应缴金额
        private String balance_update_time;

        public String getId() {
            return id;
        }

        public String getAr_id() {
            return ar_id;
        }

        public String getAccount_code() {
            return account_code;
        }

        public String getDistrict_code() {
            return district_code;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public String getNote_name() {
            return note_name;
        }

        public void setNote_name(String note_name) {
            this.note_name = note_name;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setBalance_update_time(String balance_update_time) {
            this.balance_update_time = balance_update_time;
        }
    }
}
