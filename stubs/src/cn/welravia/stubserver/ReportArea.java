/*
 * Stand-in server for the city API: version check (version.json) and the reports clients post
 * (logs, installed apks, widget clicks), kept in memory and counted.
 */
package cn.welravia.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ReportArea extends Area {

	ReportArea(DataStore data) {
		super(data);
	}

	String[] names() {
		return new String[] { "VersionCheckBo.check", "LogReportBo.reportLogs", "ApkReportBo.reportApks",
				"CommonWidgetBo.reportWidget" };
	}

	boolean flat(String name) {
		return "VersionCheckBo.check".equals(name);
	}

	JsonElement answer(String name, JsonObject req) throws ApiFailure {
		if ("VersionCheckBo.check".equals(name)) {
			JsonObject v = data.file("version.json").getAsJsonObject();
			int client = DataStore.integer(req, 0, "client_version", "version_code", "version");
			int latest = DataStore.integer(v, 0, "version_code");
			JsonObject out = new JsonObject();
			out.addProperty("needupdate", client < latest);
			// 低于最低可用版本时强制更新（"3"）
			out.addProperty("update_type", client < DataStore.integer(v, 0, "min_version_code") ? "3" : "1");
			out.addProperty("version_code", latest);
			out.addProperty("version_name", DataStore.str(v, "version_name"));
			out.addProperty("download_url", DataStore.str(v, "download_url"));
			out.addProperty("update_desc", DataStore.str(v, "update_desc"));
			return out;
		}
		JsonObject out = new JsonObject();
		if ("CommonWidgetBo.reportWidget".equals(name)) {
			String menuId = DataStore.str(req, "menu_id", "menuId");
			data.store("widget", req);
			int clicks = 0;
			for (JsonObject r : data.stored("widget")) {
				if (menuId.equals(DataStore.str(r, "menu_id", "menuId"))) {
					clicks++;
				}
			}
			out.addProperty("menu_id", menuId);
			out.addProperty("clicks", clicks);
			return out;
		}
		String kind = "LogReportBo.reportLogs".equals(name) ? "logs" : "apks";
		out.addProperty("received", data.store(kind, req));
		return out;
	}
}
