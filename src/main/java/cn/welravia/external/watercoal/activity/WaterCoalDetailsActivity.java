/*
 * Shows one bill query result, passed as a serialized WcResp under k_wc_resp. The screen lists
 * type, note, payment unit, holder name and account number, then either the amount owed or the
 * balance. A missing response or missing data shows a toast and closes the screen before any view
 * is filled.
 */
package cn.welravia.external.watercoal.activity;

import android.widget.TextView;
import android.widget.Toast;

import com.qh.aixining.R;
import cn.welravia.external.watercoal.BaseWaterCoalActivity;
import cn.welravia.external.watercoal.adapter.PersionalBillsAdapter;
import cn.welravia.external.watercoal.entity.WcInfo;
import cn.welravia.external.watercoal.resp.WcResp;
import cn.welravia.ui.tools.TopUtil;
import cn.welravia.wisdom.tools.CommonUtils;

/**
 * 缴费详情（k_wc_resp）：类型、备注、缴费单位、户名、户号，以及欠费或余额
 */
public class WaterCoalDetailsActivity extends BaseWaterCoalActivity {

    @Override
    protected int getMainContentViewId() {
        return R.layout.act_wc_watercoal_details;
    }

    @Override
    protected void initComponents() {
    }

    @Override
    protected void initData() {
        TopUtil.updateTitle(mActivity, R.id.top_title, R.string.wc_watercoal_details_title);
        WcResp resp = (WcResp) getIntent().getSerializableExtra("k_wc_resp");
        // Both checks run before any field is read, so later lines can use resp and info freely.
        if (resp == null || resp.getData() == null) {
            CommonUtils.showToast(mActivity, R.string.wc_watercoal_details_exception,
                    Toast.LENGTH_SHORT);
            finish();
            return;
        }
        WcInfo info = resp.getData();
        setText(R.id.wc_detail_type, PersionalBillsAdapter.typeName(mContext, resp.getAppType()));
        setText(R.id.wc_detail_remarks, getString(R.string.wc_details_remarks)
                + (resp.getRemarks() == null ? "" : resp.getRemarks()));
        setText(R.id.wc_detail_unit, getString(R.string.wc_details_unit) + resp.getUnit());
        setText(R.id.wc_detail_name, getString(R.string.wc_details_account_name)
                + info.getUsr_name());
        setText(R.id.wc_detail_number, getString(R.string.wc_details_account_number)
                + resp.getUserNumber());
        // owe is parsed as a decimal string. Above zero, e.g. "12.50", the line shows the amount
        // to pay; zero or less shows the balance from bal instead.
        if (Double.parseDouble(info.getOwe()) > 0) {
            setText(R.id.wc_detail_cost, getString(R.string.wc_details_tobill, info.getOwe()));
        }
        else {
            setText(R.id.wc_detail_cost, getString(R.string.wc_details_not_tobill, info.getBal()));
        }
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
