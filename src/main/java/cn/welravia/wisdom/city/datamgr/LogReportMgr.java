/*
 * Keeps analytics log entries in the log_item table until they are sent. addLog inserts one row,
 * queryLogs reads every row in id order, and deleteLogs removes the rows of a given list, such as
 * one that was read and then reported. Because rows are deleted by id, entries added after the
 * read stay queued.
 */
package cn.welravia.wisdom.city.datamgr;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.welravia.wisdom.city.sqlite.model.LogItem;
import cn.welravia.wisdom.city.sqlite.service.CityDbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 待上报的埋点日志（表 log_item）。
 */
public class LogReportMgr {
	/**
	 * Created eagerly; the manager holds no state, and each call gets the database from
	 * CityDbHelper.
	 */
	private static final LogReportMgr instance = new LogReportMgr();

	public static LogReportMgr getInstance() {
		return instance;
	}

	public void addLog(Context context, LogItem item) {
		ContentValues cv = new ContentValues();
		cv.put("module", item.getModule());
		cv.put("item_id", item.getItemId());
		cv.put("action", item.getAction());
		cv.put("city_code", item.getCityCode());
		cv.put("user", item.getUser());
		cv.put("time", item.getTime());
		// SQLiteDatabase.insert returns the new row id, or -1 on failure, and that value is
		// written back into the item.
		item.setId(CityDbHelper.getInstance(context).getWritableDatabase().insert("log_item", null, cv));
	}

	/** 全部待上报日志，按记录先后 */
	public List<LogItem> queryLogs(Context context) {
		List<LogItem> list = new ArrayList<LogItem>();
		Cursor c = CityDbHelper.getInstance(context).getReadableDatabase().rawQuery(
				"SELECT _id, module, item_id, action, city_code, user, time FROM log_item ORDER BY _id", null);
		try {
			while (c.moveToNext()) {
				LogItem item = new LogItem();
				item.setId(c.getLong(0));
				item.setModule(c.getString(1));
				item.setItemId(c.getString(2));
				item.setAction(c.getString(3));
				item.setCityCode(c.getString(4));
				item.setUser(c.getString(5));
				item.setTime(c.getString(6));
				list.add(item);
			}
		} finally {
			// Closed in finally, so a read error does not leave the cursor open.
			c.close();
		}
		return list;
	}

	/** 删除已上报的日志 */
	public void deleteLogs(Context context, List<LogItem> logs) {
		SQLiteDatabase db = CityDbHelper.getInstance(context).getWritableDatabase();
		// All deletes run in one transaction; if any of them throws, endTransaction rolls back
		// every one.
		db.beginTransaction();
		try {
			for (LogItem item : logs) {
				db.delete("log_item", "_id = ?", new String[] { String.valueOf(item.getId()) });
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
