/*
 * Shows the user's saved utility bill accounts for one city, and lets the user open per-type
 * search screens, query an account's current bill, rename accounts or delete them. initData reads
 * the city code and user id from the intent, stores them in WcDataMgr, registers observers on
 * WcDataMgr and WcConfigMgr, and requests the billing config; onResume then requests the account
 * list. Server replies are written into the two data managers, and the managers' change
 * notifications reach the observers, which either re-request the list or re-enable the search
 * buttons. The flags wcDataChange and windowAlive decide when a reload runs, and mBillsCallBack
 * marks which list reply is current.
 */
package cn.welravia.external.watercoal.activity;

import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.external.watercoal.BaseWaterCoalActivity;
import com.qh.aixining.R;
import cn.welravia.external.watercoal.adapter.PersionalBillsAdapter;
import cn.welravia.external.watercoal.bo.AccountBo;
import cn.welravia.external.watercoal.bo.PersionalBillsBo;
import cn.welravia.external.watercoal.bo.QueryWcInfoBo;
import cn.welravia.external.watercoal.bo.WcSearchBo;
import cn.welravia.external.watercoal.datamgr.WcConfigMgr;
import cn.welravia.external.watercoal.datamgr.WcDataMgr;
import cn.welravia.external.watercoal.entity.AppEntity;
import cn.welravia.external.watercoal.entity.WcInfo;
import cn.welravia.external.watercoal.request.WcRequest;
import cn.welravia.external.watercoal.resp.BillResp;
import cn.welravia.external.watercoal.resp.PersionalBillsResp;
import cn.welravia.external.watercoal.resp.WcResp;
import cn.welravia.ui.tools.AlertBaseHelper;
import cn.welravia.ui.tools.TopUtil;
import cn.welravia.widget.ListNoScrollView;
import cn.welravia.widget.LoadingDialog;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.AppHelper;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的缴费管理
 */
public class PersionalBillsActivity extends BaseWaterCoalActivity {
    /**
     * Created lazily by refreshAdapter on the first non-empty list; TopRightClick treats a null or
     * empty adapter as nothing to rename.
     */
    private PersionalBillsAdapter mAdapter;
    private ListNoScrollView mBillsListView; // 列表视图
    private String userId; // 用户ID
    private String cityCode; // 地市编码
    private LinearLayout mWater; // 水费查询按钮
    private LinearLayout mElectric; // 电费查询按钮
    private LinearLayout mCoal; // 煤气查询按钮
    private TextView topRightTitle; // 上右标题
    private LinearLayout mNoDataTipsLayout; // 无帐户时显示
    private TextView mOtherAccount;
    /**
     * Item-click bill queries run through this object; the OnWcItemClickLinstener constructor
     * assigns it a new instance.
     */
    private WcSearchBo mWcbo;
    private WcDataSetObserver mWcObservor;
    private WcConfigDataSetObserver mWcConfigObserver;
    /**
     * Starts true so the first onResume loads the list; it is cleared only by a successful list
     * reply and set again by WcDataSetObserver.
     */
    private boolean wcDataChange = true;
    /**
     * True from onResume until onPause; while false, a data change only sets wcDataChange and the
     * reload waits for the next onResume.
     */
    private boolean windowAlive = true;
    private View mLoadingTip;
    /** The latest list request's callback; a reply to an earlier request is dropped. */
    private PersionBillsCallBack mBillsCallBack;

