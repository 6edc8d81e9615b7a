/*
 * Stand-in server for the city's web pages: the activities page
 * (GET icity-api-client-web/v7/activity/toList?city_code=...), a plain HTML list of the city's
 * activities from activities.json.
 */
package cn.welravia.stubserver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

class ActivityPage implements HttpHandler {

	private final DataStore data;

	ActivityPage(DataStore data) {
		this.data = data;
	}

	public void handle(HttpExchange exchange) throws IOException {
		int code = 404;
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>活动</title></head><body>");
		if (exchange.getRequestURI().getPath().endsWith("/v7/activity/toList")) {
			try {
				JsonObject city = data.city(param(exchange.getRequestURI().getRawQuery(), "city_code"));
				html.append("<h1>").append(DataStore.str(city, "city_name")).append("活动</h1><ul>");
				for (JsonElement e : data.file("activities.json").getAsJsonArray()) {
					JsonObject a = e.getAsJsonObject();
					if (DataStore.str(city, "city_code").equals(DataStore.str(a, "city_code"))) {
						html.append("<li>").append(DataStore.str(a, "title")).append("，")
								.append(DataStore.str(a, "time")).append("，").append(DataStore.str(a, "place"))
								.append("</li>");
					}
				}
				html.append("</ul>");
				code = 200;
			} catch (ApiFailure f) {
				html.append(f.getMessage());
			}
		} else {
			html.append("没有这个页面");
		}
		byte[] bytes = html.append("</body></html>").toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
		exchange.sendResponseHeaders(code, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static String param(String query, String name) throws IOException {
		if (query != null) {
			for (String pair : query.split("&")) {
				if (pair.startsWith(name + "=")) {
					return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
				}
			}
		}
		return "";
	}
}
