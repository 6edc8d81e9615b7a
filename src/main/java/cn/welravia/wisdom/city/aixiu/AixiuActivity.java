/*
 * Reuses the notification screen with its own layout and title, and fills its list only with
 * system notices read through NotificationInfoService.
 */
package cn.welravia.wisdom.city.aixiu;

import cn.welravia.wisdom.city.push.NotificationActivity;
import cn.welravia.wisdom.city.sqlite.model.NotificationInfo;
import cn.welravia.wisdom.city.sqlite.service.NotificationInfoService;

import com.qh.aixining.R;

import java.util.List;

/**
 * 小秘书：系统公告列表（从个人中心的小秘书图标进入）。
 */
public class AixiuActivity extends NotificationActivity {

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_my_notification;
	}

	@Override
	protected String getPageTitle() {
		return "小秘书";
	}

	@Override
	protected List<NotificationInfo> loadMessages() {
		return NotificationInfoService.getInstance(this).findSystemNotice(this);
	}
}