    /**
     * The three search buttons start disabled and are enabled only once refreshWcConfig finds
     * config entries for their type.
     */
    @Override
    protected void initComponents() {
	/** 无帐户、默认状态加载 **/
        mNoDataTipsLayout = (LinearLayout) findViewById(R.id.persionalBillsTipsLayout);
        /** 水费查询按钮 **/
        mWater = (LinearLayout) findViewById(R.id.persionalbills_water_layout);
        mWater.setEnabled(false);
        /** 电费查询按钮 **/
        mElectric = (LinearLayout) findViewById(R.id.persionalbills_electric_layout);
        mElectric.setEnabled(false);
        /** 煤气查询 **/
        mCoal = (LinearLayout) findViewById(R.id.persionalbills_coal_layout);
        mCoal.setEnabled(false);
        /** 列表 **/
        mBillsListView = (ListNoScrollView) findViewById(R.id.persionalBillsListView);

        // The rename action in the header; hideOrShowRight later hides it whenever the account
        // list is empty.
        topRightTitle = (TextView) findViewById(R.id.top_right_title);
        topRightTitle.setVisibility(View.VISIBLE);
        topRightTitle.setOnClickListener(new TopRightClick());

        View topRightLayer = this.findViewById(R.id.top_right_layer);
        // Both header side areas get the same 100dp width, converted to pixels for the screen
        // density.
        topRightLayer.getLayoutParams().width = CommonUtils.convertDipToPx(
                mContext, 100);
        View topLeft = this.findViewById(R.id.btn_return);
        topLeft.getLayoutParams().width = CommonUtils.convertDipToPx(mContext,
                100);
        mLoadingTip = findViewById(R.id.loading_bar);
        mLoadingTip.setVisibility(View.VISIBLE);
        // A short tap queries the bill for a row and a long press offers to delete it; the
        // long-press handler returns true so both never fire together.
        mBillsListView.setOnItemClickListener(new OnWcItemClickLinstener());
        mBillsListView
                .setOnItemLongClickListener(new OnWcItemLongClickListener());
        mOtherAccount = (TextView) findViewById(R.id.add_account_tips);

    }

    /**
     * The observers are registered before requestWcConfig runs, so the notifyDataSetChanged issued
     * by the config reply reaches WcConfigDataSetObserver.
     */
    @Override
    protected void initData() {
	TopUtil.updateTitle(mActivity, R.id.top_title,
                R.string.persionalbills_title); // 标题
        TopUtil.updateTitle(topRightTitle,
                getString(R.string.persionalbills_change_note_name)); // 更改名称
        mWcbo = new WcSearchBo();
        mWater.setOnClickListener(new OnWcClickListener(
                "0")); // 水费查询按钮事件监听
        mElectric.setOnClickListener(new OnWcClickListener(
                "1")); // 电费查询按钮事件监听
        mCoal.setOnClickListener(new OnWcClickListener("2")); // 煤气查询按钮事件监听
        // These extra keys are the same ones this activity passes on to WcSearchActivity and
        // ChangeNoteNameActivity.
        cityCode = this.getIntent().getStringExtra(
                "k_icity_citycode");
        userId = this.getIntent().getStringExtra("k_user_id");

        mWcObservor = new WcDataSetObserver();
        WcDataMgr.newInstance(mContext).registerDataSetObserver(mWcObservor);
        mWcConfigObserver = new WcConfigDataSetObserver();
        WcConfigMgr.newInstance(mContext).registerDataSetObserver(
                mWcConfigObserver);
        // requestSavaAccount reads the city code and user id back from the data manager, so they
        // must be set here before any item click.
        WcDataMgr.newInstance(mContext).setCityCode(cityCode);
        WcDataMgr.newInstance(mContext).setUserId(userId);

        // Only the config is requested here; the list request comes from onResume, which runs
        // after initData.
        requestWcConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes reload only if the data manager reported a change meanwhile or the last
        // list request failed, because failures leave wcDataChange set.
        if (wcDataChange) {
            requestWcList();
        }
        // Set after the reload check; from here WcDataSetObserver may request the list
        // immediately.
        windowAlive = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, WcDataSetObserver only marks the data as changed.
        windowAlive = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both observers so the managers stop calling back into this finished activity.
        WcDataMgr.newInstance(mContext).unregisterDataSetObserver(mWcObservor);
        WcConfigMgr.newInstance(mContext).unregisterDataSetObserver(mWcConfigObserver);
    }

