/*
 * Stand-in server for the city API: the data files (stubs/data, or System property
 * aixining.server.data) read once each, and what clients post kept in memory.
 */
package cn.welravia.stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class DataStore {

	static final String DATA_PROPERTY = "aixining.server.data";

	private final File dir;
	private final Map<String, JsonElement> files = new HashMap<String, JsonElement>();
	private final Map<String, List<JsonObject>> posted = new HashMap<String, List<JsonObject>>();

	DataStore(File dir) {
		this.dir = dir;
	}

	static File dataDir() {
		return new File(System.getProperty(DATA_PROPERTY, "stubs/data"));
	}

	/** A data file, parsed once; a missing file is refused. */
	synchronized JsonElement file(String name) throws ApiFailure {
		JsonElement e = files.get(name);
		if (e == null) {
			File f = new File(dir, name);
			if (!f.isFile()) {
				throw new ApiFailure("404", "没有数据 " + name);
			}
			try {
				Reader r = new InputStreamReader(new FileInputStream(f), "UTF-8");
				try {
					e = JsonParser.parseReader(r);
				} finally {
					r.close();
				}
			} catch (IOException ex) {
				throw new ApiFailure("500", "读不出数据 " + name);
			}
			files.put(name, e);
		}
		return e.deepCopy();
	}

	/** The city asked for by code or name; "" or unknown gives the default city. */
	JsonObject city(String codeOrName) throws ApiFailure {
		JsonArray cities = file("cities.json").getAsJsonArray();
		JsonObject fallback = null;
		for (JsonElement e : cities) {
			JsonObject c = e.getAsJsonObject();
			if (codeOrName != null && codeOrName.length() > 0
					&& (codeOrName.equals(str(c, "city_code")) || codeOrName.equals(str(c, "city_name")))) {
				return c;
			}
			if (fallback == null || (c.has("default") && c.get("default").getAsBoolean())) {
				fallback = c;
			}
		}
		return fallback;
	}

	/** The request's city (city_code). */
	JsonObject city(JsonObject req) throws ApiFailure {
		return city(str(req, "city_code"));
	}

	/** The per-city file city_{code}.json. */
	JsonObject cityData(JsonObject city) throws ApiFailure {
		return file("city_" + str(city, "city_code") + ".json").getAsJsonObject();
	}

	/** The per-city menus file menus_{code}.json. */
	JsonObject cityMenus(JsonObject city) throws ApiFailure {
		return file("menus_" + str(city, "city_code") + ".json").getAsJsonObject();
	}

	/** Keeps what a client posted under a kind; returns how many of that kind are kept. */
	synchronized int store(String kind, JsonObject item) {
		List<JsonObject> list = posted.get(kind);
		if (list == null) {
			list = new ArrayList<JsonObject>();
			posted.put(kind, list);
		}
		list.add(item);
		return list.size();
	}

	synchronized List<JsonObject> stored(String kind) {
		List<JsonObject> list = posted.get(kind);
		return list == null ? new ArrayList<JsonObject>() : new ArrayList<JsonObject>(list);
	}

	/** The first non-empty string among keys ("" when none). */
	static String str(JsonObject o, String... keys) {
		for (String k : keys) {
			if (o != null && o.has(k) && !o.get(k).isJsonNull()) {
				JsonElement v = o.get(k);
				String s = v.isJsonPrimitive() ? v.getAsString() : v.toString();
				if (s.length() > 0) {
					return s;
				}
			}
		}
		return "";
	}

	static int integer(JsonObject o, int def, String... keys) {
		String s = str(o, keys);
		try {
			return s.length() == 0 ? def : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	static JsonArray array(JsonObject o, String key) {
		return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
	}

	/** Page pageNo (from 1) of pageSize items. */
	static JsonArray page(JsonArray all, int pageNo, int pageSize) {
		JsonArray out = new JsonArray();
		if (pageNo < 1) {
			pageNo = 1;
		}
		if (pageSize < 1) {
			pageSize = all.size();
		}
		for (int i = (pageNo - 1) * pageSize; i < all.size() && i < pageNo * pageSize; i++) {
			out.add(all.get(i));
		}
		return out;
	}
}
