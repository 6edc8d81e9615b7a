/*
 * Turns server JSON arrays into MenuItem lists, Category groups, home categories and Channel
 * lists, and turns a MenuItem back into JSON. Every builder walks its array through objects(),
 * which drops non-object entries and treats a null array as empty. String fields are read through
 * str(), so missing or null values become empty strings rather than null.
 */
package cn.welravia.wisdom.city.simico.api.model;

import cn.welravia.wisdom.city.simico.activity.subscribe.view.Channel;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把服务器的菜单 JSON 转成 MenuItem / 分类 / 栏目。
 * 菜单字段：menu_id, menu_name, package, app_url, main, icon, menu_icon_2nd, is_system_default,
 * menu_type, menu_desc, map, parent_id, order_no。
 * 服务分类：{"menu":{菜单}, "services":[菜单...]}，或菜单本身再带 "services"。
 * 栏目：{"id":int, "name":...}。
 */
public class MenuHelper {

	/** 菜单列表；带 services 的分类展开为其下的服务 */
	public static ArrayList<MenuItem> makeAll(JSONArray array) {
		ArrayList<MenuItem> list = new ArrayList<MenuItem>();
		for (JSONObject o : objects(array)) {
			// An entry carrying a services array is replaced by its services, and the category
			// entry itself is not added. For example, [{menu_id:a},{services:[{b},{c}]}] yields a,
			// b, c.
			JSONArray services = o.optJSONArray("services");
			if (services != null) {
				list.addAll(makeAllV2(services));
			} else {
				list.add(make(o));
			}
		}
		return list;
	}

	/** 服务分类；有最近使用时放在最前（不显示"更多"） */
	public static ArrayList<Category> makeCategories(ArrayList<MenuItem> histories, JSONArray array) {
		ArrayList<Category> list = new ArrayList<Category>();
		// The histories list itself becomes this group's services, and the group is added before
		// any server category.
		if (histories != null && !histories.isEmpty()) {
			Category recent = new Category();
			MenuItem m = new MenuItem();
			m.setMenuName("最近使用");
			recent.setMenu(m);
			recent.setServices(histories);
			recent.setShowMore(false);
			list.add(recent);
		}
		for (JSONObject o : objects(array)) {
			JSONObject menu = o.optJSONObject("menu");
			Category ctg = new Category();
			// Uses the nested menu object when present, otherwise the entry itself; a missing
			// services key gives an empty list, since objects() treats null as empty.
			ctg.setMenu(make(menu != null ? menu : o));
			ctg.setServices(makeAllV2(o.optJSONArray("services")));
			ctg.setShowMore(true);
			list.add(ctg);
		}
		return list;
	}

	/** 菜单列表，并按已订阅 id 设置订阅标记 */
	public static ArrayList<MenuItem> makeAllWithSubscribe(JSONArray array, Set<String> subscribeIds) {
		return makeAllWithSubscribe(makeAll(array), subscribeIds);
	}

	public static ArrayList<MenuItem> makeAllWithSubscribe(ArrayList<MenuItem> menus, Set<String> subscribeIds) {
		ArrayList<MenuItem> list = new ArrayList<MenuItem>();
		if (menus == null) {
			return list;
		}
		for (MenuItem m : menus) {
			// Flags are set on the given MenuItem objects themselves, and the returned list holds
			// those same objects; a null id set marks every item as unsubscribed.
			m.setSubsribe(subscribeIds != null && subscribeIds.contains(m.getMenuId()));
			list.add(m);
		}
		return list;
	}

	/** 菜单列表（每项一个菜单） */
	public static ArrayList<MenuItem> makeAllV2(JSONArray array) {
		ArrayList<MenuItem> list = new ArrayList<MenuItem>();
		for (JSONObject o : objects(array)) {
			list.add(make(o));
		}
		return list;
	}

	/** 应用下载列表 */
	public static ArrayList<MenuItem> makeAppListV2(JSONArray array) {
		return makeAllV2(array);
	}

