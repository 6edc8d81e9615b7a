/*
 * Requests a per-city on/off status from a server and stores the result on the device, for two
 * kinds, "switch" and "splash". The public request methods pick a city code, build a signed JSON
 * parameter map and hand it to CommonStandardTask together with one of two inner callbacks. Each
 * callback first writes the raw "data" array to a file under BASE_DIR through an AsyncTask; when
 * that array cannot be read, it writes a dated two-element placeholder array instead. Then, only
 * on success, it copies each entity's switch type and status into SharedPreferences under
 * index-numbered keys. The two flows mirror each other, apart from key names, directories and one
 * extra size key for splash.
 */
package cn.welravia.wisdom.city.GDTUnionSwitchstatus;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import cn.welravia.wisdom.base.CommonStandardTask;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.AppHelper;
import cn.welravia.wisdom.tools.CrytoUtils;
import cn.welravia.wisdom.tools.JsonUtil;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

import com.qh.aixining.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GDTUnionSwitchstatusBo {
	private Context mContext;
	private Activity mActivity;
	private AjaxCallBack<File> listener;
	/**
	 * These are the file-name prefixes for cached responses. Both start with "GDTUnion_", so files
	 * written from this class never match the "fail-"/"error-" test in the save methods.
	 */
	private static final String PREFIX_GDTUNION_SWITCH_STATUS_ = "GDTUnion_Switch_status_";
	private static final String PREFIX_GDTUNION_SPLASH_SWITCH_STATUS_ = "GDTUnion_Splash_Switch_status_";
	private String defaultCity;
	
	/**
	 * 缓存目录（绝对路径）
	 */
	public static final String BASE_DIR = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/ixining/";
	/**
	 * 缓存目录（SD卡）
	 */
	public static final String CACHE_DIR = BASE_DIR + ".cache/";

	/**
	 * The given city code is used in place of the stored one whenever MenuMgr holds an empty city
	 * code.
	 */
	public GDTUnionSwitchstatusBo(Activity activity,String defaultCity) {
		mContext = activity;
		mActivity = activity;
		this.defaultCity = defaultCity;
	}
	/**
	 * Without defaultCity the app's default city (R.string.default_city) is used.
	 */
	public GDTUnionSwitchstatusBo(Activity activity) {
		mContext = activity;
		mActivity = activity;
		defaultCity = activity.getString(R.string.default_city);
	}

	/**
	 * Builds the request body for the given city, which is sent both as org_code and as city_code;
	 * the device fields are fixed to "unknown". The timestamp is formatted once, so the same
	 * string goes into the parameters and into the signature.
	 */
	public void reqGDTUnionSwitchstatusTask(HttpCallBack<?> callBack,
			String mChoiceCityCode,String switch_type) {
		Map<String, String> params = new HashMap<String, String>();

		String md5Key = "YOUR_MD5_KEY";
		String desKey = "YOUR_DES_KEY";
		// 客户端鉴权信息
		String telephone = "unknown";
		String imsi = "unknown";
		String imei = "unknown";
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String timestamp = sdf.format(new Date());
		
		params.put("os_type", "android");
		params.put("org_code", mChoiceCityCode);
		params.put("base_line", "400");
		params.put("product_id", "icity");
		params.put("client_type", "icity_ver");
		params.put("timestamp", timestamp);
		params.put("mobile", telephone);
		params.put("imsi", imsi);
		params.put("imei", imei);
		params.put("longitude", "unknown");
		params.put("latitude", "unknown");
		params.put("city_code", mChoiceCityCode);
		params.put("client_channel_type", "hiapk");
		params.put("client_version", String.valueOf(AppHelper.getVersionCode(mContext)));
		params.put("switch_type",switch_type);
		
		 
		// With the fixed values above, origin is "unknown$unknown$unknown". Any exception from the
		// two CrytoUtils calls is rethrown unchecked, so it reaches the caller and no task is
		// started.
		try {
			 // md5Key：截取数据的标志，desKey：des加密的秘钥,timestamp：时间戳,telephone+"$"+imsi+"$"+imei 电话号码+IMSI+IMEI，进行MD5加密
			String origin = telephone + "$" + imsi + "$" + imei;
			String key = CrytoUtils.md5(origin, md5Key, timestamp);
			String sign = CrytoUtils.encode(desKey, timestamp, key);
			
			params.put("sign", sign);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		String url = Config.UrlConfig.URL_GDTUNION_SWITCHSTATUS;
		
		// The response class given here is the one the callbacks later cast getObj() to. The
		// JSON-encoded map is posted with a JSON content type.
		CommonStandardTask t = CommonStandardTask
				.newInstance(callBack, mContext, GDTUnionSwitchstatusResp.class);
		t.setContentType("application/json;charset=UTF-8");
		t.setParams(url, JsonUtil.toJson(params), "");
		t.execute();
		
	}
	
	/**
	 * Falls back to defaultCity when MenuMgr holds an empty city code.
	 */
	public void reqGDTUnionSwitchstatusTask(HttpCallBack<?> callBack,
			String switch_type) {
		String org_code = MenuMgr.getInstance().getCityCode(mContext);
		if (org_code.equals("")) {
			org_code = defaultCity;	
		}
		reqGDTUnionSwitchstatusTask(callBack, org_code,switch_type);
	}
	/**
	 * Shortcut for the "switch" kind using the city from MenuMgr; results land in the switch
	 * preferences and the switch cache directory.
	 */
	public void reqGDTUnionSwitchstatusTask() {
		reqGDTUnionSwitchstatusTask(new MyGDTUnionSwitchstatusCallBack(), "switch");
	}
	public void reqGDTUnionSplashSwitchstatusTask() {
		reqGDTUnionSwitchstatusTask(new MyGDTUnionSplashSwitchstatusCallBack(), "splash");
	}

	/**
	 * Handles replies for the "switch" kind; progress and network-error notifications do nothing
	 * here.
	 */
	class MyGDTUnionSwitchstatusCallBack implements
			HttpCallBack<BaseResp> {

		@Override
		public void progress(Object... progresses) {

		}

		@Override
		public void onNetWorkError() {

		}

		@Override
		public void call(BaseResp response) {

			// 缓存城市切换数据
			JSONArray tagJson = null;
			
			// An unparseable body or a missing "data" key leaves tagJson null and selects the
			// placeholder branch below. The exception is only printed.
			try {
				JSONObject tagdataJO;
				tagdataJO = new JSONObject(response.getHttpResult());	
				tagJson = tagdataJO.getJSONArray("data");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// The cache file name joins the prefix, the current city code and the response
			// timestamp, e.g. GDTUnion_Switch_status_123456_<timestamp>. If MenuMgr holds an empty
			// city code, that part stays empty, unlike the preference keys below, which fall back
			// to defaultCity.
			if (tagJson != null) {
					String prefix = PREFIX_GDTUNION_SWITCH_STATUS_
											+ MenuMgr.getInstance().getCityCode(mContext)
											+ "_"
											+ response.getTimestamp();				
					new SaveCacheGDTUnionSwitchstatusTask(prefix)
							.execute(tagJson);
			} else {
				
				// When no data array was read, a file is still written. It is named with the local
				// time and a "_test" suffix and holds that time plus a fixed message, so each call
				// here leaves a file.
				DateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
				String dateString = formatter.format(new Date());
		
					String prefix = PREFIX_GDTUNION_SWITCH_STATUS_
								+ MenuMgr.getInstance().getCityCode(mContext)
								+ "_"
								+ dateString
								+ "_test";
							 
				JSONArray testJA = new JSONArray();
					try {
						testJA.put(0, dateString);
						testJA.put(1, "this jsonArray value is null");																
					} catch (JSONException e) {
						e.printStackTrace();
					}
				
				new SaveCacheGDTUnionSwitchstatusTask(prefix)
							.execute(testJA);
			}
	
			// The cache step above runs whether or not the reply succeeded; preferences change
			// only on success.
			if (response.isSuccess()) {
				GDTUnionSwitchstatusResp res = (GDTUnionSwitchstatusResp) response
						.getObj();
				
				List<GDTUnionSwitchstatusEntity> entities = res
						.getData();
				// Without a data list the preferences stay untouched, as on failure.
				if (entities == null) {
					return;
				}
				
				String citycode = MenuMgr.getInstance().getCityCode(mContext);
				if (citycode.equals("")) {
					citycode = defaultCity;					
				}
				int len = entities.size();
				// The size key uses only the first two characters of the city code, e.g. "123456"
				// gives "k_gdtunion_switchstatus_size12". A code shorter than two characters
				// throws StringIndexOutOfBoundsException.
				String citypre = citycode.substring(0, 2);
				SharedPreferencesUtil.setInteger(mContext,
						"k_gdtunion_switchstatus_size" + citypre, len);
				for (int i = 0; i < entities.size(); ++i) {
					GDTUnionSwitchstatusEntity entity = entities
							.get(i);
					String UnionSwitchstatus_city_code = entity
							.getCity_code();
					String UnionSwitchstatus_switch_type = entity
							.getSwitch_type();
					int UnionSwitchstatus_status = entity
							.getStatus();
					// Entries are keyed by city code plus list index. Any value stored under the
					// current city's key for index i is reset to "" and -1 before the entity's
					// values are written under its own city_code and the same i. When both codes
					// are equal, the reset is overwritten at once.
					String storedSwitchType = SharedPreferencesUtil
							.getValue(mContext,
									"k_gdtunion_switchstatus_switch_type"
											+ citycode + i);
					int storedStatus = SharedPreferencesUtil.getInteger(
							mContext,
							"k_gdtunion_switchstatus_status"
									+ citycode + i);
					if (!storedSwitchType.equals("")) {
						SharedPreferencesUtil
								.setValue(
										mContext,
										"k_gdtunion_switchstatus_switch_type"
												+ citycode + i, "");
					}

					if (storedStatus != -1) {
						SharedPreferencesUtil
								.setInteger(
										mContext,
										"k_gdtunion_switchstatus_status"
												+ citycode + i, -1);
					}
					SharedPreferencesUtil.setValue(mContext,
							"k_gdtunion_switchstatus_switch_type"
									+ UnionSwitchstatus_city_code + i,
							UnionSwitchstatus_switch_type);
					SharedPreferencesUtil.setInteger(mContext,
							"k_gdtunion_switchstatus_status"
									+ UnionSwitchstatus_city_code + i,
							UnionSwitchstatus_status);
				}
			} else {
				
				return;
			}
		}
	}

	/**
	 * Works like the switch callback, but uses the "splash" keys and the splash cache directory.
	 */
	class MyGDTUnionSplashSwitchstatusCallBack implements
	        HttpCallBack<BaseResp> {

		@Override
		public void progress(Object... progresses) {

		}

		@Override
		public void onNetWorkError() {

		}

		@Override
		public void call(BaseResp response) {
			
			// 缓存城市切换数据
			JSONArray tagJson = null;
			
			try {
				JSONObject tagdataJO;
				tagdataJO = new JSONObject(response.getHttpResult());	
				tagJson = tagdataJO.getJSONArray("data");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			if (tagJson != null) {
					String prefix = PREFIX_GDTUNION_SPLASH_SWITCH_STATUS_
											+ MenuMgr.getInstance().getCityCode(mContext)
											+ "_"
											+ response.getTimestamp();				
					new SaveCacheGDTUnionSplashSwitchstatusTask(prefix).execute(tagJson);
			} else {
				
				DateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
				String dateString = formatter.format(new Date());
		
					String prefix = PREFIX_GDTUNION_SPLASH_SWITCH_STATUS_
								+ MenuMgr.getInstance().getCityCode(mContext)
								+ "_"
								+ dateString
								+ "_test";
							 
				JSONArray testJA = new JSONArray();
					try {
						testJA.put(0, dateString);
						testJA.put(1, "this jsonArray value is null");																
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					new SaveCacheGDTUnionSplashSwitchstatusTask(prefix).execute(testJA);
			}
	
			if (response.isSuccess()) {
				GDTUnionSwitchstatusResp res = (GDTUnionSwitchstatusResp) response
						.getObj();
				
				List<GDTUnionSwitchstatusEntity> entities = res
						.getData();
				// Without a data list the preferences stay untouched, as on failure.
				if (entities == null) {
					return;
				}
				
				String citycode = MenuMgr.getInstance().getCityCode(mContext);
				if (citycode.equals("")) {
					citycode = defaultCity;					
				}
				int len = entities.size();
				String citypre = citycode.substring(0, 2);
				// Besides the two-character size key, the splash kind also records the count under
				// the full city code, e.g. "k_gdtunion_splash_switchstatus_city_size123456".
				SharedPreferencesUtil.setInteger(mContext,
						"k_gdtunion_splash_switchstatus_size" + citypre, len);
				SharedPreferencesUtil.setInteger(mContext,
						"k_gdtunion_splash_switchstatus_city_size" + citycode, len);
				for (int i = 0; i < entities.size(); ++i) {
					GDTUnionSwitchstatusEntity entity = entities
							.get(i);
					String UnionSwitchstatus_city_code = entity
							.getCity_code();
					String UnionSwitchstatus_switch_type = entity
							.getSwitch_type();
					int UnionSwitchstatus_status = entity
							.getStatus();
					// Uses the same reset-then-write scheme as the switch kind, with the splash
					// key names.
					String storedSwitchType = SharedPreferencesUtil
							.getValue(mContext,
									"k_gdtunion_splash_switchstatus_switch_type"
											+ citycode + i);
					int storedStatus = SharedPreferencesUtil.getInteger(
							mContext,
							"k_gdtunion_splash_switchstatus_status"
									+ citycode + i);
					if (!storedSwitchType.equals("")) {
						SharedPreferencesUtil
								.setValue(
										mContext,
										"k_gdtunion_splash_switchstatus_switch_type"
												+ citycode + i, "");
					}

					if (storedStatus != -1) {
						SharedPreferencesUtil
								.setInteger(
										mContext,
										"k_gdtunion_splash_switchstatus_status"
												+ citycode + i, -1);
					}
					SharedPreferencesUtil.setValue(mContext,
							"k_gdtunion_splash_switchstatus_switch_type"
									+ UnionSwitchstatus_city_code + i,
									UnionSwitchstatus_switch_type);
					SharedPreferencesUtil.setInteger(mContext,
							"k_gdtunion_splash_switchstatus_status"
									+ UnionSwitchstatus_city_code + i,
									UnionSwitchstatus_status);
				}
			} else {
				
				return;
			}
		}
	}

	/**
	 * Writes the array off the UI thread; only the first argument passed to execute is used.
	 */
	class SaveCacheGDTUnionSplashSwitchstatusTask extends
	        AsyncTask<JSONArray, Void, Void> {

		private String prefix = null;

		SaveCacheGDTUnionSplashSwitchstatusTask(String prefix) {
			this.prefix = prefix;
		}

		@Override
		protected Void doInBackground(JSONArray... params) {
			saveCacheGDTUnionSplashSwitchstatus(params[0],
					prefix);
			return null;
		}

	}
	
	/**
	 * Does the same for the switch cache.
	 */
	class SaveCacheGDTUnionSwitchstatusTask extends
			AsyncTask<JSONArray, Void, Void> {

		private String prefix = null;

		SaveCacheGDTUnionSwitchstatusTask(String prefix) {
			this.prefix = prefix;
		}

		@Override
		protected Void doInBackground(JSONArray... params) {
			saveCacheGDTUnionSwitchstatus(params[0],
					prefix);
			return null;
		}

	}

	/**
	 * Writes the array's JSON text to a file named prefix, replacing any existing file. Prefixes
	 * beginning "fail-" or "error-" go to a separate failanderror directory, and all others go to
	 * GDTUnion_Switch_status. A null array writes nothing, and I/O errors are printed rather than
	 * thrown, so callers cannot tell whether the file was written.
	 */
	public static void saveCacheGDTUnionSwitchstatus(JSONArray gdtUnionSwitchstatusJA,	String prefix) {
		if (gdtUnionSwitchstatusJA != null) {
			String js = gdtUnionSwitchstatusJA.toString();

			File dir = new File(CACHE_DIR);
			if (prefix.startsWith("fail-") || prefix.startsWith("error-")) {
				dir = new File(BASE_DIR
						+ "GDTUnion_Switch_status_failanderror" + "/");
			} else {
				dir = new File(BASE_DIR + "GDTUnion_Switch_status" + "/");
			}
			// mkdirs also creates BASE_DIR if it is missing. Its result is not checked, so a
			// directory that could not be made shows up as an IOException from the stream, which
			// is caught below.
			dir.mkdirs();
			File file = new File(dir, prefix);
			if (file.exists()) {
				file.delete();
			}

			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file);
				// getBytes() uses the platform default charset.
				fos.write(js.getBytes());
				fos.flush();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

	}

	/**
	 * Splash counterpart of the method above, using the GDTUnion_Splash_Switch_status directories.
	 */
	public static void saveCacheGDTUnionSplashSwitchstatus(JSONArray gdtUnionSplashSwitchstatusJA,	String prefix) {
		if (gdtUnionSplashSwitchstatusJA != null) {
			String js = gdtUnionSplashSwitchstatusJA.toString();

			File dir = new File(CACHE_DIR);
			if (prefix.startsWith("fail-") || prefix.startsWith("error-")) {
				dir = new File(BASE_DIR
						+ "GDTUnion_Splash_Switch_status_failanderror" + "/");
			} else {
				dir = new File(BASE_DIR + "GDTUnion_Splash_Switch_status" + "/");
			}
			dir.mkdirs();
			File file = new File(dir, prefix);
			if (file.exists()) {
				file.delete();
			}

			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file);
				fos.write(js.getBytes());
				fos.flush();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

	}
	
	/**
	 * Chooses the callback from how switch_type ends: "switch" or "splash". Any other value sends
	 * no request. Because endsWith is used, "xswitch" also picks the switch callback, and
	 * switch_type is sent unchanged.
	 */
	public void reqGDTUnionSwitchstatusTask(String mChoiceCityCode,
			String switch_type) {
		if (switch_type.endsWith("switch")) {
			reqGDTUnionSwitchstatusTask(new MyGDTUnionSwitchstatusCallBack(), mChoiceCityCode, switch_type);
        } else if (switch_type.endsWith("splash")) {
			reqGDTUnionSwitchstatusTask(new MyGDTUnionSplashSwitchstatusCallBack(), mChoiceCityCode, switch_type);
		}
	}

}
