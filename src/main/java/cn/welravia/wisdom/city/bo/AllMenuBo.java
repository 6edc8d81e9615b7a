/*
 * Sends the same body and stores the answer the same way as MenuBo; only the endpoint returned by
 * apiName differs.
 */
package cn.welravia.wisdom.city.bo;

import android.app.Activity;

/**
 * 请求城市全部菜单（含二、三级），api/AllMenuBo.request；参数、应答与保存同 MenuBo。
 */
public class AllMenuBo extends MenuBo {

	public AllMenuBo(Activity activity) {
		super(activity);
	}

	@Override
	protected String apiName() {
		return "AllMenuBo.request";
	}
}
