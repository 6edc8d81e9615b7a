/*
 * Stand-ins for the e-reader's billing on wap.cmread.com (an outside service that cannot be had):
 * ordering answers unpaid, unless a test has called setPaid(true); then the order is recorded and the
 * chapter opens, and the consumption records (consumedata.jsp) list the recorded orders of the asked
 * time span (unpaid, consumedata asks to sign in, like the sign-in stand-in in ReaderServer). The charge
 * page's payment always answers unpaid. Also the reader's fonts on wap.reader.example: the list
 * (stubs/data/reader/fonts.json) and the font files (stubs/data/reader/fonts/).
 */
package cn.welravia.stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

public final class ReaderAccountRoutes {
	private static final String PRICE = "0.12";
	private static volatile boolean paid;
	/** 已订购的章 bid/cid → {书名, 价格, 时间 yyyyMMddHHmmss} */
	private static final Map<String, String[]> orders = new LinkedHashMap<String, String[]>();

	private ReaderAccountRoutes() {
	}

	/** Only a test calls this: from then on orders go through and are recorded; false forgets them. */
	public static synchronized void setPaid(boolean isPaid) {
		paid = isPaid;
		if (!isPaid) {
			orders.clear();
		}
	}

	/** 订购一章：未付费时 false（ReaderServer 回答订购未成功） */
	static synchronized boolean order(String bid, String cid, String bookName) {
		if (paid) {
			orders.put(bid + "/" + cid, new String[] { bookName, PRICE, new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) });
		}
		return paid;
	}

	static synchronized boolean isOrdered(String bid, String cid) {
		return orders.containsKey(bid + "/" + cid);
	}

	/** null when the request is not one of these */
	static Object[] handle(File dataDir, String host, String path, HttpExchange ex) throws IOException {
		if (ReaderServer.READER.equals(host) && path.equals("/ebook/fonts")) {
			return fontList(dataDir);
		} else if (ReaderServer.READER.equals(host) && path.matches("/ebook/font/\\d+\\.ttf")) {
			return fontFile(dataDir, path.substring("/ebook/font/".length(), path.length() - 4));
		} else if (!ReaderServer.CMREAD.equals(host)) {
			return null;
		} else if (path.equals("/r/p/consumedata.jsp") && paid) {
			Map<String, String> q = ReaderServer.params(ex);
			return consumeData(q.get("startTime"), q.get("endTime"));
		} else if (path.equals("/r/p/charge.jsp")) {
			return page("<form action=\"/r/f/payTicketResult\" method=\"get\">\n<p class=\"info\">充值金额</p>\n"
					+ "<input name=\"value\" value=\"10\"/><input type=\"submit\" value=\"充值\"/>\n</form>");
		} else if (path.equals("/r/f/payTicketResult")) {
			return page("<p class=\"info\">充值未成功：支付未完成。</p>");
		}
		return null;
	}

	/** 本时段的订购记录：每行一章（书名、价格） */
	private static synchronized Object[] consumeData(String start, String end) {
		StringBuilder html = new StringBuilder("<table class=\"consume\">\n");
		for (String[] o : orders.values()) {
			if ((start == null || o[2].compareTo(start) >= 0) && (end == null || o[2].compareTo(end) <= 0)) {
				html.append("<tr><td class=\"book\">").append(o[0]).append("</td><td class=\"fee\">").append(o[1])
						.append("</td></tr>\n");
			}
		}
		return page(html.append("</table>").toString());
	}

	/** {"fonts":[{id,name,size,download_count,url,cover_url,preview_url}]} */
	private static Object[] fontList(File dataDir) throws IOException {
		JsonArray out = new JsonArray();
		for (JsonElement e : fonts(dataDir)) {
			JsonObject f = e.getAsJsonObject().deepCopy();
			String id = f.get("id").getAsString();
			f.remove("file");
			f.addProperty("url", "http://" + ReaderServer.READER + "/ebook/font/" + id + ".ttf");
			f.addProperty("cover_url", "http://" + ReaderServer.READER + "/ebook/image/font_" + id + ".png");
			f.addProperty("preview_url", "http://" + ReaderServer.READER + "/ebook/image/font_" + id + "_preview.png");
			out.add(f);
		}
		JsonObject root = new JsonObject();
		root.add("fonts", out);
		return new Object[] { 200, "application/json;charset=UTF-8", root.toString().getBytes(StandardCharsets.UTF_8) };
	}

	private static Object[] fontFile(File dataDir, String id) throws IOException {
		for (JsonElement e : fonts(dataDir)) {
			if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
				File f = new File(new File(dataDir, "fonts"), e.getAsJsonObject().get("file").getAsString());
				return new Object[] { 200, "application/octet-stream", Files.readAllBytes(f.toPath()) };
			}
		}
		return null;
	}

	private static JsonArray fonts(File dataDir) throws IOException {
		return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, "fonts.json").toPath()),
				StandardCharsets.UTF_8)).getAsJsonArray();
	}

	private static Object[] page(String body) {
		return new Object[] { 200, "text/html;charset=UTF-8", ("<html><head><meta charset=\"UTF-8\"/></head><body>\n" + body
				+ "\n</body></html>\n").getBytes(StandardCharsets.UTF_8) };
	}
}
