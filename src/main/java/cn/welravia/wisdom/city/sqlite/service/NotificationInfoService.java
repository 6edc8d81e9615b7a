/*
 * Reads rows of the notification table through the shared CityDbHelper and maps each row to a
 * NotificationInfo. findSystemNotice builds the query and hands the cursor to read, which owns it
 * from then on and closes it.
 */
package cn.welravia.wisdom.city.sqlite.service;

import android.content.Context;
import android.database.Cursor;

import cn.welravia.wisdom.city.sqlite.model.NotificationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知存取（表 notification）。
 */
public class NotificationInfoService {
	/** 系统公告的类型 */
	public static final String TYPE_SYSTEM = "system";

	private static NotificationInfoService instance;
	private final CityDbHelper helper;

	/**
	 * The singleton is replaced when CityDbHelper returns a different helper instance.
	 */
	public static synchronized NotificationInfoService getInstance(Context context) {
		CityDbHelper helper = CityDbHelper.getInstance(context);
		if (instance == null || instance.helper != helper) {
			instance = new NotificationInfoService(helper);
		}
		return instance;
	}

	private NotificationInfoService(CityDbHelper helper) {
		this.helper = helper;
	}

	/** 系统公告，新的在前 */
	public List<NotificationInfo> findSystemNotice(Context context) {
		// Rows with the same create_time are ordered by the higher _id first.
		return read(helper.getReadableDatabase().rawQuery(
				"SELECT _id, msg_type, msg_info, create_time FROM notification"
						+ " WHERE msg_type = ? ORDER BY create_time DESC, _id DESC",
				new String[] { TYPE_SYSTEM }));
	}

	/** 查询结果（_id, msg_type, msg_info, create_time）逐行读成通知，读完关闭 */
	public static List<NotificationInfo> read(Cursor c) {
		List<NotificationInfo> list = new ArrayList<NotificationInfo>();
		try {
			// Values are read by column index, so any query passed in must select exactly _id,
			// msg_type, msg_info and create_time, in that order.
			while (c.moveToNext()) {
				NotificationInfo info = new NotificationInfo();
				info.setId(c.getLong(0));
				info.setMsgType(c.getString(1));
				info.setMsgInfo(c.getString(2));
				info.setCreateTime(c.getLong(3));
				list.add(info);
			}
		} finally {
			// The cursor is closed even if a getter throws partway through.
			c.close();
		}
		return list;
	}
}
