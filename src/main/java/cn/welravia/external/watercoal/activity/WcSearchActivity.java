/*
 * Query screen for one utility type, read from k_wc_type. "1" picks electricity and "2" gas;
 * anything else, including a missing extra, picks water. The type chooses the layout, the title
 * and the not-found message. The unit spinner lists the WcInfo entries WcConfigMgr returns for the
 * city and type, in order. A search sends a WcRequest through WcSearchBo. When a result is found,
 * the screen saves the account, merges the result into the selected unit, opens the details screen
 * and closes itself.
 */
package cn.welravia.external.watercoal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.qh.aixining.R;
import cn.welravia.external.watercoal.BaseWaterCoalActivity;
import cn.welravia.external.watercoal.bo.AccountBo;
import cn.welravia.external.watercoal.bo.WcSearchBo;
import cn.welravia.external.watercoal.datamgr.WcConfigMgr;
import cn.welravia.external.watercoal.entity.WcInfo;
import cn.welravia.external.watercoal.request.WcRequest;
import cn.welravia.external.watercoal.resp.WcResp;
import cn.welravia.ui.tools.TopUtil;
import cn.welravia.widget.LoadingDialog;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.AppHelper;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.JsonUtil;
import cn.welravia.wisdom.tools.StringUtil;

/**
 * 水费/电费/燃气查询（k_wc_type "0"/"1"/"2"）：选缴费单位、输入户号和备注名后实时查询；
 * 查到的户号存入我的缴费账户，并打开详情。
 */
public class WcSearchActivity extends BaseWaterCoalActivity {
    private String wcType;
    private String cityCode;
    private String userId;
    private Spinner mUnit;
    private EditText mNumber;
    private EditText mNote;
    private List<WcInfo> mUnits;
    private WcSearchBo mBo = new WcSearchBo();

    @Override
    protected int getMainContentViewId() {
        // The type is read here because the base onCreate calls this before initData, and the
        // layout depends on it.
        wcType = getIntent().getStringExtra("k_wc_type");
        if ("1".equals(wcType)) {
            return R.layout.act_wc_electric_search;
        }
        if ("2".equals(wcType)) {
            return R.layout.act_wc_coal_search;
        }
        return R.layout.act_wc_water_search;
    }

    @Override
    protected void initComponents() {
        mUnit = (Spinner) findViewById(R.id.wc_search_unit);
        mNumber = (EditText) findViewById(R.id.wc_search_number);
        mNote = (EditText) findViewById(R.id.wc_search_note);
        findViewById(R.id.wc_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    @Override
    protected void initData() {
        cityCode = getIntent().getStringExtra("k_icity_citycode");
        userId = getIntent().getStringExtra("k_user_id");
        // The same "1"/"2"/else mapping as the layout choice picks the title.
        int title = "1".equals(wcType) ? R.string.wc_electric_search_title
                : "2".equals(wcType) ? R.string.wc_coal_search_title
                        : R.string.wc_water_search_title;
        TopUtil.updateTitle(mActivity, R.id.top_title, title);
        // mUnits keeps the config order, and names below is built in that same order, so spinner
        // positions index mUnits directly.
        mUnits = WcConfigMgr.newInstance(mContext).getWcConfig(cityCode, wcType);
        List<String> names = new ArrayList<String>();
        for (WcInfo info : mUnits) {
            names.add(info.getDistrict_name());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,
                android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mUnit.setAdapter(adapter);
    }

    private void search() {
        final String number = mNumber.getText().toString().trim();
        final String note = mNote.getText().toString().trim();
        // An account number that is empty after trimming is rejected before any request or loading
        // dialog.
        if (StringUtil.isEmpty(number)) {
            CommonUtils.showToast(mActivity, R.string.wc_search_user_number_null,
                    Toast.LENGTH_SHORT);
            return;
        }
        // The spinner position maps straight into mUnits because the names were built from it one
        // to one.
        final WcInfo unit = mUnits.get(mUnit.getSelectedItemPosition());
        LoadingDialog.getDialog(mActivity).setMessage(getString(R.string.wc_search_loading))
                .show();
        WcRequest request = new WcRequest();
        request.setAccount_no(number);
        request.setApp_sub_type(wcType);
        // The user id is sent as the mobile field, and the city code as org_code.
        request.setMobile(userId);
        request.setOrg_code(cityCode);
        request.setOs_type(AppHelper.getOSType());
        request.setProduct_id("icity_ver");
        request.setDistrict_code(unit.getDistrict_code());
        // The unit's district code is sent as both district_code and info_type.
        request.setInfo_type(unit.getDistrict_code());
        mBo.queryWc(mActivity, request, new HttpCallBack<BaseResp>() {
            @Override
            public void call(BaseResp resp) {
                // Both the success and error paths call searchEnd and close the loading dialog
                // before anything else.
                mBo.searchEnd();
                LoadingDialog.getDialog(mActivity).cancel();
                // A non-success status and an empty payload both lead to the type's not-found
                // toast, and the screen stays open for another try.
                WcResp response = resp.isSuccess() ? (WcResp) resp.getObj() : null;
                if (response == null || response.getData() == null) {
                    int msg = "1".equals(wcType) ? R.string.wc_electric_search_no
                            : "2".equals(wcType) ? R.string.wc_coal_search_no
                                    : R.string.wc_water_search_no;
                    CommonUtils.showToast(mActivity, msg, Toast.LENGTH_SHORT);
                    return;
                }
                WcInfo result = response.getData();
                // The account is saved before the details screen opens, with the note and number
                // the user typed.
                saveAccount(unit, number, note, result);
                response.setAppType(wcType);
                response.setRemarks(note);
                response.setUserNumber(number);
                response.setUnit(unit.getDistrict_name());
                // The selected unit takes the result's holder name, owe and balance and replaces
                // the response data, so details reads everything from one object. This also
                // changes that entry in mUnits.
                unit.setUsr_name(result.getUsr_name());
                unit.setOwe(result.getOwe());
                unit.setBal(result.getBal());
                response.setData(unit);
                Intent intent = new Intent(mContext, WaterCoalDetailsActivity.class);
                intent.putExtra("k_wc_resp", response);
                startActivity(intent);
                // The screen finishes itself, so back from the details screen skips the search
                // form.
                finish();
            }

            @Override
            public void progress(Object... obj) {
            }

            @Override
            public void onNetWorkError() {
                mBo.searchEnd();
                LoadingDialog.getDialog(mActivity).cancel();
                CommonUtils.showToast(mActivity, "网络异常，请检查", Toast.LENGTH_SHORT);
            }
        });
    }

    /** 把查到的户号存为我的缴费账户（已有则更新） */
    private void saveAccount(WcInfo unit, String number, String note, WcInfo result) {
        // Same JSON fields as the rename screen sends; the account is addressed by the unit's
        // ar_id.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("note_name", note);
        map.put("username", result.getUsr_name());
        // No password comes from the query, so an empty one is sent.
        map.put("password", "");
        // The balance field receives the owe value, which the account list later shows as the
        // amount.
        map.put("balance", result.getOwe());
        map.put("district_code", unit.getDistrict_code());
        map.put("district_name", unit.getDistrict_name());
        map.put("account_code", number);
        new AccountBo().saveAccount(mContext, userId, cityCode, unit.getAr_id(),
                JsonUtil.toJson(map));
    }
}
