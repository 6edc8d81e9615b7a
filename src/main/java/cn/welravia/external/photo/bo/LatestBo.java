/*
 * Queries the latest shares page by page with Config's page size, optionally for a single subject.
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
 * 最新分享（subjectId 不为空时只查该专题/活动的）
 */
public class LatestBo extends BasePhotoBo {

	private LatestBo(Context context) {
		super(context);
	}

	public static LatestBo newInstance(Context context) {
		return new LatestBo(context);
	}

	public void queryLatest(HttpCallBack<BaseResp> callBack, int page, String subjectId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("page_size", Config.PAGE_NUMBER);
		// A null id is sent as an empty string, the same value the latest tab passes, so the key
		// is always present.
		params.put("subject_id", subjectId == null ? "" : subjectId);
		post(callBack, "queryLatestShoot.action", params, PhotoResp.class);
	}
}
