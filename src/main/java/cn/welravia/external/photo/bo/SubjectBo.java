/*
 * Queries the subject list page by page with Config's page size; the city code added by post
 * scopes the list.
 */
package cn.welravia.external.photo.bo;

import android.content.Context;

import cn.welravia.external.photo.common.Config;
import cn.welravia.external.photo.resp.SubjectResp;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 专题列表
 */
public class SubjectBo extends BasePhotoBo {

	private SubjectBo(Context context) {
		super(context);
	}

	public static SubjectBo newInstance(Context context) {
		return new SubjectBo(context);
	}

	public void querySubject(HttpCallBack<BaseResp> callBack, int page) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("page_size", Config.PAGE_NUMBER);
		// Uses SubjectResp as the response class, unlike the share queries, because the rows are
		// subjects.
		post(callBack, "querySubject.action", params, SubjectResp.class);
	}
}
