// stand-in server for the photo API: answers POST {root}photo/{call}.action with the envelope
// {"status","msg","timestamp","data"} (a list's fields are also copied to the top level), computed
// from stubs/data/photo; uploaded images and published photos are kept in memory only; images are
// served by GET {root}photo/img/{name}.
package cn.welravia.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * Calls (JSON body; every one carries city_code and mobile):
 * queryLatestShoot.action {page, page_size, subject_id}: newest first, of the city (and subject);
 * queryHotShoot.action {page, page_size}: most praised first, of the city;
 * querySubject.action {page, page_size}: the city's subjects with their photo_count;
 * queryMyFav.action {page, page_size}: the favourites of mobile, last collected first;
 * publishShoot.action {image_url, content, subject_id}: adds a photo of an uploaded image;
 * uploadFile.action?businessType=photo&cityCode=C (multipart/form-data, or the raw bytes):
 * stores the image, answers its relative url.
 * A page past the end answers status "1016".
 */
public class PhotoServer implements HttpHandler {
	private static final int PAGE_SIZE = 15;

	private final File dataDir;
	private final List<JsonObject> photos = new ArrayList<JsonObject>();
	private final List<JsonObject> subjects = new ArrayList<JsonObject>();
	private final JsonObject favourites;
	private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	private long nextGuid = 1;

	/** dataDir: stubs/data/photo (photos.json, subjects.json, favourites.json, img/) */
	public PhotoServer(File dataDir) {
		this.dataDir = dataDir;
		for (JsonElement e : read("photos.json").getAsJsonArray()) {
			photos.add(e.getAsJsonObject());
			nextGuid = Math.max(nextGuid, e.getAsJsonObject().get("guid").getAsLong() + 1);
		}
		for (JsonElement e : read("subjects.json").getAsJsonArray()) {
			subjects.add(e.getAsJsonObject());
		}
		favourites = read("favourites.json").getAsJsonObject();
	}

