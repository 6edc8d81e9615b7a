/*
 * Opens aixining.db through one shared SQLiteOpenHelper and creates its five tables the first time
 * it is opened. history has the composite key (city_code, menu_id), which Application relies on to
 * replace a service's row when it is used again.
 */
package cn.welravia.wisdom.city.sqlite.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库 aixining.db：城市菜单、菜单版本、最近使用、埋点日志、通知。
 */
public class CityDbHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "aixining.db";
	private static final int DB_VERSION = 1;
	private static CityDbHelper instance;
	private final Context appContext;

	/** 应用（Context）换了就重新打开 */
	public static synchronized CityDbHelper getInstance(Context context) {
		Context app = context.getApplicationContext();
		// The helper is rebuilt when a different application context is passed; otherwise the same
		// instance is returned. synchronized keeps two threads from each creating one.
		if (instance == null || instance.appContext != app) {
			instance = new CityDbHelper(app);
		}
		return instance;
	}

	private CityDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		appContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE menu (city_code TEXT NOT NULL, menu_id TEXT NOT NULL,"
				+ " parent_id TEXT, order_no INTEGER, json TEXT NOT NULL)");
		db.execSQL("CREATE TABLE menu_ver (city_code TEXT PRIMARY KEY, menu_ver TEXT)");
		db.execSQL("CREATE TABLE history (city_code TEXT NOT NULL, menu_id TEXT NOT NULL,"
				+ " json TEXT NOT NULL, used_time INTEGER, PRIMARY KEY (city_code, menu_id))");
		db.execSQL("CREATE TABLE log_item (_id INTEGER PRIMARY KEY AUTOINCREMENT, module TEXT,"
				+ " item_id TEXT, action TEXT, city_code TEXT, user TEXT, time TEXT)");
		db.execSQL("CREATE TABLE notification (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " msg_type TEXT, msg_info TEXT, create_time INTEGER)");
	}

	/**
	 * SQLiteOpenHelper calls this only when DB_VERSION is higher than the stored version, so at
	 * version 1 it is never reached.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
