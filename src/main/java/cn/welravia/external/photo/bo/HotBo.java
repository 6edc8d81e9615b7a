/*
 * Queries hot shares page by page; unlike the other queries, the caller chooses the page size.
 */
package cn.welravia.external.photo.bo;

import android.content.Context;

import cn.welravia.external.photo.resp.PhotoResp;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 热门分享
 */
public class HotBo extends BasePhotoBo {

	private HotBo(Context context) {
		super(context);
	}

	public static HotBo newInstance(Context context) {
		return new HotBo(context);
	}

	/** 按热度分页查询本地市的分享，page 从 1 开始 */
	public void queryHotShoot(HttpCallBack<BaseResp> callBack, int page, int size) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("page_size", String.valueOf(size));
		// page and size are sent as decimal strings, so page 2 with size 20 becomes "2" and "20".
		post(callBack, "queryHotShoot.action", params, PhotoResp.class);
	}
}
