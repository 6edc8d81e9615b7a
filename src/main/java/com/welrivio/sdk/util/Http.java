/*
 * send is the one path for every request: it opens the connection, sets the HTTPS socket factory
 * and the matching cookies, writes a form body when params is non-null, stores Set-Cookie headers
 * and returns the body only for status 200. text and image convert those bytes, and the async
 * methods run the same calls on worker threads. Cookie state is reached only through synchronized
 * static methods. The store loads lazily from the cookie file, so Configure.init must run before
 * the first request.
 */
package com.welrivio.sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.welrivio.sdk.interf.OnHttpImageRequestResult;
import com.welrivio.sdk.interf.OnHttpRequestResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * 阅读器的网络请求（HttpURLConnection，故遵从 http.proxyHost/http.proxyPort）。会话 cookie 存在
 * cookieStore 里，save() 写入根目录下的 cookie 文件，启动时由 CookieXmlHandler 读回。所有方法都不抛出
 * 受检异常：失败时返回 null。
 */
public class Http {
	private static final String TAG = "Http";
	/**
	 * kk is the hour in the range 1 to 24, so midnight is written as 24; anything that reads the
	 * file must use this pattern.
	 */
	private static final String COOKIE_DATE = "yyyy-MM-dd kk:mm:ss";

	/**
	 * Created by getCookieStore; other code should go through that method, not read this field
	 * directly.
	 */
	static CookieStore cookieStore;
	/** 把后台线程的结果送回主线程；本类须先在主线程用到（Iqiyoo.init） */
	static final Handler handler = new HttpResultHandler();
	private static SSLSocketFactoryEx sslFactory;

	/**
	 * Sends a GET with no body; returns null on any failure or on a status other than 200.
	 */
	public static String httpRequest(String url) {
		return text(send(url, null));
	}

	/** params 为 NameValuePair，以表单提交 */
	public static String httpPost(String url, List params) {
		return text(send(url, params));
	}

	public static Bitmap httpRequestImage(String url) {
		return image(send(url, null));
	}

	public static Bitmap httpPostImage(String url, List params) {
		return image(send(url, params));
	}

	/** 在后台线程请求，结果在主线程交给 listener */
	public static void asyncRequest(String url, OnHttpRequestResult listener) {
		new HttpRequestThread(url, listener).start();
	}

	public static void asyncRequestImage(String url, OnHttpImageRequestResult listener) {
		new HttpImageThread(url, listener).start();
	}

