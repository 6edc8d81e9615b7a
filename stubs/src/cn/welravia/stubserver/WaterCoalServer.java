// stand-in server for the bills API (水电煤): answers POST {root}wc/{call} with the envelope
// {"status","msg","timestamp","data"}, computed from stubs/data/wc; saved and deleted accounts are
// kept in memory only.
package cn.welravia.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

public class WaterCoalServer implements HttpHandler {

	/** city_code → {enabled:[sub types], units:[{ar_id, app_sub_type, district_code, district_name, price}]} */
	private final JsonObject config;
	/** ar_id → account_code → {usr_name, usage, paid} */
	private final JsonObject meters;
	/** user → city_code → [{app_sub_type, account:{id, ar_id, account_code, ...}}]; changed in memory */
	private final JsonObject accounts;
	private int nextId = 1;

	/** dataDir holds config.json, meters.json and accounts.json. */
	public WaterCoalServer(File dataDir) {
		config = read(new File(dataDir, "config.json"));
		meters = read(new File(dataDir, "meters.json"));
		accounts = read(new File(dataDir, "accounts.json"));
		for (String user : accounts.keySet()) {
			JsonObject cities = accounts.getAsJsonObject(user);
			for (String city : cities.keySet()) {
				for (JsonElement e : cities.getAsJsonArray(city)) {
					int id = Integer.parseInt(str(e.getAsJsonObject().getAsJsonObject("account"), "id"));
					nextId = Math.max(nextId, id + 1);
				}
			}
		}
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String call = path.substring(path.lastIndexOf('/') + 1);
		JsonObject out;
		try {
			JsonObject in = body(ex);
			synchronized (this) {
				if ("queryWcConfig".equals(call)) {
					out = ok(queryWcConfig(str(in, "city_code")));
				} else if ("queryBills".equals(call)) {
					out = ok(list(str(in, "user"), str(in, "city_code"), false).deepCopy());
				} else if ("queryWc".equals(call)) {
					out = queryWc(in);
				} else if ("saveAccount".equals(call)) {
					out = saveAccount(in);
				} else if ("deleteAccount".equals(call)) {
					out = deleteAccount(in);
				} else {
					out = fail("404", "unknown call " + call);
				}
			}
		} catch (RuntimeException e) {
			out = fail("400", "bad request: " + e);
		}
		byte[] b = out.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		ex.sendResponseHeaders(200, b.length);
		OutputStream os = ex.getResponseBody();
		os.write(b);
		os.close();
	}

	/** [{app_type:"2", list:[the city's units of its enabled types]}], or [] for a city without bills. */
	private JsonArray queryWcConfig(String city) {
		JsonArray data = new JsonArray();
		if (!config.has(city)) {
			return data;
		}
		JsonObject c = config.getAsJsonObject(city);
		JsonArray units = new JsonArray();
		for (JsonElement u : c.getAsJsonArray("units")) {
			if (c.getAsJsonArray("enabled").contains(u.getAsJsonObject().get("app_sub_type"))) {
				units.add(u.deepCopy());
			}
		}
		JsonObject bills = new JsonObject();
		bills.addProperty("app_type", "2");
		bills.add("list", units);
		data.add(bills);
		return data;
	}

	/**
	 * Live query of account_no at the unit of (org_code, app_sub_type, district_code): charge =
	 * usage × price; owe = charge − paid when positive, bal = paid − charge when positive.
	 */
	private JsonObject queryWc(JsonObject in) {
		JsonObject unit = unit(str(in, "org_code"), str(in, "app_sub_type"), str(in, "district_code"));
		if (unit == null) {
			return fail("1016", "该地区暂未开通此项查询");
		}
		JsonObject byCode = meters.getAsJsonObject(str(unit, "ar_id"));
		String code = str(in, "account_no");
		if (byCode == null || !byCode.has(code)) {
			return fail("1016", "未查询到该户号");
		}
		JsonObject meter = byCode.getAsJsonObject(code);
		BigDecimal charge = new BigDecimal(str(meter, "usage")).multiply(new BigDecimal(str(unit, "price")));
		BigDecimal left = new BigDecimal(str(meter, "paid")).subtract(charge).setScale(2, RoundingMode.HALF_UP);
		JsonObject data = unit.deepCopy();
		data.addProperty("usr_name", str(meter, "usr_name"));
		data.addProperty("owe", left.signum() < 0 ? left.negate().toPlainString() : "0.00");
		data.addProperty("bal", left.signum() > 0 ? left.toPlainString() : "0.00");
		return ok(data);
	}

