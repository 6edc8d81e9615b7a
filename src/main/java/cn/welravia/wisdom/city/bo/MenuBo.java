/*
 * Requests a city's menu configuration and, on success, writes it to local storage before passing
 * the response to the optional callback. request builds the body and runs a CommonStandardTask.
 * Its callback runs on the main thread and calls store, which saves the name, province, menus and
 * version, then flattens the bottom navigation and person-center arrays into indexed preference
 * keys. Bottom icons are downloaded on a separate thread, and each item's completion key is
 * written only once all of its icons are present. Subclasses change only the endpoint through
 * apiName.
 */
package cn.welravia.wisdom.city.bo;

import android.app.Activity;
import android.content.Context;

import cn.welravia.config.CityContentProviderTool;
import cn.welravia.wisdom.base.CommonStandardTask;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.city.sqlite.service.MenuService;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.MD5;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import cn.welravia.wisdom.tools.SdCardTool;
import org.json.JSONObject;

/**
 * 请求城市菜单配置（api/MenuBo.request，参数 city_code、menu_ver、user），成功后保存：
 * 城市名称/省份编码、菜单与版本（MenuService）、底部导航与个人中心配置（偏好设置，键尾为城市编码+序号）。
 * 应答 data：{"city_code","city_name","province_code","menu_ver","menus":[菜单],
 * "bottom_navigation":[{"name","app_type","android_pkgname","android_clsname","platform_url","icons"}],
 * "person_center":[{"name","introduction","is_need_login","special_flag","app_type","url",
 * "android_pkgname","android_clsname","icon"}]}
 */
public class MenuBo {
	protected final Activity mActivity;
	/**
	 * Optional; when it is null the answer is still stored, but nothing is notified.
	 */
	private HttpCallBack<BaseResp> mCallBack;

	public MenuBo(Activity activity) {
		mActivity = activity;
	}

	public void setHttpCallBack(HttpCallBack<BaseResp> callBack) {
		mCallBack = callBack;
	}

	/** 接口名 */
	protected String apiName() {
		return "MenuBo.request";
	}

	public void request(final Context context, final String cityCode, String menuVer) {
		JSONObject body = new JSONObject();
		try {
			body.put("city_code", cityCode);
			// A null version is sent as an empty string.
			body.put("menu_ver", menuVer == null ? "" : menuVer);
			body.put("user", Application.getCurrentUser());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		CommonStandardTask task = CommonStandardTask.newInstance(new HttpCallBack<BaseResp>() {
			@Override
			public void progress(Object... o) {
				if (mCallBack != null) {
					mCallBack.progress(o);
				}
			}

			@Override
			public void onNetWorkError() {
				if (mCallBack != null) {
					mCallBack.onNetWorkError();
				}
			}

			@Override
			public void call(BaseResp resp) {
				// Storing happens before the outer callback, so a caller that sees success can
				// read the new configuration at once.
				if (resp.isSuccess()) {
					try {
						JSONObject data = new JSONObject(resp.getHttpResult()).getJSONObject("data");
						store(context.getApplicationContext(), cityCode, data);
					} catch (Exception e) {
						Log.e("menu answer not stored", e);
						// A data block that cannot be stored turns the response into a failure, so
						// ChangeCityActivity, for one, does not switch to that city.
						resp.setStatus("-1");
					}
				}
				if (mCallBack != null) {
					mCallBack.call(resp);
				}
			}
		}, context, null);
		task.setContentType("application/json;charset=UTF-8");
		// apiName is resolved on each call, which is how AllMenuBo reuses this whole method.
		task.setParams(Config.serverRoot() + "api/" + apiName(), body.toString(), "POST");
		task.execute();
	}

	/**
	 * An exception from a JSON getter stops the rest of the work, and keys already written stay in
	 * place.
	 */
	private static void store(Context context, String city, JSONObject data) throws Exception {
		// City name and province are overwritten only when the answer includes them.
		if (data.has("city_name")) {
			SharedPreferencesUtil.setValue(context, MenuMgr.KEY_CITY_NAME + city, str(data, "city_name"));
		}
		if (data.has("province_code")) {
			SharedPreferencesUtil.setValue(context, MenuMgr.KEY_PROVINCE_CODE + city, str(data, "province_code"));
		}
		// optJSONArray gives null when menus is missing, and the version is saved as "" when it is
		// absent or JSON null.
		MenuService.getInstance(context).save(city, str(data, "menu_ver"), data.optJSONArray("menus"));
		CityContentProviderTool.clearV7CityCache();

		JSONArray nav = data.optJSONArray("bottom_navigation");
		if (nav != null) {
			// Keys end in the city code plus the item index, and the count key has a fixed
			// trailing 0; for city 6301 and item 2 the name key is k_bottom_navigation_name63012.
			SharedPreferencesUtil.setInteger(context, "k_bottom_navigation_data_items_num" + city + "0", nav.length());
			for (int i = 0; i < nav.length(); i++) {
				JSONObject o = nav.getJSONObject(i);
				String[] keys = { "name", "app_type", "android_pkgname", "android_clsname", "platform_url" };
				for (String k : keys) {
					SharedPreferencesUtil.setValue(context, "k_bottom_navigation_" + k + city + i, str(o, k));
				}
				// Icon addresses are made absolute and comma-separated before the download starts.
				saveBottomIcons(context, city, i, icons(o));
			}
		}

		JSONArray pc = data.optJSONArray("person_center");
		if (pc != null) {
			SharedPreferencesUtil.setInteger(context, "k_person_center_num_size" + city, pc.length());
			for (int i = 0; i < pc.length(); i++) {
				JSONObject o = pc.getJSONObject(i);
				String[] keys = { "name", "introduction", "special_flag", "app_type", "url",
						"android_pkgname", "android_clsname" };
				for (String k : keys) {
					SharedPreferencesUtil.setValue(context, "k_person_center_" + k + city + i, str(o, k));
				}
				// Stored as an integer; a field that is missing or cannot be converted gives 0.
				SharedPreferencesUtil.setInteger(context, "k_person_center_is_need_login" + city + i,
						o.optInt("is_need_login", 0));
				// The person-center icon is stored only as an absolute address; it is not
				// downloaded here.
				SharedPreferencesUtil.setValue(context, "k_person_center_icons_png_complete" + city + i,
						absolute(str(o, "icon")));
			}
		}
	}

	/** icons 可为 "a,b" 或 ["a","b"]，转成以逗号分隔的绝对地址 */
	private static String icons(JSONObject o) {
		// An array of addresses is read directly; otherwise the field is split on commas. A
		// missing field gives one empty part, which is dropped. For " /a.png ,x.png" the result is
		// the image root plus a.png, then the image root plus x.png.
		JSONArray array = o.optJSONArray("icons");
		String[] parts = array != null ? new String[array.length()] : str(o, "icons").split(",");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			String url = array != null ? array.optString(i) : parts[i];
			if (!StringUtil.isEmpty(url.trim())) {
				// Blank entries are skipped, and commas go only between the entries that are kept.
				sb.append(sb.length() > 0 ? "," : "").append(absolute(url.trim()));
			}
		}
		return sb.toString();
	}

