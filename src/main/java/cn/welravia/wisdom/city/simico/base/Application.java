/*
 * Process-wide entry point that other classes reach through the static instance. It builds a
 * Volley queue on demand and turns UI events into LogItem rows handed to LogReportMgr. It also
 * keeps each city's recently used services in the history table and stores cache timestamps and
 * subscriptions in shared preferences. Almost every stored value is keyed by the current city from
 * MenuMgr, and subscriptions also by the logged-in user, so switching city or account reads a
 * separate set. The static helpers depend on sInstance, which is set only once onCreate has run.
 */
package cn.welravia.wisdom.city.simico.base;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import cn.welravia.wisdom.city.datamgr.LogReportMgr;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.personcenter.datamgr.AccountMgr;
import cn.welravia.wisdom.city.personcenter.entity.Account;
import cn.welravia.wisdom.city.simico.api.model.MenuHelper;
import cn.welravia.wisdom.city.simico.kit.util.DateUtil;
import cn.welravia.wisdom.city.sqlite.model.LogItem;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.city.sqlite.service.CityDbHelper;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 应用：请求队列、埋点日志、最近使用的服务（表 history），以及保存在偏好设置中的缓存时间与订阅。
 */
public class Application extends android.app.Application {
	/** 最近使用最多保留的条数 */
	private static final int MAX_HISTORIES = 5;

	/**
	 * Set in onCreate; every static helper here dereferences it.
	 */
	private static Application sInstance;

	/** 我的服务有变化，需要刷新 */
	public static boolean isServiceShouldRefresh = false;

