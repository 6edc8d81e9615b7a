/*
 * Adapter over a list of AppEntity accounts. Each row shows the type name, then the note name, or
 * the account code when the note is empty. It also shows the unit with the account code, and the
 * balance or a not-queried text. setParams replaces the backing list, and a null argument becomes
 * an empty list. typeName is shared with the details screen: sub type "1" maps to electricity, "2"
 * to gas, and any other value to water.
 */
package cn.welravia.external.watercoal.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.qh.aixining.R;
import cn.welravia.external.watercoal.entity.AppEntity;
import cn.welravia.wisdom.tools.StringUtil;

/**
 * 我的缴费账户列表：类型、备注名（无备注时为户号）、缴费单位和户号、应缴金额
 */
public class PersionalBillsAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<AppEntity> mData = new ArrayList<AppEntity>();

    /** userId、cityCode 不需要：列表项已带全账户信息 */
    public PersionalBillsAdapter(Activity activity, String userId, String cityCode) {
        mActivity = activity;
    }

    public void setParams(List<AppEntity> data) {
        // The given list is kept itself, not copied, and no notify happens here; callers that set
        // data after attaching must call notifyDataSetChanged.
        mData = data == null ? new ArrayList<AppEntity>() : data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public AppEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and every text below is set on each call, so no stale value
        // from another position stays visible.
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(
                    R.layout.listview_wc_persionalbills_item, parent, false);
        }
        AppEntity app = getItem(position);
        AppEntity.AppAccount account = app.getAccount();
        ((TextView) convertView.findViewById(R.id.wc_bill_item_type)).setText(typeName(mActivity,
                app.getApp_sub_type()));
        // For example, an account with an empty note name and code "123" shows "123" as its name.
        String name = StringUtil.isEmpty(account.getNote_name()) ? account.getAccount_code()
                : account.getNote_name();
        ((TextView) convertView.findViewById(R.id.wc_bill_item_name)).setText(name);
        ((TextView) convertView.findViewById(R.id.wc_bill_item_info)).setText(account
                .getDistrict_name() + "  " + account.getAccount_code());
        // An empty balance shows the not-queried text; otherwise the stored value is formatted
        // into the balance string.
        String balance = StringUtil.isEmpty(account.getBalance()) ? mActivity
                .getString(R.string.wc_bills_not_queried) : mActivity.getString(
                R.string.wc_bills_balance, account.getBalance());
        ((TextView) convertView.findViewById(R.id.wc_bill_item_balance)).setText(balance);
        return convertView;
    }

    /** 类型名：水费、电费、燃气费 */
    public static String typeName(Context context, String subType) {
        if ("1".equals(subType)) {
            return context.getString(R.string.wc_type_electric);
        }
        if ("2".equals(subType)) {
            return context.getString(R.string.wc_type_coal);
        }
        return context.getString(R.string.wc_type_water);
    }
}
