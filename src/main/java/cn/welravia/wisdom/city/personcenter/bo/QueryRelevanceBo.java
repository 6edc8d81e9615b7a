package cn.welravia.wisdom.city.personcenter.bo;

import android.content.Context;

import cn.welravia.wisdom.city.bo.CacheDataBo;
import cn.welravia.wisdom.city.simico.base.Application;

/**
 * 登录后拉取违章关联信息（关联的车辆），原样缓存到配置 k_wz_relevance + 用户。
 */
public class QueryRelevanceBo {
	private Context mContext;

	public QueryRelevanceBo(Context context) {
		mContext = context;
	}

	public void startGetWzRelevance() {
		CacheDataBo.request(mContext, "QueryRelevanceBo.startGetWzRelevance",
				"k_wz_relevance" + Application.getCurrentUser());
	}
}