	private static String text(byte[] body) {
		try {
			// Always decodes as UTF-8 and ignores any charset the server names.
			return body == null ? null : new String(body, "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	private static Bitmap image(byte[] body) {
		// decodeByteArray returns null for bytes that are not an image, so a 200 reply carrying
		// HTML also gives null.
		return body == null ? null : BitmapFactory.decodeByteArray(body, 0, body.length);
	}

	private static byte[] send(String url, List params) {
		if (url == null) {
			return null;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (conn instanceof HttpsURLConnection) {
				((HttpsURLConnection) conn).setSSLSocketFactory(sslFactory());
			}
			// The host and path for cookie matching come from the parsed connection URL.
			String cookies = cookieHeader(conn.getURL());
			if (cookies.length() > 0) {
				conn.setRequestProperty("Cookie", cookies);
			}
			if (params != null) {
				// The body is encoded first. setRequestMethod and setDoOutput must come before
				// getOutputStream, which opens the connection.
				byte[] form = form(params).getBytes("UTF-8");
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(form);
				out.close();
			}
			// This sends the request and reads the status line; Set-Cookie headers can only be
			// read after it.
			int code = conn.getResponseCode();
			// Cookies are kept even from replies whose status is not 200.
			keepCookies(conn);
			if (code != HttpURLConnection.HTTP_OK) {
				Log.w(TAG, code + " " + url);
				return null;
			}
			return readAll(conn.getInputStream());
		} catch (Exception e) {
			Log.e(TAG, url, e);
			return null;
		} finally {
			// Disconnect runs on every path, including the early return of null for a status other
			// than 200.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Synchronized so concurrent first requests create a single factory. After destroyHttpClient
	 * sets it to null, the next HTTPS request creates a new one.
	 */
	private static synchronized SSLSocketFactoryEx sslFactory() throws Exception {
		if (sslFactory == null) {
			sslFactory = new SSLSocketFactoryEx();
		}
		return sslFactory;
	}

	private static String form(List params) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (Iterator it = params.iterator(); it.hasNext();) {
			// An element that is not a NameValuePair makes the cast throw; send catches this and
			// returns null.
			NameValuePair p = (NameValuePair) it.next();
			if (sb.length() > 0) {
				sb.append('&');
			}
			// Names and values are URL-encoded as UTF-8 and a null value is sent as empty, e.g.
			// q="a b" and x=null give "q=a+b&x=".
			sb.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
		}
		return sb.toString();
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	/** 本次请求要带的 cookie：域名和路径相符、未过期的 */
	private static synchronized String cookieHeader(URL url) {
		StringBuilder sb = new StringBuilder();
		CookieStore store = getCookieStore();
		// Expired cookies are removed from the store before matching, so they are never sent.
		store.clearExpired(new Date());
		String host = url.getHost();
		String path = url.getPath().length() == 0 ? "/" : url.getPath();
		for (Iterator it = store.getCookies().iterator(); it.hasNext();) {
			Cookie c = (Cookie) it.next();
			// A leading dot is dropped, and a cookie with no domain matches the current host. E.g.
			// ".x.y" matches the hosts "x.y" and "m.x.y" but not "ax.y".
			String domain = c.getDomain() == null ? host : c.getDomain().replaceFirst("^\\.", "");
			boolean hostMatches = host.equals(domain) || host.endsWith("." + domain);
			if (hostMatches && (c.getPath() == null || path.startsWith(c.getPath()))) {
				// Matches are joined with "; " in store order, e.g. "a=1; b=2".
				sb.append(sb.length() > 0 ? "; " : "").append(c.getName()).append('=').append(c.getValue());
			}
		}
		return sb.toString();
	}

	/** 记下应答里的 Set-Cookie（Domain、Path、Expires、Max-Age） */
	private static synchronized void keepCookies(HttpURLConnection conn) {
		// Header names can differ in case, and the status line appears under a null key; the
		// case-insensitive compare handles both, because equalsIgnoreCase(null) is false.
		for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
			if (!"Set-Cookie".equalsIgnoreCase(e.getKey())) {
				continue;
			}
			for (String header : e.getValue()) {
				String[] parts = header.split(";");
				// Skips a first part with no '=' or with an empty name, e.g. "flag" or "=x".
				int eq = parts[0].indexOf('=');
				if (eq <= 0) {
					continue;
				}
				BasicClientCookie c = new BasicClientCookie(parts[0].substring(0, eq).trim(),
						parts[0].substring(eq + 1).trim());
				// The defaults are the request host and "/"; Domain and Path attributes override
				// them.
				c.setDomain(conn.getURL().getHost());
				c.setPath("/");
				for (int i = 1; i < parts.length; i++) {
					String[] av = parts[i].split("=", 2);
					// Lowercasing with Locale.US keeps the match independent of the device
					// language. Attributes other than the four handled here, such as Secure, are
					// ignored.
					String name = av[0].trim().toLowerCase(Locale.US);
					String value = av.length > 1 ? av[1].trim() : "";
					if (name.equals("domain") && value.length() > 0) {
						c.setDomain(value);
					} else if (name.equals("path") && value.length() > 0) {
						c.setPath(value);
					} else if (name.equals("max-age")) {
						// Max-Age is in seconds from now, e.g. 3600 expires one hour after the
						// reply. A value of 0 expires now, so clearExpired removes the cookie on
						// the next request.
						c.setExpiryDate(new Date(System.currentTimeMillis() + Long.parseLong(value) * 1000L));
					} else if (name.equals("expires")) {
						try {
							// Only this form with English day and month names is accepted; any
							// other form is logged and leaves the expiry as it was.
							c.setExpiryDate(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(value));
						} catch (Exception ex) {
							Log.w(TAG, "expires: " + value);
						}
					}
				}
				// BasicCookieStore replaces a stored cookie that has the same name, domain and
				// path.
				getCookieStore().addCookie(c);
			}
		}
	}

	private static File cookieFile() {
		return new File(Configure.getRootdir(), "cookies.xml");
	}

	/** 第一次用到时从 cookie 文件读回 */
	public static synchronized CookieStore getCookieStore() {
		// The file is loaded once per process. If reading or parsing fails, the store stays empty
		// and the error is only logged.
		if (cookieStore == null) {
			cookieStore = new BasicCookieStore();
			File file = cookieFile();
			if (file.isFile()) {
				try {
					FileInputStream in = new FileInputStream(file);
					// cookieStore is assigned before parsing, so a call back into getCookieStore
					// during parsing returns this store and does not load again.
					HtmlParser.parseXml(new String(readAll(in), "UTF-8"), new CookieXmlHandler());
				} catch (Exception e) {
					Log.e(TAG, "load cookies", e);
				}
			}
		}
		return cookieStore;
	}

	/** 把 cookie 写入 cookie 文件 */
	public static synchronized void save() {
		// Rewrites the whole file from the current store. Cookies without an expiry are written
		// without an expiryDate element.
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<cookies>\n");
		for (Iterator it = getCookieStore().getCookies().iterator(); it.hasNext();) {
			Cookie c = (Cookie) it.next();
			sb.append("<cookie><name>").append(esc(c.getName())).append("</name><value>").append(esc(c.getValue()))
					.append("</value><domain>").append(esc(c.getDomain())).append("</domain><path>")
					.append(esc(c.getPath())).append("</path>");
			if (c.getExpiryDate() != null) {
				sb.append("<expiryDate>").append(DateFormatUtil.format(COOKIE_DATE, c.getExpiryDate()))
						.append("</expiryDate>");
			}
			sb.append("</cookie>\n");
		}
		sb.append("</cookies>\n");
		try {
			FileOutputStream out = new FileOutputStream(cookieFile());
			out.write(sb.toString().getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			Log.e(TAG, "save cookies", e);
		}
	}

	private static String esc(String s) {
		// & is replaced first so the entities added after it are not escaped twice. A null field
		// is written as empty.
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public static synchronized void deleteCookieFile() {
		// Only the file is removed; cookies in memory stay until destroyHttpContext.
		cookieFile().delete();
	}

	/** 丢掉内存里的会话 cookie */
	public static synchronized void destroyHttpContext() {
		// Only memory is cleared; the file keeps its contents until the next save, which then
		// writes an empty list, or until deleteCookieFile.
		getCookieStore().clear();
	}

	/** 丢掉连接设置（HTTPS 套接字工厂），下次请求重建 */
	public static synchronized void destroyHttpClient() {
		sslFactory = null;
	}
}
