/*
 * Runs the news home screen: a strip of channel categories above a ViewPager with one NewsFragment
 * page per category. On resume, LoadMyChannelCacheTask reads the user's cached channel list for
 * the current city off the main thread. loadChannel then rebuilds the strip and pages and asks the
 * server for the ad switch. If that cache is empty or flagged as cleared, getDataFromNetwork seeds
 * a default list from the server's full list; otherwise sendChannelRequest refetches the full list
 * at most every ten minutes and prunes channels the server dropped. The categories field, the
 * selection fields and Application's flags are the state these steps share. Each request failure
 * is written to the cache under a timestamped key through SaveCacheTask.
 */
package cn.welravia.wisdom.city.simico.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.wisdom.city.GDTUnionSwitchstatus.GDTUnionSwitchstatusBo;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.home.bo.WeatherBo;
import cn.welravia.wisdom.city.home.entity.WeatherEntity;
import cn.welravia.wisdom.city.simico.activity.home.adapter.AdvertisingBo;
import cn.welravia.wisdom.city.simico.activity.home.adapter.NewsViewPagerAdapter;
import cn.welravia.wisdom.city.simico.activity.home.cache.IndexCacheUtils;
import cn.welravia.wisdom.city.simico.activity.home.fragment.NewsFragment;
import cn.welravia.wisdom.city.simico.activity.home.view.Category;
import cn.welravia.wisdom.city.simico.activity.home.view.CategoryChangedListener;
import cn.welravia.wisdom.city.simico.activity.home.view.CategoryScrollLayout;
import cn.welravia.wisdom.city.simico.activity.subscribe.SubscribeDragActivity;
import cn.welravia.wisdom.city.simico.activity.subscribe.view.Channel;
import cn.welravia.wisdom.city.simico.api.model.ApiResponse;
import cn.welravia.wisdom.city.simico.api.model.MenuHelper;
import cn.welravia.wisdom.city.simico.api.request.BaseRequestListener;
import cn.welravia.wisdom.city.simico.api.request.GetChannelList;
import cn.welravia.wisdom.city.simico.api.request.GetFrontStyleRequest;
import cn.welravia.wisdom.city.simico.api.request.GetHomepageMenuRequest;
import cn.welravia.wisdom.city.simico.api.request.GetModuleConfsRequest;
import cn.welravia.wisdom.city.simico.api.request.GetRollingNoticeRequest;
import cn.welravia.wisdom.city.simico.api.request.GetSwitchStatusList;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.city.simico.image.CommonImageLoader;
import cn.welravia.wisdom.city.simico.kit.activity.PSFragmentActivity;
import cn.welravia.wisdom.city.simico.kit.util.DateUtil;
import cn.welravia.wisdom.city.simico.kit.util.TDevice;
import cn.welravia.wisdom.city.utils.PopWindow;
import cn.welravia.wisdom.city.web.BrowserActivity;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.AppHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qh.aixining.R;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends PSFragmentActivity implements
		CategoryChangedListener {

	/**
	 * Cache key prefixes; the current city code is appended to each key, so every city keeps its
	 * own chosen list and full list. SaveCacheTask also checks PREFIX_MY_CHANNEL to decide whether
	 * a finished save should rebuild the pages.
	 */
	private static final String PREFIX_MY_CHANNEL = "MY_CHANNEL";
	private static final String PREFIX_ALL_CHANNEL = "ALL_CHANNEL";

	private ViewPager mViewPager;
	private NewsViewPagerAdapter mAdapter;
	private CategoryScrollLayout mCtgLayout;
	private Context mContext;
	/**
	 * Selected category; loadChannel keeps it when it is still in the new list, and a tap in the
	 * strip replaces it through onChanged(currentCtg, clickCtg).
	 */
	private Category mCurrentCtg;

	private ImageView avatar;
	private PopWindow mPopWindow;
	private TextView location;

	/**
	 * Channels shown in the strip. They are replaced from the cache in
	 * LoadMyChannelCacheTask.onPostExecute, reassigned by getDataFromNetwork and pruned in place
	 * by getChannelDataFromNetwork; loadChannel always reads this list.
	 */
	private List<Category> categories = new ArrayList<Category>();
	/**
	 * Index loadChannel should select next; -1 means keep the current selection. onResume sets 0
	 * or 1 on a city switch and -1 when a pending channel refresh is replayed.
	 */
	private int initChannelPosition = 0;

	private View topView;

	/**
	 * Ad switch, reset to false at the start of every getAdvStatus call and set to true only when
	 * the server's first entry has status 1, so a failed request leaves it false.
	 */
	public boolean showAdv = false;
	/**
	 * Loaded once in initActionBar; updateRefresh(true) plays it on the refresh icon and only
	 * updateRefresh(false) clears it.
	 */
	private Animation operatingAnim;

	private ImageView refresh;

	private ProgressBar progress;
	private CommonImageLoader loader;

	@Override
	protected int getLayoutId() {
		return (R.layout.simico_activity_home_new);
	}

	@Override
	protected void init() {
		super.init();
		initActionBar();
		mContext = getApplicationContext();
		// The category icon, the avatar and the title bar all pass their clicks to onClick below,
		// which switches on the view id.
		findViewById(R.id.icon_category).setOnClickListener(this);

		mCtgLayout = (CategoryScrollLayout) findViewById(R.id.topcategoryscroll);
		mCtgLayout.setCategoryChangedListener(this);
		mViewPager = (ViewPager) findViewById(R.id.view_pager);
		// All three callbacks are empty, so swiping between pages does not update mCurrentCtg or
		// the strip from here; the strip drives the pager only through onChanged.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {

			}

			@Override
			public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// Used by acquireWeatherCallBack to fetch the weather icon into its ImageView.
		loader = new CommonImageLoader(mContext);
	}

	/***
	 * 初始化ActionBar
	 */
	private void initActionBar() {
		topView = findViewById(R.id.topView);
		avatar = (ImageView) findViewById(R.id.iv_avatar);
		location = (TextView) findViewById(R.id.tv_location);
		// Hidden, but its text still matters: onResume compares it with the stored city name to
		// detect a city switch.
		location.setVisibility(View.GONE);
		refresh = (ImageView) this.findViewById(com.qh.aixining.R.id.top_refresh);
		progress = (ProgressBar) this.findViewById(R.id.top_progress);
		avatar.setOnClickListener(this);
		ImageView locationImage = (ImageView) findViewById(R.id.location_image);
		locationImage.setVisibility(View.GONE);
		findViewById(com.qh.aixining.R.id.title_layout).setOnClickListener(this);
		operatingAnim = AnimationUtils.loadAnimation(this,
				R.anim.anim_loading_rate);
		operatingAnim.setInterpolator(new LinearInterpolator());
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The flag is set when getChannelDataFromNetwork removed channels; reloading with -1 keeps
		// the current selection, and clearing the flag stops later resumes from reloading again.
		if (Application.isNeedRefreshChannelOnResume()) {
			initChannelPosition = -1;
			new LoadMyChannelCacheTask().execute();
			Application.setNeedRefreshChannelOnResume(false);
		}
		// 定制过我的服务：刷新当前页的服务
		if (Application.isServiceShouldRefresh) {
			Application.isServiceShouldRefresh = false;
			refreshService();
		}
		// The comparison is against the displayed text, so the name is compared as it is shown:
		// with no city name stored, location shows "西宁" (set at the end of this method).
		String areaname = location.getText().toString();
		String cityName = MenuMgr.getInstance()
				.getCityName(getApplicationContext());
		if (!(cityName.equals("") ? "西宁" : cityName).equals(areaname)) {
			// A different city means different cache keys, so the channel cache is reloaded for
			// that city, starting on page 1 when the city code starts with "35" and page 0
			// otherwise. The switch is then logged, the parent tab host reloads its own data and
			// the city's ad switches are requested.
			initChannelPosition = Application.getCurrentCity().startsWith("35") ? 1
					: 0;
			new LoadMyChannelCacheTask().execute();
			Application.instance().addEventLog("index",
					MenuMgr.getInstance().getCityCode(mContext),
					"city-switch-in");

			((HomeTabhostActivityNew) getParent()).getDataFromNetwork();
			// 该城市的广告开关与闪屏广告开关
			GDTUnionSwitchstatusBo gdt = new GDTUnionSwitchstatusBo(this);
			gdt.reqGDTUnionSwitchstatusTask();
			gdt.reqGDTUnionSplashSwitchstatusTask();
		}

		// Written after the comparison, so the next resume compares against this city.
		if (!cityName.equals("")) {
			location.setText(cityName);
		} else {
			location.setText("西宁");
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.icon_category:
			startActivity(new Intent(this, SubscribeDragActivity.class));

			break;
		case R.id.iv_avatar:
			// Built lazily on the first avatar tap and reused after that.
			if (mPopWindow == null) {
				mPopWindow = new PopWindow(this);
			}
			mPopWindow.showPop(avatar, AppHelper.getBarHeight(this)
					+ topView.getHeight() - 25);
			break;
		case com.qh.aixining.R.id.title_layout:
			// Tapping the title bar reloads the visible page; mAdapter stays null until the first
			// loadChannel, so a tap before then does nothing.
			int index = mViewPager.getCurrentItem();
			if (mAdapter != null) {
				NewsFragment fragment = (NewsFragment) mAdapter
						.getFragment(index);
				if (fragment != null)
					fragment.refresh();
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result for request 3003 that returned RESULT_OK and carries data is read.
		if (requestCode == 3003 && resultCode == RESULT_OK
				&& data != null) {
			String scanResult = data.getStringExtra("scan_result");
			if (scanResult.indexOf("http://") == 0 || scanResult.indexOf("https://") == 0) {
				Intent intent = new Intent(this, BrowserActivity.class);
				intent.putExtra("url", scanResult);
				intent.putExtra("title", scanResult);
				// Required when starting an activity from a non-activity context; here it puts the
				// browser in a new task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} else {
				Toast.makeText(mContext, "您当前扫描的二维码不是wap链接",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * true starts the animation and the weather request, but only if the animation loaded; nothing
	 * in the weather callback stops the animation, so callers must pass false to clear it.
	 */
	public void updateRefresh(boolean isRefresh) {
		if (isRefresh) {
			if (operatingAnim != null) {
				refresh.startAnimation(operatingAnim);
				WeatherBo.getInstance(mContext)
						.acquireWeather(acquireWeatherCallBack);
			}
		} else {
			refresh.clearAnimation();
		}

	}

	/**
	 * On success with an entity, shows the range as low°C~high°C (lowt 3 and higt 12 give
	 * "3°C~12°C") and loads the icon URL. A failed or empty response leaves both views as they
	 * were, and network errors are ignored.
	 */
	HttpCallBack<BaseResp> acquireWeatherCallBack = new HttpCallBack<BaseResp>() {

		@Override
		public void call(BaseResp response) {
			if (response.isSuccess()) {
				WeatherEntity entity = (WeatherEntity) response.getObj();
				if (entity != null) {
					String weatherText = new StringBuilder(
							String.valueOf(entity.getData().getLowt()))
							.append("°C~").append(entity.getData().getHigt())
							.append("°C").toString();
					String weatherPicUrl = entity.getData().getWd_icon();
					((TextView) findViewById(R.id.weather_text))
							.setText(weatherText);
					loader.loadUrl(
							(ImageView) findViewById(R.id.weather_pic),
							weatherPicUrl);
				}

			}

		}

		@Override
		public void onNetWorkError() {

		}

		@Override
		public void progress(Object... values) {

		}
	};

	/**
	 * Category changes without a click reload the current page's service and leave the page where
	 * it is.
	 */
	@Override
	public void onChanged(Category currentCtg) {
		int index = mViewPager.getCurrentItem();
		if (mAdapter.getFragment(index) != null) {
			NewsFragment fragment = (NewsFragment) mAdapter.getFragment(index);
			fragment.refreshService();
		}
	}

	/**
	 * Called from onResume after services were customised; both checks are needed because pages
	 * exist only after loadChannel.
	 */
	public void refreshService() {
		int index = mViewPager.getCurrentItem();
		if (mAdapter != null && mAdapter.getFragment(index) != null) {
			NewsFragment fragment = (NewsFragment) mAdapter.getFragment(index);
			fragment.refreshService();
		}
	}

	/**
	 * A tap makes the clicked category current in the strip, then moves the pager to the position
	 * the strip reports, so the strip and the pager keep the same order.
	 */
	@Override
	public void onChanged(Category currentCtg, Category clickCtg) {
		mCurrentCtg = clickCtg;
		mCtgLayout.setCurCategory(mCurrentCtg);
		mViewPager.setCurrentItem(mCtgLayout.getCurPosition());
	}

	/***
	 * 加载栏目数据
	 */
	private void getDataFromNetwork() {

		// Used when there is no usable cache. It saves the server's full list, then saves a fresh
		// chosen list made of "推荐" with id "0" followed by at most the first four server channels.
		// With six server channels the list has 5 entries; with two it has 3. Setting the cache
		// time makes sendChannelRequest wait ten minutes before fetching again.
		GetChannelList req = new GetChannelList(new BaseRequestListener() {

			public void onRequestSuccess(ApiResponse json) throws Exception {
				JSONArray tagJson = (JSONArray) json.getData();
				if (tagJson != null) {
					new SaveCacheTask(PREFIX_ALL_CHANNEL).execute(tagJson);

					JSONArray myChannels = new JSONArray();
					setJson(myChannels, "0", "推荐");

					// 在"推荐"之后取服务端的前4个栏目
					for (int i = 0; i < 4 && i < tagJson.length(); i++) {
						myChannels.put(tagJson.get(i));
					}
					new SaveCacheTask(PREFIX_MY_CHANNEL).execute(myChannels);
					Application.setChannelLastCacheTime(System
							.currentTimeMillis());
					categories = MenuHelper.makeMyCategoryV2(myChannels);
					Application.setClearChannel();
				}
			}

			// The rebuild happens here rather than in onRequestSuccess, so the pages are laid out
			// from whatever categories holds, which is the seeded list after a success.
			public void onRequestFinish() {
				loadChannel();
			};

			@Override
			public void onRequestFaile(ApiResponse json, Exception e) {
				// Shows a toast, then saves the response and the stack trace under
				// "fail-GetChannelList" plus a yyyy-MM-dd_HH-mm-ss timestamp; SaveCacheTask
				// appends the city code to that key.
				e.printStackTrace();
				Application.showToastShort(getErrorMessage(json));

				DateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
				String time = formatter.format(new Date());

				JSONArray jsonArray = new JSONArray();
				jsonArray.put(json);
				Writer writer = new StringWriter();
				PrintWriter printWriter = new PrintWriter(writer);
				e.printStackTrace(printWriter);
				printWriter.close();
				jsonArray.put(writer.toString());
				new SaveCacheTask("fail-GetChannelList" + time)
						.execute(jsonArray);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Network errors have no response body, so only the stack trace is saved, under
				// the "error-" key.
				Application.showToastShort(BaseRequestListener
						.getErrorMessage(null));

				DateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
				String time = formatter.format(new Date());

				JSONArray jsonArray = new JSONArray();
				Writer writer = new StringWriter();
				PrintWriter printWriter = new PrintWriter(writer);
				error.printStackTrace(printWriter);
				printWriter.close();
				jsonArray.put(writer.toString());
				new SaveCacheTask("error-GetChannelList" + time)
						.execute(jsonArray);
			}
		});

		Application.instance().addToRequestQueue(req);
	}

	/**
	 * Chooses the selection in three steps: initChannelPosition when it is a valid index, else the
	 * first category when nothing is selected yet. If the selection is missing from the new list,
	 * the strip's current position clamped to the last index is used instead: with 5 categories
	 * and position 7 that is index 4.
	 */
	private void loadChannel() {
		mCtgLayout.setCategoryData(categories);

		if (initChannelPosition >= 0 && initChannelPosition < categories.size()) {
			mCurrentCtg = categories.get(initChannelPosition);
		}
		if (mCurrentCtg == null) {
			mCurrentCtg = categories.get(0);
		}
		if (!categories.contains(mCurrentCtg)) {
			mCurrentCtg = categories.get(Math.min(mCtgLayout.getCurPosition(),
					categories.size() - 1));
		}

		mCtgLayout.setCurCategory(mCurrentCtg);
		// The old pages and the fragment manager's list are dropped before a new adapter with new
		// fragments is attached, so pages from the previous list are not mixed in.
		mViewPager.removeAllViewsInLayout();

		// One fragment is built per category id. setCurrentItem below is called
		// only when the layout position is not 0.
		int[] ids = mCtgLayout.getCategoryIds();
		if (getSupportFragmentManager().getFragments() != null
				&& getSupportFragmentManager().getFragments().size() > 0) {
			getSupportFragmentManager().getFragments().clear();
		}
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		for (int id : ids)
			fragments.add(NewsFragment.newInstance(id));
		mAdapter = new NewsViewPagerAdapter(getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(mAdapter);

		if (mCtgLayout.getCurPosition() != 0) {
			mViewPager.setCurrentItem(mCtgLayout.getCurPosition());
		}
		// Called at the end of every rebuild, after mAdapter is assigned, because its finish
		// handler walks the adapter's pages.
		getAdvStatus();
	}

	/**
	 * Appends {"id": id, "name": name} to the array, in the same shape MenuHelper.makeMyCategoryV2
	 * parses for the seeded "推荐" entry.
	 */
	private void setJson(JSONArray tagJson, String id, String name)
			throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("id", id);
		obj.put("name", name);
		tagJson.put(obj);
	}

	/**
	 * Writes one JSONArray to the cache on a background thread under prefix plus the current city
	 * code. The error logs use the same task; their prefixes never equal PREFIX_MY_CHANNEL, so
	 * they never trigger a rebuild.
	 */
	class SaveCacheTask extends AsyncTask<JSONArray, Void, Void> {
		private String prefix;

		SaveCacheTask(String prefix) {
			this.prefix = prefix;
		}

		@Override
		protected Void doInBackground(JSONArray... params) {
			IndexCacheUtils.saveCacheNoUser(params[0], prefix
					+ Application.getCurrentCity());
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// If the refresh flag is already set when a chosen-list save completes, the pages are
			// rebuilt here with the selection kept and the flag is cleared, so onResume does not
			// repeat the rebuild.
			if (prefix.equals(PREFIX_MY_CHANNEL)
					&& Application.isNeedRefreshChannelOnResume()) {
				Application.setNeedRefreshChannelOnResume(false);
				initChannelPosition = -1;
				loadChannel();
			}
		}
	}

	/**
	 * Reads the chosen list on a background thread and rebuilds the pages on the main thread. When
	 * the cache is empty or flagged as cleared, it seeds and saves a list holding only "推荐" and
	 * marks cacheEmptyOrCleared, so onPostExecute fetches the server list. Otherwise it parses the
	 * cache and only checks for a server update.
	 */
	class LoadMyChannelCacheTask extends
			AsyncTask<Void, Void, JSONArray> {

		private boolean cacheEmptyOrCleared = false;
		/** The list read on the background thread; categories takes it on the main thread. */
		private List<Category> cached;

		@Override
		protected JSONArray doInBackground(Void... params) {
			cacheEmptyOrCleared = false;
			String cacheContent = IndexCacheUtils.getCacheNoUser(PREFIX_MY_CHANNEL
					+ Application.getCurrentCity());

			// Application.getClearChannel() forces the seeded path even when a cache exists.
			if (TextUtils.isEmpty(cacheContent)
					|| Application.getClearChannel()) {
				try {
					JSONArray tagJson = new JSONArray();
					setJson(tagJson, "0", "推荐");
					cached = MenuHelper.makeMyCategoryV2(tagJson);
					new SaveCacheTask(PREFIX_MY_CHANNEL).execute(tagJson);
					cacheEmptyOrCleared = true;
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				// A parse error leaves cached null, so the previous categories are kept and the
				// background refresh runs as usual.
				try {
					JSONArray tagJson = new JSONArray(cacheContent);
					if (tagJson != null) {
						cached = MenuHelper.makeMyCategoryV2(tagJson);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(JSONArray tagJson) {
			// Assigned here instead of in doInBackground so that categories is replaced only on
			// the main thread, which loadChannel reads right after.
			if (cached != null) {
				categories = cached;
			}
			// The pages are built first from the cached list, then the network step can update
			// them later.
			loadChannel();
			if (cacheEmptyOrCleared) {
				getDataFromNetwork();
			} else {
				sendChannelRequest();
			}
			super.onPostExecute(tagJson);
		}
	}

	/**
	 * 返回键点击事件
	 */
	public void onBackPressed() {
		((HomeTabhostActivityNew) getParent()).onBack();
	}

	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);

	}

	/**
	 * 获取开关信息
	 * */
	private void getAdvStatus() {
		// The ad entity and showAdv are reset before the request so that pages built in the
		// meantime do not show the previous answer.
		AdvertisingBo.getInstance().setAdEntity(null);
		showAdv = false;
		GetSwitchStatusList req = new GetSwitchStatusList(
				new BaseRequestListener() {

					public void onRequestSuccess(ApiResponse json)
							throws Exception {
						JSONArray tagJson = (JSONArray) json.getData();
						// Only the first object's "status" is read; a missing status counts as 0,
						// and an empty or null array leaves showAdv false.
						if (tagJson != null && tagJson.length() > 0) {
							JSONObject obj = tagJson.optJSONObject(0);
							showAdv = obj.optInt("status", 0) == 1 ? true
									: false;
						}
					}

					public void onRequestFinish() {
						// mAdapter is set by loadChannel before this request is sent. Every page
						// built meanwhile shows or hides its banner by the answer.
						for (int i = 0; i < mAdapter.getCount(); i++) {
							((NewsFragment) mAdapter.getFragment(i)).updateAdv();
						}
						// After all banners are updated, the visible page is also reloaded.
						int index = mViewPager.getCurrentItem();
						NewsFragment fragment = (NewsFragment) mAdapter
								.getFragment(index);
						if (fragment != null) {
							fragment.refresh();
						}
					};

					@Override
					public void onRequestFaile(ApiResponse json, Exception e) {
						e.printStackTrace();
						Application.showToastShort(getErrorMessage(json));

						DateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
						String time = formatter.format(new Date());

						JSONArray jsonArray = new JSONArray();
						jsonArray.put(json);
						Writer writer = new StringWriter();
						PrintWriter printWriter = new PrintWriter(writer);
						e.printStackTrace(printWriter);
						printWriter.close();
						jsonArray.put(writer.toString());
						new SaveCacheTask("fail-GetSwitchStatusList" + time)
								.execute(jsonArray);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Application.showToastShort(BaseRequestListener
								.getErrorMessage(null));
						// On a network error only the visible page updates its banner, with
						// showAdv still false, and reloads.
						int index = mViewPager.getCurrentItem();
						NewsFragment fragment = (NewsFragment) mAdapter
								.getFragment(index);
						if (fragment != null) {
							fragment.updateAdv();
							fragment.refresh();
						}
						DateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
						String time = formatter.format(new Date());

						JSONArray jsonArray = new JSONArray();
						Writer writer = new StringWriter();
						PrintWriter printWriter = new PrintWriter(writer);
						error.printStackTrace(printWriter);
						printWriter.close();
						jsonArray.put(writer.toString());
						new SaveCacheTask("error-GetSwitchStatusList" + time)
								.execute(jsonArray);

					}
				});

		Application.instance().addToRequestQueue(req);
	}

	/**
	 * Fetches the rolling notices and only logs the response and its first object; nothing is
	 * stored or shown, and failures are saved like those of the other requests.
	 */
	private void getRollingNotice() {
		GetRollingNoticeRequest req = new GetRollingNoticeRequest(
				new BaseRequestListener() {

					public void onRequestSuccess(ApiResponse json)
							throws Exception {
						Log.i("HomeActivity", "滚动公告获取成功，数据>" + json);
						JSONArray tagJson = (JSONArray) json.getData();
						if (tagJson != null && tagJson.length() > 0) {
							JSONObject obj = tagJson.optJSONObject(0);
							Log.i("HomeActivity", "数据obj>" + obj);
						}
					}

					public void onRequestFinish() {
						Log.i("HomeActivity", "onRequestFinish 滚动公告获取结束");
					};

					@Override
					public void onRequestFaile(ApiResponse json, Exception e) {
						e.printStackTrace();
						Application.showToastShort(getErrorMessage(json));

						DateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
						String time = formatter.format(new Date());

						JSONArray jsonArray = new JSONArray();
						jsonArray.put(json);
						Writer writer = new StringWriter();
						PrintWriter printWriter = new PrintWriter(writer);
						e.printStackTrace(printWriter);
						printWriter.close();
						jsonArray.put(writer.toString());
						new SaveCacheTask("fail-GetRollingNoticeRequest" + time)
								.execute(jsonArray);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Application.showToastShort(BaseRequestListener
								.getErrorMessage(null));

						DateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
						String time = formatter.format(new Date());

						JSONArray jsonArray = new JSONArray();
						Writer writer = new StringWriter();
						PrintWriter printWriter = new PrintWriter(writer);
						error.printStackTrace(printWriter);
						printWriter.close();
						jsonArray.put(writer.toString());
						new SaveCacheTask("error-GetRollingNoticeRequest"
								+ time).execute(jsonArray);

					}
				});

		Application.instance().addToRequestQueue(req);
	}

	/**
	 * Fetches module configuration with both int arguments set to 0 and only logs the response and
	 * its first object.
	 */
	private void getModuleConfs() {
		GetModuleConfsRequest req = new GetModuleConfsRequest(0, 0,
				new BaseRequestListener() {

					public void onRequestSuccess(ApiResponse json)
							throws Exception {
						Log.i("HomeActivity", "专题配置获取成功，数据>" + json);
						JSONArray tagJson = (JSONArray) json.getData();
						if (tagJson != null && tagJson.length() > 0) {
							JSONObject obj = tagJson.optJSONObject(0);
							Log.i("HomeActivity", "数据obj>" + obj);
						}
					}

					public void onRequestFinish() {
						Log.i("HomeActivity", "onRequestFinish 专题配置获取结束");
					};

					@Override
					public void onRequestFaile(ApiResponse json, Exception e) {
						e.printStackTrace();
						Application.showToastShort(getErrorMessage(json));

						DateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
						String time = formatter.format(new Date());

						JSONArray jsonArray = new JSONArray();
						jsonArray.put(json);
						Writer writer = new StringWriter();
						PrintWriter printWriter = new PrintWriter(writer);
						e.printStackTrace(printWriter);
						printWriter.close();
						jsonArray.put(writer.toString());
						new SaveCacheTask("fail-GetModuleConfsRequest" + time)
								.execute(jsonArray);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Application.showToastShort(BaseRequestListener
								.getErrorMessage(null));

						DateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
						String time = formatter.format(new Date());

						JSONArray jsonArray = new JSONArray();
						Writer writer = new StringWriter();
						PrintWriter printWriter = new PrintWriter(writer);
						error.printStackTrace(printWriter);
						printWriter.close();
						jsonArray.put(writer.toString());
						new SaveCacheTask("error-GetModuleConfsRequest" + time)
								.execute(jsonArray);

					}
				});

		Application.instance().addToRequestQueue(req);
	}

	/**
	 * Reads "front_style" from the response object and logs it; the value is not stored. getString
	 * throws if the key is missing.
	 */
	private void getFrontStyle() {
		GetFrontStyleRequest req = new GetFrontStyleRequest(
				new BaseRequestListener() {

					public void onRequestSuccess(ApiResponse json)
							throws Exception {
						Log.i("HomeActivity", "首页样式获取成功，数据>" + json);
						JSONObject tagJson = (JSONObject) json.getData();
						Log.i("HomeActivity", "数据tagJson>"
								+ tagJson.getString("front_style"));
					}

					public void onRequestFinish() {
						Log.i("HomeActivity", "onRequestFinish 首页样式获取结束");
					};

					@Override
					public void onRequestFaile(ApiResponse json, Exception e) {
						e.printStackTrace();
						Application.showToastShort(getErrorMessage(json));

						DateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
						String time = formatter.format(new Date());

						JSONArray jsonArray = new JSONArray();
						jsonArray.put(json);
						Writer writer = new StringWriter();
						PrintWriter printWriter = new PrintWriter(writer);
						e.printStackTrace(printWriter);
						printWriter.close();
						jsonArray.put(writer.toString());
						new SaveCacheTask("fail-GetFrontStyleRequest" + time)
								.execute(jsonArray);

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Application.showToastShort(BaseRequestListener
								.getErrorMessage(null));

						DateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
						String time = formatter.format(new Date());

						JSONArray jsonArray = new JSONArray();
						Writer writer = new StringWriter();
						PrintWriter printWriter = new PrintWriter(writer);
						error.printStackTrace(printWriter);
						printWriter.close();
						jsonArray.put(writer.toString());
						new SaveCacheTask("error-GetFrontStyleRequest" + time)
								.execute(jsonArray);
					}
				});

		Application.instance().addToRequestQueue(req);
	}

	/**
	 * Logs the "menu_list" string only. Its failure keys use DateUtil's "yyyy-MM-dd HH:mm:ss"
	 * format, with a space and colons, unlike the underscore and dash stamps of the other
	 * requests.
	 */
	private void getHomepageMenu() {
		GetHomepageMenuRequest req = new GetHomepageMenuRequest(
				new BaseRequestListener() {

					public void onRequestSuccess(ApiResponse json)
							throws Exception {
						Log.i("HomeActivity", "首页栏目菜单获取成功，数据>" + json);
						JSONObject tagJson = (JSONObject) json.getData();
						Log.i("HomeActivity", "数据tagJson>"
								+ tagJson.getString("menu_list"));
					}

					@Override
					public void onRequestFaile(ApiResponse json, Exception e) {
						e.printStackTrace();
						Application.showToastShort(getErrorMessage(json));

						String time = DateUtil.getNow("yyyy-MM-dd HH:mm:ss");

						JSONArray jsonArray = new JSONArray();
						jsonArray.put(json);
						Writer writer = new StringWriter();
						PrintWriter printWriter = new PrintWriter(writer);
						e.printStackTrace(printWriter);
						printWriter.close();
						jsonArray.put(writer.toString());
						new SaveCacheTask("fail-GetHomepageMenuRequest" + time)
								.execute(jsonArray);
					}

					public void onRequestFinish() {
						Log.i("HomeActivity", "onRequestFinish 首页栏目菜单获取结束");
					};

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Application.showToastShort(BaseRequestListener
								.getErrorMessage(null));

						String time = DateUtil.getNow("yyyy-MM-dd HH:mm:ss");

						JSONArray jsonArray = new JSONArray();
						Writer writer = new StringWriter();
						PrintWriter printWriter = new PrintWriter(writer);
						error.printStackTrace(printWriter);
						printWriter.close();
						jsonArray.put(writer.toString());
						new SaveCacheTask("error-GetHomepageMenuRequest"
								+ time).execute(jsonArray);

					}
				});

		Application.instance().addToRequestQueue(req);
	}

	/**
	 * Skipped when there is no connection. Otherwise the full list is fetched only when more than
	 * 10 * 60 * 1000 = 600000 ms have passed since the last save: a list saved 5 minutes ago is
	 * kept, one saved 11 minutes ago is refetched.
	 */
	private void sendChannelRequest() {
		if (!TDevice.hasInternet()) {
			return;
		}
		if (System.currentTimeMillis() - Application.getChannelLastCacheTime() > 10 * 60 * 1000) {
			getChannelDataFromNetwork();
		}
	}

	/**
	 * Refreshes the full list and drops from the user's list every channel the server no longer
	 * has; it never adds channels to the user's list.
	 */
	private void getChannelDataFromNetwork() {

		GetChannelList req = new GetChannelList(new BaseRequestListener() {

			public void onRequestSuccess(ApiResponse json) throws Exception {
				JSONArray tagJson = (JSONArray) json.getData();
				if (tagJson != null) {
					List<Channel> allChannels = MenuHelper
							.makeAllChannelV2(tagJson);
					new SaveCacheTask(PREFIX_ALL_CHANNEL).execute(tagJson);
					Application.setChannelLastCacheTime(System
							.currentTimeMillis());
					boolean removed = false;
					// 移除服务端已不存在的栏目（保留第一个"推荐"）
					for (int i = categories.size() - 1, len = allChannels.size(); i >= 1; i--) {
						Category category = categories.get(i);
						int j = 0;
						for (; j < len; j++) {
							Channel channel = allChannels.get(j);
							if (category.id == channel.id) {
								break;
							}
						}
						if (j == len) {
							removed = true;
							categories.remove(i);
						}
					}

					// Only when something was removed, the chosen list is rebuilt from each
					// category's stored json string and saved; entries whose json fails to parse
					// are left out of the saved array. The flag then makes SaveCacheTask or the
					// next onResume rebuild the pages.
					if (removed) {
						JSONArray array = new JSONArray();
						for (Category category : categories) {
							try {
								array.put(new JSONObject(category.json));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						new SaveCacheTask(PREFIX_MY_CHANNEL).execute(array);
						Application.setNeedRefreshChannelOnResume(true);
					}
				}
			}

			// Empty on purpose: a rebuild after pruning depends on the refresh flag, not on this
			// callback.
			public void onRequestFinish() {
			};

			@Override
			public void onRequestFaile(ApiResponse json, Exception e) {
				e.printStackTrace();
				Application.showToastShort(getErrorMessage(json));

				DateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
				String time = formatter.format(new Date());

				JSONArray jsonArray = new JSONArray();
				jsonArray.put(json);
				Writer writer = new StringWriter();
				PrintWriter printWriter = new PrintWriter(writer);
				e.printStackTrace(printWriter);
				printWriter.close();
				jsonArray.put(writer.toString());
				new SaveCacheTask("fail-GetChannelList" + time)
						.execute(jsonArray);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Application.showToastShort(BaseRequestListener
						.getErrorMessage(null));
				error.printStackTrace();

				DateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
				String time = formatter.format(new Date());

				JSONArray jsonArray = new JSONArray();
				Writer writer = new StringWriter();
				PrintWriter printWriter = new PrintWriter(writer);
				error.printStackTrace(printWriter);
				printWriter.close();
				jsonArray.put(writer.toString());
				new SaveCacheTask("error-GetChannelList" + time)
						.execute(jsonArray);
			}
		});

		Application.instance().addToRequestQueue(req);
	}

}
