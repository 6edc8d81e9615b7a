/*
 * Stand-in server for the city API: the news home of a city (channels, news search, weather,
 * ads and their switches, splash pictures), from city_{code}.json and news.json.
 */
package cn.welravia.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class NewsArea extends Area {

	NewsArea(DataStore data) {
		super(data);
	}

	String[] names() {
		return new String[] { "GetChannelList", "GetSwitchStatusList", "GetNewsSearch", "GetNewsList",
				"WeatherBo.acquireWeather", "AdvertisingBo.getAdvertising", "SplashBo.reqSplashUrlTask",
				"GDTUnionSwitchstatus" };
	}

	boolean flat(String name) {
		return "AdvertisingBo.getAdvertising".equals(name);
	}

	JsonElement answer(String name, JsonObject req) throws ApiFailure {
		if ("GDTUnionSwitchstatus".equals(name)) {
			return gdtSwitches(req);
		}
		JsonObject city = data.city(req);
		JsonObject cityData = data.cityData(city);
		if ("GetChannelList".equals(name)) {
			return DataStore.array(cityData, "channels");
		}
		if ("GetSwitchStatusList".equals(name)) {
			return DataStore.array(cityData, "switches");
		}
		if ("WeatherBo.acquireWeather".equals(name)) {
			JsonObject w = cityData.getAsJsonObject("weather");
			w.addProperty("city_code", DataStore.str(city, "city_code"));
			w.addProperty("city_name", DataStore.str(city, "city_name"));
			w.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
			return w;
		}
		if ("AdvertisingBo.getAdvertising".equals(name)) {
			JsonObject out = new JsonObject();
			out.add("advs", DataStore.array(cityData, "advs"));
			return out;
		}
		if ("SplashBo.reqSplashUrlTask".equals(name)) {
			// 只给今天在有效期内的闪屏
			String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			JsonArray out = new JsonArray();
			for (JsonElement e : DataStore.array(cityData, "splashs")) {
				JsonObject s = e.getAsJsonObject();
				if (DataStore.str(s, "start_date").compareTo(today) <= 0
						&& today.compareTo(DataStore.str(s, "end_date")) <= 0) {
					out.add(s);
				}
			}
			return out;
		}
		// GetNewsList: 本城市某栏目（0 为推荐，即全部）的新闻；GetNewsSearch: 本城市标题、摘要或正文含
		// content 的新闻（content 为空时拒绝）。都是新的在前，可分页
		String content = DataStore.str(req, "content").trim();
		String channel = DataStore.str(req, "channel_id");
		boolean list = "GetNewsList".equals(name);
		if (!list && content.length() == 0) {
			throw new ApiFailure("400", "请输入搜索内容");
		}
		String code = DataStore.str(city, "city_code");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : data.file("news.json").getAsJsonArray()) {
			JsonObject n = e.getAsJsonObject();
			if (code.equals(DataStore.str(n, "city_code")) && list
					&& ("0".equals(channel) || channel.equals(DataStore.str(n, "channel_id")))) {
				found.add(n);
			} else if (code.equals(DataStore.str(n, "city_code")) && !list
					&& (DataStore.str(n, "title").contains(content)
							|| DataStore.str(n, "summary").contains(content)
							|| DataStore.str(n, "content").contains(content))) {
				found.add(n);
			}
		}
		Collections.sort(found, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return DataStore.str(b, "pub_time").compareTo(DataStore.str(a, "pub_time"));
			}
		});
		JsonArray newest = new JsonArray();
		for (JsonObject n : found) {
			newest.add(n);
		}
		int pageNo = DataStore.integer(req, 1, "page_no");
		int pageSize = DataStore.integer(req, 20, "page_size");
		JsonObject out = new JsonObject();
		out.addProperty("total", newest.size());
		out.addProperty("page_no", pageNo);
		out.add("data", DataStore.page(newest, pageNo, pageSize));
		return out;
	}

	/** Ad switches for org_code (or city_code) and switch_type; the sign is not checked. */
	private JsonArray gdtSwitches(JsonObject req) throws ApiFailure {
		JsonObject city = data.city(DataStore.str(req, "org_code", "city_code"));
		String type = DataStore.str(req, "switch_type");
		JsonArray out = new JsonArray();
		for (JsonElement e : DataStore.array(data.cityData(city), "gdt_switches")) {
			JsonObject s = e.getAsJsonObject();
			if (type.length() == 0 || type.equals(DataStore.str(s, "switch_type"))) {
				JsonObject item = new JsonObject();
				item.addProperty("city_code", DataStore.str(city, "city_code"));
				item.addProperty("switch_type", DataStore.str(s, "switch_type"));
				item.addProperty("status", DataStore.integer(s, 0, "status"));
				out.add(item);
			}
		}
		return out;
	}
}
