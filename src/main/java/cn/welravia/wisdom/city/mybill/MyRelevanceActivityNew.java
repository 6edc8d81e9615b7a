package cn.welravia.wisdom.city.mybill;

import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.ui.tools.TopUtil;
import cn.welravia.wisdom.city.WisdomCityActivity;
import cn.welravia.wisdom.city.personcenter.bo.PersonCenterBo;
import cn.welravia.wisdom.city.personcenter.entity.RelevanceAddEntity;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.CommonUtils;

import com.qh.aixining.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的关联信息（五险一金）：向服务器查询当前用户的关联项并列出（名称、值）。
 * 标题取 extra "title"。
 */
public class MyRelevanceActivityNew extends WisdomCityActivity {

	@Override
	protected void initComponents() {
		String title = getIntent().getStringExtra("title");
		TopUtil.updateTitle((TextView) findViewById(R.id.top_title), title == null ? "" : title);
		ListView list = (ListView) findViewById(R.id.item_list);
		list.setEmptyView(findViewById(R.id.item_empty));
	}

	@Override
	protected void initData() {
		new PersonCenterBo(this).getRelevanceAdd(new HttpCallBack<BaseResp>() {
			@Override
			public void progress(Object... o) {
			}

			@Override
			public void onNetWorkError() {
				CommonUtils.showToast(mActivity, R.string.net_error, Toast.LENGTH_SHORT);
			}

			@Override
			public void call(BaseResp response) {
				if (!response.isSuccess()) {
					CommonUtils.showToast(mActivity, response.getMsg(), Toast.LENGTH_SHORT);
					return;
				}
				List<RelevanceAddEntity.RelevanceAdd> data = ((RelevanceAddEntity) response
						.getObj()).getData();
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				if (data != null) {
					for (RelevanceAddEntity.RelevanceAdd item : data) {
						Map<String, String> row = new HashMap<String, String>();
						row.put("name", item.getName());
						row.put("value", item.getValue());
						rows.add(row);
					}
				}
				((ListView) findViewById(R.id.item_list)).setAdapter(new SimpleAdapter(mActivity,
						rows, android.R.layout.simple_list_item_2, new String[] { "name", "value" },
						new int[] { android.R.id.text1, android.R.id.text2 }));
			}
		}, mContext);
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_my_relevance_main_new;
	}
}
