/*
 * Reply type for queryBills. data stays null if never set, and WcDataMgr.refresh accepts null.
 */
package cn.welravia.external.watercoal.resp;

import java.util.List;

import cn.welravia.external.watercoal.entity.AppEntity;

/**
 * 我的缴费账户列表
 */
public class PersionalBillsResp {
    private List<AppEntity> data;

    public List<AppEntity> getData() {
        return data;
    }
}
