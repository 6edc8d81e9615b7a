/*
 * Lists the city's stored bill accounts, taken from WcDataMgr, and lets the user rename one.
 * Tapping an item opens a dialog prefilled with its note name. Confirming updates the item in
 * memory, refreshes the list and sends the whole account as JSON through AccountBo. userId and
 * cityCode come from the launching intent in initData.
 */
package cn.welravia.external.watercoal.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

import com.qh.aixining.R;
import cn.welravia.external.watercoal.BaseWaterCoalActivity;
import cn.welravia.external.watercoal.adapter.PersionalBillsAdapter;
import cn.welravia.external.watercoal.bo.AccountBo;
import cn.welravia.external.watercoal.datamgr.WcDataMgr;
import cn.welravia.external.watercoal.entity.AppEntity;
import cn.welravia.ui.tools.TopUtil;
import cn.welravia.wisdom.tools.JsonUtil;

/**
 * 修改账户备注名：点选账户，输入新备注名后保存到服务端
 */
public class ChangeNoteNameActivity extends BaseWaterCoalActivity {
    private String cityCode;
    private String userId;
    private ListView mListView;
    private PersionalBillsAdapter mAdapter;

    @Override
    protected int getMainContentViewId() {
        return R.layout.act_wc_change_note_name;
    }

    @Override
    protected void initComponents() {
        mListView = (ListView) findViewById(R.id.wc_note_listview);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item at the tapped position is the AppEntity being renamed.
                showRename(mAdapter.getItem(position));
            }
        });
    }

    @Override
    protected void initData() {
        cityCode = getIntent().getStringExtra("k_icity_citycode");
        userId = getIntent().getStringExtra("k_user_id");
        TopUtil.updateTitle(mActivity, R.id.top_title, R.string.persionalbills_change_note_name);
        mAdapter = new PersionalBillsAdapter(mActivity, userId, cityCode);
        // Data is set before setAdapter, so the list shows it on first layout without a separate
        // notify.
        mAdapter.setParams(WcDataMgr.newInstance(mContext).getApps(cityCode));
        mListView.setAdapter(mAdapter);
    }

    private void showRename(final AppEntity app) {
        final EditText input = new EditText(mContext);
        input.setText(app.getAccount().getNote_name());
        new AlertDialog.Builder(mActivity).setTitle(R.string.wc_usernote_dialog_title)
                .setView(input)
                .setPositiveButton(R.string.wc_usernote_dialog_confirmbtn,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The name is trimmed. An empty result is still saved, and the
                                // list then shows the account code in its place.
                                rename(app, input.getText().toString().trim());
                            }
                        })
                .setNegativeButton(R.string.wc_usernote_dialog_concernbtn, null).show();
    }

    private void rename(AppEntity app, String name) {
        AppEntity.AppAccount account = app.getAccount();
        // The list shows the new name at once, without waiting for the save.
        account.setNote_name(name);
        mAdapter.notifyDataSetChanged();
        // Every account field is sent again, not only note_name, with the new name in place.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("note_name", name);
        map.put("username", account.getUsername());
        map.put("password", account.getPassword());
        map.put("balance", account.getBalance());
        map.put("district_code", account.getDistrict_code());
        map.put("district_name", account.getDistrict_name());
        map.put("account_code", account.getAccount_code());
        // The account is addressed by its ar_id together with the user and city.
        new AccountBo().saveAccount(mContext, userId, cityCode, account.getAr_id(),
                JsonUtil.toJson(map));
    }
}
