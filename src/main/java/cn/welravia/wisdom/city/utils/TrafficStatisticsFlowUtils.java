/*
 * Saves the received and sent byte counts that TrafficStats reports for this app's uid into
 * preferences.
 */
package cn.welravia.wisdom.city.utils;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Process;

import cn.welravia.wisdom.tools.SharedPreferencesUtil;

/**
 * 流量统计：应用退出时记下本应用收发的字节数（配置 k_traffic_rx_bytes / k_traffic_tx_bytes）。
 */
public class TrafficStatisticsFlowUtils {

	public static void stopTrafficStats(Context context) {
		int uid = Process.myUid();
		// Each count is clamped at 0 before it is saved, so readers of the preference never see a
		// negative value.
		long rx = TrafficStats.getUidRxBytes(uid);
		long tx = TrafficStats.getUidTxBytes(uid);
		// 不支持统计的设备返回 UNSUPPORTED (-1)
		SharedPreferencesUtil.setLong(context, "k_traffic_rx_bytes", Math.max(rx, 0L));
		SharedPreferencesUtil.setLong(context, "k_traffic_tx_bytes", Math.max(tx, 0L));
	}
}
