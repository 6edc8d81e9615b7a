/*
 * Stores each city's menu version and the menu JSON sent by the server in two SQLite tables,
 * reached through the shared CityDbHelper. save writes the version row and, when it is given a
 * menu array, replaces that city's whole menu set, all inside one transaction. getMenus reads one
 * parent's children back as JSON and turns them into MenuItem objects through MenuHelper. Null
 * city codes, versions and parent ids are stored and queried as empty strings, so top-level menus
 * are the rows whose parent_id is "".
 */
package cn.welravia.wisdom.city.sqlite.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.welravia.wisdom.city.simico.api.model.MenuHelper;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市菜单存取（表 menu 存服务器给的菜单 JSON，表 menu_ver 存菜单版本）。
 */
public class MenuService {
	private static MenuService instance;
	private final CityDbHelper helper;

	/**
	 * The singleton is rebuilt whenever CityDbHelper returns a different helper object, so the
	 * service never keeps a helper that has been replaced.
	 */
	public static synchronized MenuService getInstance(Context context) {
		CityDbHelper helper = CityDbHelper.getInstance(context);
		if (instance == null || instance.helper != helper) {
			instance = new MenuService(helper);
		}
		return instance;
	}

	private MenuService(CityDbHelper helper) {
		this.helper = helper;
	}

	/** 城市的菜单版本，没有时为 "" */
	public String getMenuVer(String cityCode) {
		Cursor c = helper.getReadableDatabase().rawQuery(
				"SELECT menu_ver FROM menu_ver WHERE city_code = ?", new String[] { emptyIfNull(cityCode) });
		try {
			// A missing row and a NULL column both give "", so callers can compare versions
			// without null checks.
			return c.moveToFirst() && c.getString(0) != null ? c.getString(0) : "";
		} finally {
			c.close();
		}
	}

	/** 保存城市菜单版本；menus 不为 null 时整体替换该城市的菜单 */
	public void save(String cityCode, String menuVer, JSONArray menus) throws JSONException {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		try {
			ContentValues ver = new ContentValues();
			ver.put("city_code", emptyIfNull(cityCode));
			ver.put("menu_ver", emptyIfNull(menuVer));
			// With CONFLICT_REPLACE, a row that clashes with an existing one on a unique
			// constraint replaces it instead of failing.
			db.insertWithOnConflict("menu_ver", null, ver, SQLiteDatabase.CONFLICT_REPLACE);
			if (menus != null) {
				// The old rows are deleted inside the same transaction, so readers see either the
				// old set or the new one. An empty array clears the city's menus and still saves
				// the version. If getJSONObject throws, endTransaction runs without success and
				// everything rolls back, the version included.
				db.delete("menu", "city_code = ?", new String[] { emptyIfNull(cityCode) });
				for (int i = 0; i < menus.length(); i++) {
					JSONObject o = menus.getJSONObject(i);
					ContentValues cv = new ContentValues();
					cv.put("city_code", emptyIfNull(cityCode));
					cv.put("menu_id", o.optString("menu_id"));
					// A missing or JSON-null parent_id is stored as "", which is what getMenus
					// queries for when given a null parentId.
					cv.put("parent_id", o.isNull("parent_id") ? "" : o.optString("parent_id"));
					// When order_no is absent, the array index is used instead: the third element
					// gets 2, which keeps the server's order.
					cv.put("order_no", o.optInt("order_no", i));
					cv.put("json", o.toString());
					db.insert("menu", null, cv);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** 某父菜单下的菜单，按 order_no 排序 */
	public List<MenuItem> getMenus(String cityCode, String parentId) {
		JSONArray array = new JSONArray();
		// rowid breaks ties between equal order_no values, so among those rows insertion order
		// decides.
		Cursor c = helper.getReadableDatabase().rawQuery(
				"SELECT json FROM menu WHERE city_code = ? AND parent_id = ? ORDER BY order_no, rowid",
				new String[] { emptyIfNull(cityCode), emptyIfNull(parentId) });
		try {
			while (c.moveToNext()) {
				array.put(new JSONObject(c.getString(0)));
			}
		} catch (JSONException e) {
			// A stored row that is not valid JSON becomes an unchecked exception; the finally
			// block still closes the cursor.
			throw new IllegalStateException(e);
		} finally {
			c.close();
		}
		List<MenuItem> list = MenuHelper.makeAll(array);
		for (MenuItem m : list) {
			// Each item gets the city code it was queried with.
			m.setCityCode(cityCode);
		}
		return list;
	}

	/** 已保存过菜单的城市编码 */
	public List<String> getCityCodes() {
		List<String> list = new ArrayList<String>();
		// Lists every city that has a version row, including cities saved with null menus, which
		// may have no rows in the menu table.
		Cursor c = helper.getReadableDatabase().rawQuery("SELECT city_code FROM menu_ver", null);
		try {
			while (c.moveToNext()) {
				list.add(c.getString(0));
			}
		} finally {
			c.close();
		}
		return list;
	}

	private static String emptyIfNull(String s) {
		return s == null ? "" : s;
	}
}
