/*
 * Stand-in server for the city API: menus and services of a city (menus_{code}.json),
 * service search and hot keywords, the drawer's app list.
 */
package cn.welravia.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class MenuArea extends Area {

	static final String CATEGORY = "navi_menu";

	MenuArea(DataStore data) {
		super(data);
	}

	String[] names() {
		return new String[] { "MenuBo.request", "AllMenuBo.request", "GetService", "GetAllService",
				"GetSubscribeService", "SearchService", "GetHotKeyword", "GetAppofexchangeList" };
	}

	JsonElement answer(String name, JsonObject req) throws ApiFailure {
		if (name.endsWith("MenuBo.request")) {
			// 菜单请求自带的城市（代码或名称）优先于公共的 city_code
			JsonObject city = data.city(DataStore.str(req, "city", "org_code", "city_name", "city_code"));
			JsonObject menus = data.cityMenus(city);
			JsonObject out = new JsonObject();
			out.addProperty("city_code", DataStore.str(city, "city_code"));
			out.addProperty("city_name", DataStore.str(city, "city_name"));
			out.addProperty("province_code", DataStore.str(city, "province_code"));
			out.addProperty("menu_ver", DataStore.str(menus, "menu_ver"));
			out.add("menus", sorted(DataStore.array(menus, "menus")));
			out.add("bottom_navigation", DataStore.array(menus, "bottom_navigation"));
			out.add("person_center", DataStore.array(menus, "person_center"));
			return out;
		}
		JsonObject city = data.city(req);
		if ("GetAppofexchangeList".equals(name)) {
			return DataStore.array(data.cityData(city), "apps");
		}
		if ("GetHotKeyword".equals(name)) {
			return hotKeywords(city);
		}
		JsonArray menus = sorted(DataStore.array(data.cityMenus(city), "menus"));
		if ("GetService".equals(name)) {
			return categories(menus);
		}
		if ("GetAllService".equals(name)) {
			JsonObject out = new JsonObject();
			out.add("menuListInfo", menus);
			return out;
		}
		if ("GetSubscribeService".equals(name)) {
			JsonArray out = new JsonArray();
			for (JsonElement e : menus) {
				if (DataStore.integer(e.getAsJsonObject(), 0, "is_system_default") == 1) {
					out.add(e);
				}
			}
			return out;
		}
		// SearchService
		String keyword = DataStore.str(req, "keyword").trim().toLowerCase();
		JsonArray out = new JsonArray();
		if (keyword.length() == 0) {
			return out;
		}
		JsonObject search = new JsonObject();
		search.addProperty("city_code", DataStore.str(city, "city_code"));
		search.addProperty("keyword", keyword);
		data.store("search", search);
		for (JsonElement e : menus) {
			JsonObject m = e.getAsJsonObject();
			if (DataStore.str(m, "menu_name").toLowerCase().contains(keyword)) {
				out.add(m);
			}
		}
		return out;
	}

	/** Categories (navi_menu under "0") each with its services. */
	private static JsonArray categories(JsonArray menus) {
		JsonArray out = new JsonArray();
		for (JsonElement e : menus) {
			JsonObject ctg = e.getAsJsonObject();
			if (!CATEGORY.equals(DataStore.str(ctg, "menu_type"))
					|| !"0".equals(DataStore.str(ctg, "parent_id"))) {
				continue;
			}
			JsonArray services = new JsonArray();
			for (JsonElement s : menus) {
				if (DataStore.str(ctg, "menu_id").equals(DataStore.str(s.getAsJsonObject(), "parent_id"))) {
					services.add(s);
				}
			}
			JsonObject c = ctg.deepCopy();
			c.add("services", services);
			out.add(c);
		}
		return out;
	}

	/** The city's keywords, counted with what was searched there, most used first. */
	private JsonObject hotKeywords(JsonObject city) throws ApiFailure {
		final Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (JsonElement e : DataStore.array(data.cityData(city), "hot_keywords")) {
			JsonObject k = e.getAsJsonObject();
			counts.put(DataStore.str(k, "key_word"), DataStore.integer(k, 0, "count"));
		}
		String code = DataStore.str(city, "city_code");
		for (JsonObject s : data.stored("search")) {
			if (code.equals(DataStore.str(s, "city_code"))) {
				String k = DataStore.str(s, "keyword");
				counts.put(k, counts.containsKey(k) ? counts.get(k) + 1 : 1);
			}
		}
		List<String> keys = new ArrayList<String>(counts.keySet());
		Collections.sort(keys, new Comparator<String>() {
			public int compare(String a, String b) {
				return counts.get(b) - counts.get(a);
			}
		});
		JsonArray items = new JsonArray();
		for (String k : keys) {
			JsonObject item = new JsonObject();
			item.addProperty("key_word", k);
			item.addProperty("count", counts.get(k));
			items.add(item);
		}
		JsonObject out = new JsonObject();
		out.add("item_list", items);
		return out;
	}

	/** Menus by order_no (stable). */
	private static JsonArray sorted(JsonArray menus) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : menus) {
			list.add(e.getAsJsonObject());
		}
		Collections.sort(list, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return DataStore.integer(a, 0, "order_no") - DataStore.integer(b, 0, "order_no");
			}
		});
		JsonArray out = new JsonArray();
		for (JsonObject o : list) {
			out.add(o);
		}
		return out;
	}
}