	/**
	 * Adds the account, or updates the user's account with the same ar_id and account_code (only
	 * the fields given).
	 */
	private JsonObject saveAccount(JsonObject in) {
		String city = str(in, "city_code");
		String arId = str(in, "ar_id");
		JsonObject unit = null;
		if (config.has(city)) {
			for (JsonElement u : config.getAsJsonObject(city).getAsJsonArray("units")) {
				if (arId.equals(str(u.getAsJsonObject(), "ar_id"))) {
					unit = u.getAsJsonObject();
				}
			}
		}
		if (unit == null) {
			return fail("1016", "无此缴费单位");
		}
		JsonObject given = JsonParser.parseString(str(in, "account")).getAsJsonObject();
		JsonArray list = list(str(in, "user"), city, true);
		JsonObject account = null;
		for (JsonElement e : list) {
			JsonObject a = e.getAsJsonObject().getAsJsonObject("account");
			if (arId.equals(str(a, "ar_id")) && str(given, "account_code").equals(str(a, "account_code"))) {
				account = a;
			}
		}
		if (account == null) {
			account = new JsonObject();
			account.addProperty("id", String.valueOf(nextId++));
			account.addProperty("ar_id", arId);
			JsonObject app = new JsonObject();
			app.add("app_sub_type", unit.get("app_sub_type"));
			app.add("account", account);
			list.add(app);
		}
		for (String key : new String[] { "account_code", "district_code", "district_name", "note_name",
				"username", "password", "balance" }) {
			if (given.has(key) || !account.has(key)) {
				account.addProperty(key, str(given, key));
			}
		}
		account.addProperty("balance_update_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		JsonObject data = new JsonObject();
		data.add("id", account.get("id"));
		return ok(data);
	}

	/** Removes the user's account id in the city. */
	private JsonObject deleteAccount(JsonObject in) {
		JsonArray list = list(str(in, "user"), str(in, "city_code"), false);
		for (int i = 0; i < list.size(); i++) {
			if (str(in, "id").equals(str(list.get(i).getAsJsonObject().getAsJsonObject("account"), "id"))) {
				list.remove(i);
				return ok(JsonNull.INSTANCE);
			}
		}
		return fail("1016", "无此账户");
	}

	/** The enabled unit of that city, type and district, or null. */
	private JsonObject unit(String city, String subType, String district) {
		if (!config.has(city)) {
			return null;
		}
		JsonObject c = config.getAsJsonObject(city);
		for (JsonElement e : c.getAsJsonArray("units")) {
			JsonObject u = e.getAsJsonObject();
			if (subType.equals(str(u, "app_sub_type")) && district.equals(str(u, "district_code"))
					&& c.getAsJsonArray("enabled").contains(u.get("app_sub_type"))) {
				return u;
			}
		}
		return null;
	}

	/** The user's accounts in the city (a detached empty list when there are none and create is false). */
	private JsonArray list(String user, String city, boolean create) {
		JsonObject cities = accounts.getAsJsonObject(user);
		if (cities == null) {
			if (!create) {
				return new JsonArray();
			}
			cities = new JsonObject();
			accounts.add(user, cities);
		}
		JsonArray list = cities.getAsJsonArray(city);
		if (list == null) {
			list = new JsonArray();
			if (create) {
				cities.add(city, list);
			}
		}
		return list;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static JsonObject ok(JsonElement data) {
		JsonObject o = envelope("200", "成功");
		o.add("data", data);
		return o;
	}

	private static JsonObject fail(String status, String msg) {
		JsonObject o = envelope(status, msg);
		o.add("data", JsonNull.INSTANCE);
		return o;
	}

	private static JsonObject envelope(String status, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("status", status);
		o.addProperty("msg", msg);
		o.addProperty("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		return o;
	}

	private static JsonObject read(File f) {
		try {
			return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8))
					.getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** 请求体（JSON 对象，空时为 {}）；GeyeServer 也用 */
	static JsonObject body(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		String s = buf.toString("UTF-8").trim();
		return s.isEmpty() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
	}
}
