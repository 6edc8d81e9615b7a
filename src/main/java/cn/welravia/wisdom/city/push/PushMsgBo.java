/*
 * Reads personal messages from the notification table and tracks which are unread by comparing
 * create_time with a read timestamp kept in shared preferences. setAllRead moves that timestamp to
 * now and sends ACTION_REFRESH_MSG through LocalBroadcastManager. Pages that called
 * registerRefreshMsgBroadcast then get onRefreshMsg and can call getNewMsgCount again. The
 * instance keeps a reference only to the last receiver it registered, and
 * unregisterRefreshMsgBroadcast removes that one.
 */
package cn.welravia.wisdom.city.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;

import cn.welravia.wisdom.city.sqlite.model.NotificationInfo;
import cn.welravia.wisdom.city.sqlite.service.CityDbHelper;
import cn.welravia.wisdom.city.sqlite.service.NotificationInfoService;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

import java.util.List;

/**
 * 个人消息（通知表中系统公告以外的消息）：列表、未读数（晚于上次阅读时间的消息），
 * 以及消息变化的应用内广播。
 */
public class PushMsgBo {
	public static final String ACTION_REFRESH_MSG = "com.qh.aixining.action_refresh_msg";
	private static final String KEY_READ_TIME = "k_msg_read_time";
	/**
	 * Shared SQL tail that leaves out system announcements. Rows with a NULL msg_type are kept
	 * because NULL <> ? yields NULL and would drop them. Callers append further clauses with AND
	 * and must bind TYPE_SYSTEM as the first argument.
	 */
	private static final String NOT_SYSTEM = " FROM notification WHERE (msg_type IS NULL OR msg_type <> ?)";

	private Context mContext;
	private BroadcastReceiver mRefreshReceiver;

	public PushMsgBo(Context context) {
		mContext = context;
	}

	public interface IrefreshMsg {
		void onRefreshMsg();
	}

	/**
	 * 消息有变化（新消息或已读）时回调。
	 */
	public void registerRefreshMsgBroadcast(final IrefreshMsg listener) {
		mRefreshReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				listener.onRefreshMsg();
			}
		};
		LocalBroadcastManager.getInstance(mContext).registerReceiver(mRefreshReceiver,
				new IntentFilter(ACTION_REFRESH_MSG));
	}

	/**
	 * 页面销毁时注销消息变化的回调
	 */
	public void unregisterRefreshMsgBroadcast() {
		if (mRefreshReceiver != null) {
			LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mRefreshReceiver);
			mRefreshReceiver = null;
		}
	}

	/**
	 * 未读的个人消息数
	 */
	public int getNewMsgCount() {
		// Counts messages newer than the stored read time. With no stored time the bound is 0, so
		// every personal message with a positive create_time counts.
		Cursor c = CityDbHelper.getInstance(mContext).getReadableDatabase().rawQuery(
				"SELECT COUNT(*)" + NOT_SYSTEM + " AND create_time > ?",
				new String[] { NotificationInfoService.TYPE_SYSTEM, String.valueOf(getReadTime()) });
		try {
			// COUNT(*) returns one row; the 0 fallback covers an empty cursor, and finally closes
			// the cursor even if reading throws.
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}

	/**
	 * 个人消息，新的在前
	 */
	public List<NotificationInfo> getPersonCenterMsg() {
		// Ties on create_time are ordered by higher _id first, which fixes the order of messages
		// created at the same moment.
		return NotificationInfoService.read(CityDbHelper.getInstance(mContext).getReadableDatabase().rawQuery(
				"SELECT _id, msg_type, msg_info, create_time" + NOT_SYSTEM
						+ " ORDER BY create_time DESC, _id DESC",
				new String[] { NotificationInfoService.TYPE_SYSTEM }));
	}

	/**
	 * 全部标为已读，并通知消息数变化
	 */
	public void setAllRead() {
		// Stored as a decimal string of epoch milliseconds, which getReadTime parses back with
		// Long.parseLong.
		SharedPreferencesUtil.setValue(mContext, KEY_READ_TIME,
				String.valueOf(System.currentTimeMillis()));
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(ACTION_REFRESH_MSG));
	}

	private long getReadTime() {
		String time = SharedPreferencesUtil.getValue(mContext, KEY_READ_TIME);
		// A missing value means nothing was ever read, giving 0 as the lower bound.
		return StringUtil.isEmpty(time) ? 0L : Long.parseLong(time);
	}
}
