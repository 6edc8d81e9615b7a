/*
 * Stand-in for the e-reader store's list services on wap.reader.example (outside services that cannot
 * be had): rankings, the classification tree, book search and its hot words. Replies are computed from
 * each request and the book data (books.json) with its classes (classes.json) in stubs/data/reader.
 */
package cn.welravia.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ReaderListRoutes {
	private static final int PAGE = 20;

	private final JsonArray books;
	/** {"timestamp","types":[{"name","seconds":[{"name","thirds":[{"id","name"}]}]}]}，三级分类的 id 即书的 class */
	private final JsonObject classes;
	/** 三级分类，各带它所在大类的序号 "type" */
	private final List<JsonObject> thirds = new ArrayList<JsonObject>();

	ReaderListRoutes(JsonArray books, JsonObject classes) {
		this.books = books;
		this.classes = classes;
		JsonArray types = classes.getAsJsonArray("types");
		for (int t = 0; t < types.size(); t++) {
			for (JsonElement s : types.get(t).getAsJsonObject().getAsJsonArray("seconds")) {
				for (JsonElement th : s.getAsJsonObject().getAsJsonArray("thirds")) {
					JsonObject o = th.getAsJsonObject().deepCopy();
					o.addProperty("type", t);
					thirds.add(o);
				}
			}
		}
	}

	/** 不是这里的路径时为 null */
	Object[] reply(String[] p) {
		if (ReaderServer.is(p, "ebook", "ranking", "*")) {
			return ranking(p[2]);
		} else if (ReaderServer.is(p, "ebook", "classification", "*")) {
			// 客户端的时间戳与现在的相同时只回时间戳
			JsonObject o = new JsonObject();
			o.add("timestamp", classes.get("timestamp"));
			return json(p[2].equals(ReaderServer.str(classes, "timestamp")) ? o : classes);
		} else if (ReaderServer.is(p, "ebook", "search", "keywords")) {
			return keywords();
		} else if (ReaderServer.is(p, "ebook", "search", "*", "*", "*")) {
			return search(Integer.parseInt(p[2]), Integer.parseInt(p[3]), p[4]);
		}
		return null;
	}

	/**
	 * 频道 t（0 综合，1-3 为分类的第 t-1 大类）的榜 i（0 全部，1 连载，2 完本），字数多的在前。
	 * 键 "t" 为频道首页：总榜前 10 本（XML）；键 "t_i" 为一个榜的前 20 本（JSON）。
	 */
	private Object[] ranking(String key) {
		String[] k = key.split("_");
		int t = Integer.parseInt(k[0]);
		int i = k.length > 1 ? Integer.parseInt(k[1]) : 0;
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : books) {
			JsonObject b = e.getAsJsonObject();
			JsonObject third = third(b.get("class").getAsInt());
			boolean inType = t == 0 || third != null && third.get("type").getAsInt() == t - 1;
			if (inType && (i == 0 || b.get("status").getAsInt() == i)) {
				list.add(b);
			}
		}
		Collections.sort(list, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return words(b) - words(a);
			}
		});
		if (k.length > 1) {
			JsonArray out = new JsonArray();
			for (int n = 0; n < list.size() && n < PAGE; n++) {
				out.add(ReaderServer.summary(list.get(n)));
			}
			JsonObject root = new JsonObject();
			root.add("books", out);
			return json(root);
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rankinglist>")
				.append(ReaderServer.tag("rankingname", key)).append(ReaderServer.tag("update_time", ReaderServer.now()))
				.append("<list>\n");
		for (int n = 0; n < list.size() && n < 10; n++) {
			JsonObject b = list.get(n);
			xml.append("<ranking>").append(ReaderServer.tag("index", String.valueOf(n)));
			for (String[] f : new String[][] { { "bid", "bid" }, { "name", "name" }, { "status", "status" },
					{ "classification", "class" }, { "words", "word_num" }, { "author", "author" }, { "introduction", "introduction" } }) {
				xml.append(ReaderServer.tag(f[0], ReaderServer.str(b, f[1])));
			}
			xml.append(ReaderServer.tag("coverUrl", ReaderServer.coverUrl(ReaderServer.str(b, "bid")))).append("</ranking>\n");
		}
		return ReaderServer.reply(200, ReaderServer.XML, xml.append("</list></rankinglist>\n").toString());
	}

	/** type 0 按书名、1 按作者、2 按关键词（书名、简介或类名）找，第 page 页（从 1 起） */
	private Object[] search(int type, int page, String word) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : books) {
			JsonObject b = e.getAsJsonObject();
			String text = type == 1 ? ReaderServer.str(b, "author") : ReaderServer.str(b, "name");
			if (type == 2) {
				JsonObject third = third(b.get("class").getAsInt());
				text += ReaderServer.str(b, "introduction") + (third == null ? "" : ReaderServer.str(third, "name"));
			}
			if (text.contains(word)) {
				found.add(b);
			}
		}
		JsonArray out = new JsonArray();
		for (int n = (page - 1) * PAGE; n >= 0 && n < found.size() && n < page * PAGE; n++) {
			JsonObject b = found.get(n);
			JsonObject o = new JsonObject();
			for (String f : new String[] { "bid", "name", "author", "introduction", "update_time" }) {
				o.add(f, b.get(f));
			}
			o.addProperty("cover_url", ReaderServer.coverUrl(ReaderServer.str(b, "bid")));
			o.addProperty("status", b.get("status").getAsInt() == 2 ? 1 : 0);
			o.addProperty("chapter_count", b.getAsJsonArray("chapters").size());
			out.add(o);
		}
		JsonObject root = new JsonObject();
		root.addProperty("total", found.size());
		root.add("books", out);
		return json(root);
	}

	/** 热门词：书名（前 10 本）、作者、类名 */
	private Object[] keywords() {
		Set<String> names = new LinkedHashSet<String>();
		Set<String> authors = new LinkedHashSet<String>();
		for (JsonElement e : books) {
			if (names.size() < 10) {
				names.add(ReaderServer.str(e.getAsJsonObject(), "name"));
			}
			authors.add(ReaderServer.str(e.getAsJsonObject(), "author"));
		}
		Set<String> keywords = new LinkedHashSet<String>();
		for (JsonObject third : thirds) {
			keywords.add(ReaderServer.str(third, "name"));
		}
		JsonObject root = new JsonObject();
		root.add("bookname", array(names));
		root.add("author", array(authors));
		root.add("keyword", array(keywords));
		return json(root);
	}

	/** 书的类（带大类序号 "type"），没有时为 null */
	private JsonObject third(int classId) {
		for (JsonObject third : thirds) {
			if (third.get("id").getAsInt() == classId) {
				return third;
			}
		}
		return null;
	}

	/** "24000 字" → 24000 */
	private static int words(JsonObject b) {
		return Integer.parseInt(ReaderServer.str(b, "word_num").replaceAll("\\D", ""));
	}

	private static JsonArray array(Set<String> values) {
		JsonArray a = new JsonArray();
		for (String v : values) {
			a.add(v);
		}
		return a;
	}

	private static Object[] json(JsonObject o) {
		return ReaderServer.reply(200, ReaderServer.JSON, o.toString());
	}
}
