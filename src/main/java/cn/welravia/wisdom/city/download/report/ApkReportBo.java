package cn.welravia.wisdom.city.download.report;

import android.content.Context;
import android.content.pm.PackageInfo;

import cn.welravia.wisdom.base.CommonStandardTask;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.tools.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上报本机已安装的应用（包名、版本）。
 */
public class ApkReportBo {
	private static ApkReportBo instance;
	private Context mContext;

	private ApkReportBo(Context context) {
		mContext = context.getApplicationContext();
	}

	public static synchronized ApkReportBo getInstance(Context context) {
		if (instance == null) {
			instance = new ApkReportBo(context);
		}
		return instance;
	}

	public void reportApks() {
		List<Map<String, String>> apks = new ArrayList<Map<String, String>>();
		for (PackageInfo info : mContext.getPackageManager().getInstalledPackages(0)) {
			Map<String, String> apk = new HashMap<String, String>();
			apk.put("package", info.packageName);
			apk.put("version_code", String.valueOf(info.versionCode));
			apk.put("version_name", info.versionName == null ? "" : info.versionName);
			apks.add(apk);
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("city_code", MenuMgr.getInstance().getCityCode(mContext));
		params.put("user", Application.getCurrentUser());
		params.put("apks", apks);
		CommonStandardTask t = CommonStandardTask.newInstance(null, mContext, null);
		t.setContentType("application/json;charset=UTF-8");
		t.setParams(Config.serverRoot() + "api/ApkReportBo.reportApks", JsonUtil.toJson(params), "");
		t.execute();
	}
}