	private RequestQueue mRequestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
		cn.welravia.wisdom.city.reader.ReaderHost.init(this);
	}

	public static Application instance() {
		return sInstance;
	}

	public static Context context() {
		return sInstance;
	}

	/**
	 * Builds the queue on the first request, so nothing network-related is created until something
	 * is queued.
	 */
	private RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(this);
		}
		return mRequestQueue;
	}

	public <T> void addToRequestQueue(Request<T> req) {
		addToRequestQueue(req, "Application");
	}

	/**
	 * The tag lets a caller cancel its requests as a group; the one-argument overload always uses
	 * "Application".
	 */
	public <T> void addToRequestQueue(Request<T> req, String tag) {
		req.setTag(tag);
		getRequestQueue().add(req);
	}

	/** 记录一条埋点日志，待 LogReportBo 上报 */
	public void addEventLog(String module, String id, String action) {
		LogItem item = new LogItem();
		item.setModule(module);
		// A null id is stored as "", so the log row never carries null for the item.
		item.setItemId(id == null ? "" : id);
		item.setAction(action);
		item.setCityCode(getCurrentCity());
		item.setUser(getCurrentUser());
		// The time is a formatted local string, not epoch millis, which matches the TEXT time
		// column of log_item.
		item.setTime(DateUtil.getNow("yyyy-MM-dd HH:mm:ss"));
		LogReportMgr.getInstance().addLog(this, item);
	}

	public void addEventLog(String module, String action) {
		addEventLog(module, "", action);
	}

	/** 当前城市最近使用的服务，最近的在前 */
	public List<MenuItem> queryHistories() {
		JSONArray array = new JSONArray();
		// Rows are filtered to the current city and cut to the newest MAX_HISTORIES by used_time.
		// Older rows stay in the table but are never returned.
		Cursor c = CityDbHelper.getInstance(this).getReadableDatabase().rawQuery(
				"SELECT json FROM history WHERE city_code = ? ORDER BY used_time DESC LIMIT " + MAX_HISTORIES,
				new String[] { getCurrentCity() });
		try {
			while (c.moveToNext()) {
				array.put(new org.json.JSONObject(c.getString(0)));
			}
		} catch (JSONException e) {
			// One stored row that is not valid JSON aborts the whole query instead of being
			// skipped.
			throw new IllegalStateException(e);
		} finally {
			c.close();
		}
		return MenuHelper.makeAllV2(array);
	}

	/** 记下（或更新）一个使用过的服务 */
	public void updateHistoryData(MenuItem menu) {
		ContentValues cv = new ContentValues();
		cv.put("city_code", getCurrentCity());
		cv.put("menu_id", menu.getMenuId());
		cv.put("json", MenuHelper.toJSON(menu).toString());
		cv.put("used_time", System.currentTimeMillis());
		// history has the primary key (city_code, menu_id), so REPLACE turns a repeat use into a
		// new json and used_time for the same row. That moves the service to the front of
		// queryHistories.
		CityDbHelper.getInstance(this).getWritableDatabase()
				.insertWithOnConflict("history", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** 更新一个使用过的服务的数据，使用时间不变 */
	public void refreshHistoryData(MenuItem menu) {
		ContentValues cv = new ContentValues();
		cv.put("json", MenuHelper.toJSON(menu).toString());
		// Touches only an existing row of the current city, so a service never used changes
		// nothing. used_time is left out, so the order is kept.
		CityDbHelper.getInstance(this).getWritableDatabase().update("history", cv,
				"city_code = ? AND menu_id = ?", new String[] { getCurrentCity(), menu.getMenuId() });
	}

	public static void showToastShort(String msg) {
		Toast.makeText(sInstance, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(String msg) {
		Toast.makeText(sInstance, msg, Toast.LENGTH_LONG).show();
	}

	/** 当前城市编码，没有时为 "" */
	public static String getCurrentCity() {
		return MenuMgr.getInstance().getCityCode(sInstance);
	}

	/** 登录用户的 id，未登录时为 "" */
	public static String getCurrentUser() {
		AccountMgr mgr = AccountMgr.getInstance();
		if (!mgr.isLogin(sInstance)) {
			return "";
		}
		Account account = mgr.getAccount(sInstance);
		if (account == null || account.getData() == null) {
			return "";
		}
		// userId is read as an Object and turned into text, so a numeric id 1001 becomes "1001".
		Object id = account.getData().getUserId();
		return id == null ? "" : String.valueOf(id);
	}

	private static SharedPreferences prefs() {
		return sInstance.getSharedPreferences(SharedPreferencesUtil.PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static long getTime(String key) {
		// The city code is appended to the key, so each city has its own timestamp; a key never
		// written reads as 0.
		return prefs().getLong(key + getCurrentCity(), 0L);
	}

	private static void setTime(String key, long time) {
		prefs().edit().putLong(key + getCurrentCity(), time).commit();
	}

	public static long getChannelLastCacheTime() {
		return getTime("k_channel_last_cache_time");
	}

	public static void setChannelLastCacheTime(long time) {
		setTime("k_channel_last_cache_time", time);
	}

	/** 记下"我的栏目"已按服务器栏目重建过 */
	public static void setClearChannel() {
		prefs().edit().putBoolean("k_channel_cleared", true).commit();
	}

	/** "我的栏目"是否还需重置为默认（尚未按服务器栏目重建过） */
	public static boolean getClearChannel() {
		// The flag is inverted: this returns true until setClearChannel has stored
		// k_channel_cleared.
		return !prefs().getBoolean("k_channel_cleared", false);
	}

	public static boolean isNeedRefreshChannelOnResume() {
		return prefs().getBoolean("k_need_refresh_channel_on_resume", false);
	}

	public static void setNeedRefreshChannelOnResume(boolean need) {
		prefs().edit().putBoolean("k_need_refresh_channel_on_resume", need).commit();
	}

	/** 服务分类缓存时间 */
	public static long getLastCacheTime() {
		return getTime("k_service_category_last_cache_time");
	}

	public static void setLastCacheTime(long time) {
		setTime("k_service_category_last_cache_time", time);
	}

	public static void setAppListLastCacheTime(long time) {
		setTime("k_app_list_last_cache_time", time);
	}

	public static void setServiceLastCacheTime(int type, long time) {
		// The type goes before the city; for example, type 2 gives "k_service_last_cache_time_2_"
		// followed by the city code.
		setTime("k_service_last_cache_time_" + type + "_", time);
	}

	/** 订阅按城市与用户分开保存 */
	private static String subscribeKey(String key) {
		// When logged out, getCurrentUser returns "", so the key ends with "_" and every anonymous
		// session in a city shares it.
		return key + getCurrentCity() + "_" + getCurrentUser();
	}

	/** 已订阅服务的 id（新集合，可修改） */
	public static Set<String> getLastSyncSubscribeServiceIds() {
		Set<String> ids = new LinkedHashSet<String>();
		String json = prefs().getString(subscribeKey("k_subscribe_service_ids"), null);
		if (json != null) {
			try {
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					ids.add(array.getString(i));
				}
			} catch (JSONException e) {
				// Stored text that is not a JSON array throws instead of returning a partial set.
				throw new IllegalStateException(e);
			}
		}
		return ids;
	}

	public static void setLastSyncSubscribeServiceIds(Set<String> ids) {
		JSONArray array = new JSONArray();
		// A null set is saved as an empty array, so a later read returns an empty set.
		if (ids != null) {
			for (String id : ids) {
				array.put(id);
			}
		}
		prefs().edit().putString(subscribeKey("k_subscribe_service_ids"), array.toString()).commit();
	}

	/** 我的服务（菜单 JSON 数组），没有时为 null */
	public static String getLastSyncSubscribeServiceJSON() {
		return prefs().getString(subscribeKey("k_subscribe_service_json"), null);
	}

	public static void setLastSyncSubscribeServiceJSON(String json) {
		prefs().edit().putString(subscribeKey("k_subscribe_service_json"), json).commit();
	}
}
