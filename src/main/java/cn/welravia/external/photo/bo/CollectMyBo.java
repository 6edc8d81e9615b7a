/*
 * Queries the user's favourites one page at a time, using the shared page size from Config; post
 * adds the mobile number that identifies the user.
 */
package cn.welravia.external.photo.bo;

import android.content.Context;

import cn.welravia.external.photo.common.Config;
import cn.welravia.external.photo.resp.PhotoResp;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的收藏（按手机号）
 */
public class CollectMyBo extends BasePhotoBo {

	private CollectMyBo(Context context) {
		super(context);
	}

	public static CollectMyBo newInstance(Context context) {
		return new CollectMyBo(context);
	}

	/**
	 * page is sent as given, and PhotoResp is the response class.
	 */
	public void queryMyFav(HttpCallBack<BaseResp> callBack, int page) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("page_size", Config.PAGE_NUMBER);
		post(callBack, "queryMyFav.action", params, PhotoResp.class);
	}
}
