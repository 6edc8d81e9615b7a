/**
 * Stand-in for the video platform (outside service; the real one commands the cameras): answers the
 * video SDK's calls under /geye/ from the data in its directory (stubs/data/geye). Every call is a
 * POST of a JSON object that carries platformId and platformKey; every reply is
 * {"returnCode":"1"|"0","returnMsg":...} plus geyes[] or geye.
 */
package cn.welravia.stubserver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

public class GeyeServer implements HttpHandler {

	private final File dataDir;

	/** dataDir holds platforms.json, accounts.json (with their cameras) and scenic.json. */
	public GeyeServer(File dataDir) {
		this.dataDir = dataDir;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String call = path.substring(path.lastIndexOf('/') + 1);
		int status = 200;
		JsonObject out;
		try {
			JsonObject in = WaterCoalServer.body(ex);
			if (!platformKnown(in)) {
				out = reply("0", "平台认证失败");
			} else if ("userLogin".equals(call)) {
				out = account(in) != null ? reply("1", "用户认证成功") : reply("0", "用户名或密码错误");
			} else if ("geyeList".equals(call)) {
				out = geyeList(in);
			} else if ("yxpstacticsGeyeimg".equals(call)) {
				out = scenicCameras(in);
			} else if ("rtsp".equals(call)) {
				out = rtsp(in);
			} else {
				status = 404;
				out = reply("0", "unknown call " + call);
			}
		} catch (RuntimeException e) {
			status = 400;
			out = reply("0", "bad request: " + e);
		}
		byte[] b = out.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		ex.sendResponseHeaders(status, b.length);
		OutputStream os = ex.getResponseBody();
		os.write(b);
		os.close();
	}

	/** The account's cameras, each with the account's userId. */
	private JsonObject geyeList(JsonObject in) throws IOException {
		JsonObject acc = account(in);
		if (acc == null) {
			return reply("0", "用户名或密码错误");
		}
		JsonArray geyes = new JsonArray();
		for (JsonElement e : acc.getAsJsonArray("cameras")) {
			JsonObject c = e.getAsJsonObject();
			JsonObject g = new JsonObject();
			g.add("puidAndChannelno", c.get("puidAndChannelno"));
			g.add("name", c.get("name"));
			g.add("ptzFlag", c.get("ptzFlag"));
			g.add("userId", acc.get("userId"));
			geyes.add(g);
		}
		JsonObject out = reply("1", "成功");
		out.add("geyes", geyes);
		return out;
	}

	/** The cameras of the scenic activity actionId on date (without their stream addresses). */
	private JsonObject scenicCameras(JsonObject in) throws IOException {
		long actionId = in.get("actionId").getAsLong();
		String date = in.get("date").getAsString();
		JsonArray geyes = new JsonArray();
		for (JsonElement e : read("scenic.json").getAsJsonArray()) {
			JsonObject action = e.getAsJsonObject();
			if (action.get("actionId").getAsLong() != actionId || !action.get("date").getAsString().equals(date)) {
				continue;
			}
			for (JsonElement c : action.getAsJsonArray("cameras")) {
				JsonObject g = new JsonObject();
				g.add("geyeId", c.getAsJsonObject().get("geyeId"));
				g.add("name", c.getAsJsonObject().get("name"));
				g.addProperty("actionId", actionId);
				geyes.add(g);
			}
		}
		JsonObject out = reply("1", "成功");
		out.add("geyes", geyes);
		return out;
	}

	/** The stream address of scenic camera geyeId, which must belong to activity actionId. */
	private JsonObject rtsp(JsonObject in) throws IOException {
		int geyeId = in.get("geyeId").getAsInt();
		long actionId = in.get("actionId").getAsLong();
		for (JsonElement e : read("scenic.json").getAsJsonArray()) {
			JsonObject action = e.getAsJsonObject();
			if (action.get("actionId").getAsLong() != actionId) {
				continue;
			}
			for (JsonElement c : action.getAsJsonArray("cameras")) {
				JsonObject cam = c.getAsJsonObject();
				if (cam.get("geyeId").getAsInt() == geyeId) {
					JsonObject g = new JsonObject();
					g.addProperty("geyeId", geyeId);
					g.addProperty("actionId", actionId);
					g.add("rtspAddr", cam.get("rtspAddr"));
					JsonObject out = reply("1", "成功");
					out.add("geye", g);
					return out;
				}
			}
		}
		return reply("0", "无此摄像头");
	}

	/** The account matching username, password and areaCode, or null. */
	private JsonObject account(JsonObject in) throws IOException {
		if (!in.has("username") || !in.has("password") || !in.has("areaCode")) {
			return null;
		}
		for (JsonElement e : read("accounts.json").getAsJsonArray()) {
			JsonObject a = e.getAsJsonObject();
			if (a.get("username").getAsString().equals(in.get("username").getAsString())
					&& a.get("password").getAsLong() == in.get("password").getAsLong()
					&& a.get("areaCode").getAsInt() == in.get("areaCode").getAsInt()) {
				return a;
			}
		}
		return null;
	}

	private boolean platformKnown(JsonObject in) throws IOException {
		if (!in.has("platformId") || !in.has("platformKey")) {
			return false;
		}
		for (JsonElement e : read("platforms.json").getAsJsonArray()) {
			JsonObject p = e.getAsJsonObject();
			if (p.get("id").getAsString().equals(in.get("platformId").getAsString())
					&& p.get("key").getAsString().equals(in.get("platformKey").getAsString())) {
				return true;
			}
		}
		return false;
	}

	private static JsonObject reply(String code, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("returnCode", code);
		o.addProperty("returnMsg", msg);
		return o;
	}

	private JsonElement read(String name) throws IOException {
		return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()),
				StandardCharsets.UTF_8));
	}
}