    /**
     * 请求账单配置信息
     */
    private void requestWcConfig() {
        // The toast is only a notice: the request below is still sent, and its onNetWorkError
        // callback reports a failed connection.
        if (!CommonUtils.isNetConnectionAvailable(mContext)) {
            CommonUtils.showToast(mActivity,
                    "网络异常，请检查", Toast.LENGTH_SHORT);
        }
        // The progress bar is hidden again by the list callback's reply or network error; the
        // config callback does not touch it.
        showProgressBar();
        QueryWcInfoBo.newInstance(mContext).queryWcConfig(
                new WcConfigCallBack(), cityCode);
    }

    /**
     * 我的账单列表请求
     */
    private void requestWcList() {
        if (!CommonUtils.isNetConnectionAvailable(mContext)) {
            CommonUtils.showToast(mActivity,
                    "网络异常，请检查", Toast.LENGTH_SHORT);
        }
        // A fresh callback per request is stored as the current one. For example, if request A is
        // sent, then request B, and A's reply arrives last, A's callback no longer equals
        // mBillsCallBack and its reply is ignored.
        mBillsCallBack = new PersionBillsCallBack();
        PersionalBillsBo.newInstance(mContext).queryBills(
                cityCode, userId, mBillsCallBack);
    }

    /**
     * 更新列表
     */
    private void refreshAdapter(List<AppEntity> result) {
        // The first call builds the adapter with the user id and city code and attaches it; later
        // calls swap its data and notify the list view.
        if (mAdapter == null) {
            mAdapter = new PersionalBillsAdapter(mActivity, userId, cityCode);
            mAdapter.setParams(result);
            mBillsListView.setAdapter(mAdapter);
        }
        else {
            mAdapter.setParams(result);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the screen from the data manager's stored accounts for the city rather than from a
     * reply, so it always shows the manager's current state.
     */
    private void refreshWcList() {
        List<AppEntity> mAppEntityList = WcDataMgr.newInstance(mContext)
                .getApps(cityCode);
        hideOrShowRight(mAppEntityList);
        // With no accounts the tips layout replaces the list, and hideOrShowRight has already
        // hidden the rename action.
        if (mAppEntityList == null || mAppEntityList.size() == 0) // 提示框显示
        {
            mNoDataTipsLayout.setVisibility(View.VISIBLE);
            mBillsListView.setVisibility(View.GONE);
            // The hint line below switches between two strings depending on whether any account
            // exists.
            mOtherAccount
                    .setText(getString(R.string.persionalbills_nobills_second_tips));
        }
        else {
            mNoDataTipsLayout.setVisibility(View.GONE);
            mBillsListView.setVisibility(View.VISIBLE);
            mOtherAccount
                    .setText(getString(R.string.persionalbills_nobills_third_tips));
            refreshAdapter(mAppEntityList);
        }
    }

    /**
     * Enables each button only when the config for this city has at least one WcInfo for its type
     * code; nothing here disables a button, so once enabled it stays enabled.
     */
    private void refreshWcConfig() {
        List<WcInfo> waterList = WcConfigMgr.newInstance(mContext)
                .getWcConfig(cityCode, "0");
        List<WcInfo> coalList = WcConfigMgr.newInstance(mContext).getWcConfig(
                cityCode, "2");
        List<WcInfo> electricList = WcConfigMgr.newInstance(mContext)
                .getWcConfig(cityCode, "1");
        if (waterList != null && waterList.size() > 0) {
            mWater.setEnabled(true);
            mWater.setBackgroundResource(R.drawable.btn_blue_selector);
        }
        if (electricList != null && electricList.size() > 0) {
            mElectric.setEnabled(true);
            mElectric.setBackgroundResource(R.drawable.btn_blue_selector);
        }
        if (coalList != null && coalList.size() > 0) {
            mCoal.setEnabled(true);
            mCoal.setBackgroundResource(R.drawable.btn_blue_selector);
        }
    }

    /**
     * 判断是否显示title右菜单
     */
    private void hideOrShowRight(List<AppEntity> appEntityList) {
        if (appEntityList == null || appEntityList.size() == 0) {
            topRightTitle.setVisibility(View.GONE);
        }
        else {
            topRightTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.act_wc_persionalbills;
    }

    /**
     * 水费查询，电费查询,煤气查询【按钮事件监听类】
     */
    class OnWcClickListener implements OnClickListener {
        /**
         * The type code sent to WcSearchActivity as k_wc_type; initData wires "0" to the water
         * button, "1" to electric and "2" to coal.
         */
        private String appType;

        public OnWcClickListener(String appType) {
            this.appType = appType;
        }

        @Override
        public void onClick(View v) {
            // Forwards the city code and user id under the same keys this activity read them from.
            Intent intent = new Intent();
            intent.setClass(mContext, WcSearchActivity.class);
            intent.putExtra("k_wc_type", appType);
            intent.putExtra("k_icity_citycode", cityCode);
            intent.putExtra("k_user_id", userId);
            startActivity(intent);
        }

    }

    /**
     * 列表点击事件
     */
    class OnWcItemClickLinstener implements OnItemClickListener {
        /**
         * Constructing the listener replaces the activity's mWcbo with a new WcSearchBo.
         */
        public OnWcItemClickLinstener() {
            mWcbo = new WcSearchBo();
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position,
                long id) {
            // The dialog is cancelled in both call and onNetWorkError, so it closes on either
            // outcome.
            LoadingDialog.getDialog(mActivity).setMessage("数据获取中...").show();
            AppEntity appEntity = (AppEntity) parent.getAdapter()
                    .getItem(position);
            // The account's ar_id is used later both to look up the WcInfo config and as the key
            // when saving the account.
            final String appId = appEntity.getAccount().getAr_id();
            WcRequest request = new WcRequest();
            request.setAccount_no(appEntity.getAccount().getAccount_code());
            request.setApp_sub_type(appEntity.getApp_sub_type());
            request.setMobile(userId);
            request.setOrg_code(cityCode);
            request.setOs_type(AppHelper.getOSType());
            request.setProduct_id("icity_ver");
            request.setDistrict_code(appEntity.getAccount().getDistrict_code());
            request.setInfo_type(appEntity.getAccount().getDistrict_code());
            mWcbo.queryWc(mActivity, request, new HttpCallBack<BaseResp>() {
                @Override
                public void call(BaseResp resp) {
                    // searchEnd and the dialog cancel come first so they run even when the reply
                    // fails.
                    mWcbo.searchEnd();
                    LoadingDialog.getDialog(mActivity).cancel();
                    if (resp.isSuccess()) {
                        WcResp response = (WcResp) resp.getObj();
                        if (response != null) {
                            // The row is found by the captured position in a fresh getApps list,
                            // which relies on the adapter rows keeping the order that getApps
                            // returns.
                            List<AppEntity> apps = WcDataMgr.newInstance(
                                    mContext).getApps(cityCode);
                            AppEntity entity = apps.get(position);
                            // Marks the balance with update time "0" and stores the owed amount
                            // from the reply as the account balance.
                            entity.getAccount().setBalance_update_time("0");
                            entity.getAccount().setBalance(
                                    response.getData().getOwe());
                            // notifyDataSetChanged reaches WcDataSetObserver, which sets
                            // wcDataChange and, while the window is alive, requests the list
                            // again.
                            WcDataMgr.newInstance(mContext).refresh(
                                    cityCode, entity.getApp_sub_type(), apps);
                            WcDataMgr.newInstance(mContext)
                                    .notifyDataSetChanged();
                            // Sends the updated balance to the server for this account.
                            requestSavaAccount(entity.getAccount(), appId);

                            // Redraws at once with the edited list, without waiting for the list
                            // reload.
                            refreshAdapter(apps);
                            // The config WcInfo for this account is filled with the reply's user
                            // name, owed amount and balance, and then replaces the reply's data
                            // before the reply is sent to the detail screen.
                            WcInfo info = WcConfigMgr.newInstance(mContext)
                                    .getWcInfoById(cityCode, appId);
                            Intent intent = new Intent();
                            intent.setClass(mContext,
                                    WaterCoalDetailsActivity.class);
                            response.setAppType(entity.getApp_sub_type());
                            response.setRemarks(entity.getAccount()
                                    .getNote_name());
                            response.setUserNumber(entity.getAccount()
                                    .getAccount_code());
                            response.setUnit(entity.getAccount().getDistrict_name());
                            info.setUsr_name(response.getData().getUsr_name());
                            info.setOwe(response.getData().getOwe());
                            info.setBal(response.getData().getBal());
                            response.setData(info);
                            // putExtra accepts this object only because WcResp is Serializable or
                            // Parcelable; the detail screen reads it back under k_wc_resp.
                            intent.putExtra("k_wc_resp",
                                    response);
                            startActivity(intent);
                        }
                    }
                    else {
                        // This covers only a failed reply; a successful reply with no body shows
                        // nothing.
                        CommonUtils.showToast(mActivity, "请求失败，请稍后再试！",
                                Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void progress(Object... obj) {
                }

                @Override
                public void onNetWorkError() {
                    // Network errors get the same cleanup as replies: the search is ended and the
                    // dialog is closed.
                    mWcbo.searchEnd();
                    LoadingDialog.getDialog(mActivity).cancel();
                    CommonUtils.showToast(mActivity,
                            "网络异常，请检查",
                            Toast.LENGTH_SHORT);
                }
            });
        }
    }

    /**
     * 账单初始化 callback
     */
    class PersionBillsCallBack implements HttpCallBack<BaseResp> {

        @Override
        public void progress(Object... obj) {

        }

        @Override
        public void call(BaseResp resp) {
            // Replies may come out of order: one that a newer request has overtaken would show
            // the accounts as they were before that request (before a saved balance, say).
            if (this != mBillsCallBack) {
                return;
            }
            // Only the current request's reply hides the bar and updates the data.
            hideProgressBar();
            if (resp.isSuccess()) {
                // Clearing the flag only on success means a failed reply leaves it set, so the
                // next onResume tries again.
                wcDataChange = false;
                PersionalBillsResp response = (PersionalBillsResp) resp.getObj();
                // The reply's accounts are stored in the data manager for the city, and
                // refreshWcList reads them back from there.
                WcDataMgr.newInstance(mContext).refresh(cityCode, null,
                        response.getData());
                refreshWcList();
            }
        }

        @Override
        public void onNetWorkError() {
            // wcDataChange stays set here, so the list is requested again on the next resume.
            hideProgressBar();
            CommonUtils.showToast(mActivity,
                    "网络异常，请检查", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 缴费账户配置初始化 callback
     */
    class WcConfigCallBack implements HttpCallBack<BaseResp> {

        @Override
        public void progress(Object... obj) {

        }

        @Override
        public void call(BaseResp resp) {
            // Only config entries whose app_type equals "2" are converted and stored;
            // notifyDataSetChanged is called after any successful reply, even an empty one.
            if (resp.isSuccess()) {
                BillResp response = (BillResp) resp.getObj();
                List<BillResp.BillConfig> configs = response.getData();
                if (configs != null && configs.size() > 0) {
                    for (int i = 0; i < configs.size(); i++) {
                        String app_type = configs.get(i).getApp_type();
                        if ("2".equals(app_type)) {
                            List<WcInfo> wcList = configs.get(i)
                                    .toWcInfoList();
                            WcConfigMgr.newInstance(mContext).refresh(
                                    cityCode, wcList);
                        }

                    }
                }
                // This notification runs refreshWcConfig through WcConfigDataSetObserver, which is
                // where the buttons get enabled.
                WcConfigMgr.newInstance(mContext).notifyDataSetChanged();
            }
        }

        @Override
        public void onNetWorkError() {
            CommonUtils.showToast(mActivity,
                    "网络异常，请检查", Toast.LENGTH_SHORT);
        }

    }

    /**
     * 更改备注名点击事件
     */
    class TopRightClick implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Renaming needs at least one listed account; otherwise a toast says there is nothing
            // to change.
            if (mAdapter != null && mAdapter.getCount() > 0) {
                Intent i = new Intent(mActivity, ChangeNoteNameActivity.class);
                i.putExtra("k_icity_citycode", cityCode);
                i.putExtra("k_user_id", userId);
                startActivity(i);
            }
            else {
                CommonUtils.showToast(mActivity,
                        R.string.persionalbills_nothing_can_change,
                        Toast.LENGTH_SHORT);
            }

        }

    }

    /**
     * A long press asks for confirmation before deleting the pressed row's account.
     */
    class OnWcItemLongClickListener implements OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                int position, long id) {
            // Declared final so the confirm button's listener can use the row's entity.
            final AppEntity appEntity = (AppEntity) parent.getAdapter()
                    .getItem(position);
            AlertBaseHelper
                    .showConfirm(mActivity,
                            R.string.wc_coal_remove_account_title,
                            R.string.wc_coal_remove_account_msg,
                            new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    AccountBo bo = new AccountBo();
                                    // The server delete is sent and the local entry is removed
                                    // immediately, without waiting for the reply.
                                    bo.deleteAccount(mContext,
                                            new WcRemoveCallBack(),
                                            appEntity.getAccount().getId());
                                    WcDataMgr
                                            .newInstance(mContext)
                                            .removeOne(
                                                    cityCode,
                                                    appEntity);
                                }

                            });
            // consume the long press so the item click does not fire as well
            return true;
        }
    }

    /**
     * Reports the result of a delete; on success it reloads the list so the screen matches the
     * server.
     */
    class WcRemoveCallBack implements HttpCallBack<BaseResp> {

        @Override
        public void progress(Object... obj) {

        }

        @Override
        public void call(BaseResp resp) {
            if (resp.isSuccess()) {
                CommonUtils.showToast(mActivity,
                        R.string.wc_coal_remove_account_successful,
                        Toast.LENGTH_SHORT);
                // Sends a new list request, which replaces mBillsCallBack so any earlier pending
                // list reply is dropped.
                requestWcList();
            }
            else {
                CommonUtils.showToast(mActivity,
                        R.string.wc_coal_remove_account_fail, Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onNetWorkError() {
            CommonUtils.showToast(mActivity,
                    "网络异常，请检查", Toast.LENGTH_SHORT);
        }

    }

    /** 监听账单数据修改 **/
    class WcDataSetObserver extends DataSetObserver {
        /**
         * Runs when WcDataMgr announces a change, for example after an item-click query stores a
         * new balance.
         */
        @Override
        public void onChanged() {
            // The flag is set even while paused, so onResume still reloads later.
            wcDataChange = true;
            if (windowAlive) {
                requestWcList();
            }
        }
    }

    /**
     * Runs when WcConfigMgr announces new config and re-evaluates which search buttons to enable.
     */
    class WcConfigDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            refreshWcConfig();
        }
    }

    /**
     * The locals userId and cityCode shadow the fields; they come from the values initData stored
     * in the data manager.
     */
    private void requestSavaAccount(AppEntity.AppAccount account, String ar_id) {
        // Builds a map of the account's fields, serializes it with JsonUtil.toJson and saves it
        // under ar_id; no callback is given, so the save's result is not reported here.
        AccountBo bo = new AccountBo();
        String userId = WcDataMgr.newInstance(mContext).getUserId();
        String cityCode = WcDataMgr.newInstance(mContext).getCityCode();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("note_name", account.getNote_name());
        map.put("username", account.getUsername());
        map.put("password", account.getPassword());
        map.put("balance", account.getBalance());
        map.put("district_code", account.getDistrict_code());
        map.put("district_name", account.getDistrict_name());
        map.put("account_code", account.getAccount_code());
        bo.saveAccount(mContext, userId, cityCode, ar_id,
                JsonUtil.toJson(map));
    }
}