	public void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			String name = path.substring(path.lastIndexOf('/') + 1);
			int img = path.indexOf("/img/");
			if (img >= 0 && "GET".equals(exchange.getRequestMethod())) {
				image(exchange, path.substring(img + "/img/".length()));
				return;
			}
			if (!"POST".equals(exchange.getRequestMethod())) {
				reply(exchange, 405, envelope("405", "只接受 POST", JsonNull.INSTANCE));
				return;
			}
			byte[] body = readAll(exchange.getRequestBody());
			JsonObject answer;
			if ("uploadFile.action".equals(name)) {
				answer = upload(exchange.getRequestHeaders().getFirst("Content-Type"), body);
			} else {
				JsonObject req = parse(body);
				if ("queryLatestShoot.action".equals(name)) {
					answer = latest(req);
				} else if ("queryHotShoot.action".equals(name)) {
					answer = hot(req);
				} else if ("querySubject.action".equals(name)) {
					answer = subjects(req);
				} else if ("queryMyFav.action".equals(name)) {
					answer = favourites(req);
				} else if ("publishShoot.action".equals(name)) {
					answer = publish(req);
				} else {
					reply(exchange, 404, envelope("404", "没有接口 " + name, JsonNull.INSTANCE));
					return;
				}
			}
			reply(exchange, 200, answer);
		} catch (RuntimeException e) {
			reply(exchange, 500, envelope("500", String.valueOf(e), JsonNull.INSTANCE));
		}
	}

	private synchronized JsonObject latest(JsonObject req) {
		String subject = str(req, "subject_id");
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject p : ofCity(photos, str(req, "city_code"))) {
			if (subject.length() == 0 || subject.equals(str(p, "subject_id"))) {
				list.add(p);
			}
		}
		Collections.sort(list, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				int c = str(b, "create_time").compareTo(str(a, "create_time"));
				return c != 0 ? c : Long.compare(b.get("guid").getAsLong(), a.get("guid").getAsLong());
			}
		});
		return page(list, req);
	}

	private synchronized JsonObject hot(JsonObject req) {
		List<JsonObject> list = ofCity(photos, str(req, "city_code"));
		Collections.sort(list, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				int c = b.get("praise_count").getAsInt() - a.get("praise_count").getAsInt();
				return c != 0 ? c : str(b, "create_time").compareTo(str(a, "create_time"));
			}
		});
		return page(list, req);
	}

	private synchronized JsonObject subjects(JsonObject req) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject s : ofCity(subjects, str(req, "city_code"))) {
			JsonObject copy = s.deepCopy();
			int count = 0;
			for (JsonObject p : photos) {
				if (str(s, "id").equals(str(p, "subject_id"))) {
					count++;
				}
			}
			copy.addProperty("photo_count", count);
			list.add(copy);
		}
		return page(list, req);
	}

	private synchronized JsonObject favourites(JsonObject req) {
		String mobile = str(req, "mobile");
		if (mobile.length() == 0) {
			return envelope("1015", "缺少手机号", JsonNull.INSTANCE);
		}
		List<JsonObject> list = new ArrayList<JsonObject>();
		JsonElement mine = favourites.get(mobile);
		if (mine != null) {
			for (JsonElement e : mine.getAsJsonArray()) {
				long guid = e.getAsJsonObject().get("guid").getAsLong();
				for (JsonObject p : photos) {
					if (p.get("guid").getAsLong() == guid) {
						JsonObject copy = p.deepCopy();
						copy.addProperty("collect_time", str(e.getAsJsonObject(), "collect_time"));
						list.add(copy);
					}
				}
			}
		}
		Collections.sort(list, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return str(b, "collect_time").compareTo(str(a, "collect_time"));
			}
		});
		return page(list, req);
	}

	private synchronized JsonObject publish(JsonObject req) {
		String url = str(req, "image_url");
		if (url.length() == 0 || imageBytes(url) == null) {
			return envelope("1002", "图片不存在，请先上传", JsonNull.INSTANCE);
		}
		JsonObject p = new JsonObject();
		p.addProperty("guid", nextGuid++);
		p.addProperty("image_url", url);
		p.addProperty("thumbnail_url", url);
		p.addProperty("content", str(req, "content"));
		p.addProperty("mobile", str(req, "mobile"));
		p.addProperty("city_code", str(req, "city_code"));
		p.addProperty("subject_id", str(req, "subject_id"));
		p.addProperty("create_time", now());
		p.addProperty("praise_count", 0);
		photos.add(p);
		JsonArray list = new JsonArray();
		list.add(p);
		return listEnvelope(list, 1, 1, 1);
	}

	private synchronized JsonObject upload(String contentType, byte[] body) {
		byte[] file = body;
		String ext = ".jpg";
		if (contentType != null && contentType.startsWith("multipart/form-data")) {
			String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
			file = null;
			byte[] delimiter = ("\r\n--" + boundary).getBytes();
			int at = indexOf(body, ("--" + boundary).getBytes(), 0);
			while (at >= 0 && file == null) {
				int headEnd = indexOf(body, "\r\n\r\n".getBytes(), at);
				int next = indexOf(body, delimiter, headEnd < 0 ? at : headEnd);
				if (headEnd < 0 || next < 0) {
					break;
				}
				String head = new String(body, at, headEnd - at);
				int fn = head.indexOf("filename=\"");
				if (fn >= 0) {
					String fileName = head.substring(fn + 10, head.indexOf('"', fn + 10)).toLowerCase();
					if (fileName.endsWith(".png")) {
						ext = ".png";
					}
					file = new byte[next - headEnd - 4];
					System.arraycopy(body, headEnd + 4, file, 0, file.length);
				}
				at = next + 2;
			}
		}
		if (file == null || file.length == 0) {
			return envelope("1003", "没有收到图片", JsonNull.INSTANCE);
		}
		String url = "upload_" + (uploads.size() + 1) + ext;
		uploads.put(url, file);
		JsonObject data = new JsonObject();
		data.addProperty("url", url);
		JsonObject env = envelope("200", "上传成功", data);
		env.addProperty("url", url);
		return env;
	}

	private void image(HttpExchange exchange, String name) throws IOException {
		byte[] bytes;
		synchronized (this) {
			bytes = imageBytes(name);
		}
		if (bytes == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "image/jpeg");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** An uploaded image, or a file of img/ (no sub-directories) */
	private byte[] imageBytes(String name) {
		if (uploads.containsKey(name)) {
			return uploads.get(name);
		}
		if (name.length() == 0 || name.contains("/") || name.contains("\\") || name.startsWith(".")) {
			return null;
		}
		File f = new File(new File(dataDir, "img"), name);
		try {
			return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
		} catch (IOException e) {
			return null;
		}
	}

	/** An empty city_code keeps all; an entry with an empty city_code belongs to every city */
	private static List<JsonObject> ofCity(List<JsonObject> all, String city) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject o : all) {
			String c = str(o, "city_code");
			if (city.length() == 0 || c.length() == 0 || city.equals(c)) {
				list.add(o);
			}
		}
		return list;
	}

	private static JsonObject page(List<JsonObject> all, JsonObject req) {
		int page = num(req, "page", 1);
		int size = num(req, "page_size", PAGE_SIZE);
		if (page < 1 || size < 1) {
			return envelope("1001", "page 和 page_size 要大于 0", JsonNull.INSTANCE);
		}
		int from = (page - 1) * size;
		if (from >= all.size()) {
			return envelope("1016", "没有更多数据", JsonNull.INSTANCE);
		}
		JsonArray list = new JsonArray();
		for (JsonObject o : all.subList(from, Math.min(all.size(), from + size))) {
			list.add(o);
		}
		return listEnvelope(list, page, size, all.size());
	}

	private static JsonObject listEnvelope(JsonArray list, int page, int size, int total) {
		JsonObject data = new JsonObject();
		data.add("list", list);
		data.addProperty("page", page);
		data.addProperty("page_size", size);
		data.addProperty("total", total);
		JsonObject env = envelope("200", "成功", data);
		// 客户端的 PhotoResp 直接读顶层的 list
		env.add("list", list);
		return env;
	}

	private static JsonObject envelope(String status, String msg, JsonElement data) {
		JsonObject env = new JsonObject();
		env.addProperty("status", status);
		env.addProperty("msg", msg);
		env.addProperty("timestamp", now());
		env.add("data", data);
		return env;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static int num(JsonObject o, String key, int def) {
		try {
			String s = str(o, key);
			return s.length() == 0 ? def : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			int j = 0;
			while (j < pattern.length && data[i + j] == pattern[j]) {
				j++;
			}
			if (j == pattern.length) {
				return i;
			}
		}
		return -1;
	}

	private JsonElement read(String name) {
		try {
			return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()), "UTF-8"));
		} catch (IOException e) {
			throw new IllegalStateException("photo data missing: " + new File(dataDir, name), e);
		}
	}

	private static JsonObject parse(byte[] body) {
		try {
			JsonElement e = JsonParser.parseString(new String(body, "UTF-8"));
			return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
		} catch (Exception e) {
			return new JsonObject();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void reply(HttpExchange exchange, int code, JsonObject body) throws IOException {
		byte[] bytes = new Gson().toJson(body).getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		exchange.sendResponseHeaders(code, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
