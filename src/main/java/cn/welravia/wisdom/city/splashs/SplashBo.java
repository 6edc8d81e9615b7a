/*
 * Asks CacheDataBo to make a request under a fixed label, with a preferences key formed from
 * "k_splash_urls" plus the current city code, so each city keeps its own entry.
 */
package cn.welravia.wisdom.city.splashs;

import android.app.Activity;

import cn.welravia.wisdom.city.bo.CacheDataBo;
import cn.welravia.wisdom.city.datamgr.MenuMgr;

/**
 * 取当前城市的闪屏图片地址，存入配置 k_splash_urls + 城市编码（应答 data 原样保存）。
 */
public class SplashBo {
	private Activity mActivity;

	public SplashBo(Activity activity) {
		mActivity = activity;
	}

	public void reqSplashUrlTask() {
		CacheDataBo.request(mActivity, "SplashBo.reqSplashUrlTask",
				"k_splash_urls" + MenuMgr.getInstance().getCityCode(mActivity));
	}
}
