package cn.welravia.wisdom.city.utils;

import android.content.Context;

import cn.welravia.wisdom.city.sqlite.model.LogItem;
import cn.welravia.wisdom.tools.JsonUtil;

import java.util.List;

/**
 * 日志上报内容：日志项的 JSON 数组（LogReportBo 作为参数 logs 上送）。
 */
public class LogReportUtil {

	/**
	 * @return 日志 JSON 数组；没有日志时为 ""
	 */
	public static String logItemToJson(Context context, List<LogItem> logs) {
		if (logs == null || logs.isEmpty()) {
			return "";
		}
		return JsonUtil.toJson(logs);
	}
}
