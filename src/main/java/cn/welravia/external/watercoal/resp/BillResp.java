/*
 * Reply type for queryWcConfig. Each BillConfig holds one application type and its units, and
 * toWcInfoList produces a list that can be passed to WcConfigMgr.refresh.
 */
package cn.welravia.external.watercoal.resp;

import java.util.ArrayList;
import java.util.List;

import cn.welravia.external.watercoal.entity.WcInfo;

/**
 * 城市缴费配置：每项为一类应用（app_type，"2" 为水电煤），list 为其缴费单位。
 */
public class BillResp {
    private List<BillConfig> data;

    public List<BillConfig> getData() {
        return data;
    }

    public static class BillConfig {
        private String app_type;
        private List<WcInfo> list;

        public String getApp_type() {
            return app_type;
        }

        /**
         * Returns a new list, empty when list is null, so callers never get null and can change
         * the result without touching this object.
         */
        public List<WcInfo> toWcInfoList() {
            List<WcInfo> result = new ArrayList<WcInfo>();
            if (list != null) {
                result.addAll(list);
            }
            return result;
        }
    }
}