	/** 菜单 id 集合（保持顺序） */
	public static Set<String> makeAllIdsV2(JSONArray array) {
		// LinkedHashSet keeps first-seen order and drops repeated ids; an entry without menu_id
		// adds an empty string.
		Set<String> ids = new LinkedHashSet<String>();
		for (MenuItem m : makeAllV2(array)) {
			ids.add(m.getMenuId());
		}
		return ids;
	}

	/** 首页"我的栏目" */
	public static List<cn.welravia.wisdom.city.simico.activity.home.view.Category> makeMyCategoryV2(JSONArray array) {
		List<cn.welravia.wisdom.city.simico.activity.home.view.Category> list =
				new ArrayList<cn.welravia.wisdom.city.simico.activity.home.view.Category>();
		for (JSONObject o : objects(array)) {
			// id comes from optInt, so a missing or non-numeric id becomes 0; the full entry text
			// is kept for saving later.
			list.add(new cn.welravia.wisdom.city.simico.activity.home.view.Category(o.optInt("id"), str(o, "name"),
					o.toString()));
		}
		return list;
	}

	/** 全部栏目 */
	public static List<Channel> makeAllChannelV2(JSONArray array) {
		List<Channel> list = new ArrayList<Channel>();
		for (JSONObject o : objects(array)) {
			// As above, id is 0 when missing; the raw entry text is kept so SubscribeDragActivity
			// can save it back unchanged.
			list.add(new Channel(o.optInt("id"), str(o, "name"), o.toString()));
		}
		return list;
	}

	public static JSONObject toJSON(MenuItem m) {
		JSONObject o = new JSONObject();
		try {
			// With JSONObject.put, a null value removes the key, so null fields are left out
			// rather than written as JSON null.
			o.put("menu_id", m.getMenuId());
			o.put("menu_name", m.getMenuName());
			o.put("package", m.getPackage_());
			o.put("app_url", m.getAppUrl());
			o.put("main", m.getMain());
			o.put("icon", m.getIcon());
			o.put("menu_icon_2nd", m.getMenuIcon2nd());
			o.put("is_system_default", m.getIsSystemDefault());
			o.put("menu_type", m.getMenuType());
			o.put("menu_desc", m.getMenudesc());
			o.put("map", m.getMap());
			o.put("parent_id", m.getParentId());
			o.put("order_no", m.getOrderNo());
		} catch (JSONException e) {
			// Rethrown as an unchecked exception so callers need no JSONException handling.
			throw new IllegalStateException(e);
		}
		return o;
	}

	private static MenuItem make(JSONObject o) {
		MenuItem m = new MenuItem();
		m.setMenuId(str(o, "menu_id"));
		m.setMenuName(str(o, "menu_name"));
		m.setPackage_(str(o, "package"));
		m.setAppUrl(str(o, "app_url"));
		m.setMain(str(o, "main"));
		m.setIcon(str(o, "icon"));
		m.setMenuIcon2nd(str(o, "menu_icon_2nd"));
		// Integer fields use optInt, giving 0 when missing or not numeric.
		m.setIsSystemDefault(o.optInt("is_system_default"));
		m.setMenuType(str(o, "menu_type"));
		m.setMenudesc(str(o, "menu_desc"));
		m.setMap(str(o, "map"));
		m.setParentId(str(o, "parent_id"));
		m.setOrderNo(o.optInt("order_no"));
		return m;
	}

	/** 数组里的对象，跳过不是对象的项；数组为 null 时为空 */
	private static List<JSONObject> objects(JSONArray array) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		// A null array ends the loop at once, giving an empty list.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			if (o != null) {
				list.add(o);
			}
		}
		return list;
	}

	/** 缺失或 null 时为 "" */
	private static String str(JSONObject o, String key) {
		// isNull is true both for a missing key and for JSON null.
		return o.isNull(key) ? "" : o.optString(key);
	}
}