	/**
	 * 底部导航图标下载到 SDCARD_BOTTOM_ICONS/城市/序号/MD5(地址)，每个下载完成后以 MD5(地址) 记 true，
	 * 全部完成后才写 k_bottom_icons_pngs_complete。
	 */
	private static void saveBottomIcons(final Context context, final String city, final int index,
			final String urls) {
		final String key = "k_bottom_icons_pngs_complete" + city + index;
		// The completion key is cleared first, so readers see the icons as incomplete until the
		// download thread finishes.
		SharedPreferencesUtil.setValue(context, key, "");
		if (StringUtil.isEmpty(urls)) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					for (String url : urls.split(",")) {
						String md5 = MD5.getMD5Str(url);
						File file = new File(Config.SDCARD_BOTTOM_ICONS + File.separator + city
								+ File.separator + index + File.separator + md5);
						// An icon is fetched again when its file is missing or its flag, keyed by
						// the MD5 of its address, is not true.
						if (!file.exists() || !SharedPreferencesUtil.getBoolean(context, md5)) {
							// The flag is set false before the download, so a download cut short
							// leaves it false and the icon is fetched again on the next store,
							// even though a partial file exists.
							SharedPreferencesUtil.setBoolean(context, md5, false);
							download(url, file);
							SharedPreferencesUtil.setBoolean(context, md5, true);
						}
					}
					// Written only after every icon has succeeded; any exception leaves the key
					// empty.
					SharedPreferencesUtil.setValue(context, key, urls);
				} catch (Exception e) {
					Log.e("bottom icons not downloaded: " + urls, e);
				}
			}
		}).start();
	}

	private static void download(String url, File file) throws Exception {
		// Creates the city and index directories when they are missing.
		file.getParentFile().mkdirs();
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		try {
			// Any answer other than 200 stops the whole icon batch through the caller's catch.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IllegalStateException("HTTP " + conn.getResponseCode() + " " + url);
			}
			SdCardTool.copy(conn.getInputStream(), new FileOutputStream(file));
		} finally {
			conn.disconnect();
		}
	}

	private static String absolute(String url) {
		// Empty values and http or https addresses pass through unchanged.
		if (StringUtil.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
			return url;
		}
		// One leading slash is removed before appending, so /img/a.png becomes the image root
		// followed by img/a.png.
		return Config.GET_IMAGE_ROOT_URL() + (url.startsWith("/") ? url.substring(1) : url);
	}

	private static String str(JSONObject o, String key) {
		// Missing and JSON-null fields both give "" rather than the text null.
		return o.isNull(key) ? "" : o.optString(key);
	}
}
