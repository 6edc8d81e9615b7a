/*
 * A home-screen header that hosts two ViewPagers: an auto-scrolling advertising banner and a paged
 * grid of subscribed service menu items, each with dot indicators. Ads come from the entity cached
 * in the AdvertisingBo singleton, or from a network fetch whose callback builds the banner.
 * Auto-scroll runs mRun through uiHandler, which moves the pager to selectIndex, and
 * BannerPageListener resets the timer and the dots on each page change. Services load through
 * refreshService, either from the JSON last saved in Application or, when that is empty, from a
 * GetSubscribeServiceRequest whose result is saved back. Either path fills data and calls
 * setServiceFragment, which splits it into pages of ten. The context must be a HomeActivity,
 * because its fragment manager backs the service pager.
 */
package cn.welravia.wisdom.city.simico.activity.home.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.welravia.wisdom.city.home.entity.AdvertisingEntity;
import cn.welravia.wisdom.city.simico.activity.home.HomeActivity;
import cn.welravia.wisdom.city.simico.activity.home.adapter.AdvertisingBo;
import cn.welravia.wisdom.city.simico.activity.home.adapter.BannerAdapter;
import cn.welravia.wisdom.city.simico.activity.home.adapter.ServiceAdapterNew;
import cn.welravia.wisdom.city.simico.activity.home.fragment.ServiceFragment;
import cn.welravia.wisdom.city.simico.api.model.ApiResponse;
import cn.welravia.wisdom.city.simico.api.model.MenuHelper;
import cn.welravia.wisdom.city.simico.api.request.BaseRequestListener;
import cn.welravia.wisdom.city.simico.api.request.GetSubscribeServiceRequest;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.AppHelper;
import cn.welravia.wisdom.tools.StringUtil;
import cn.welravia.wisdom.tools.ThreadUtil;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qh.aixining.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 服务应用头布局
 * 
 */
public class ServiceHeaderView extends FrameLayout implements
		ViewPager.OnPageChangeListener {
	private ViewPager mBannerViewPager;
	private BannerAdapter mViewPagerAdapter;
	private ImageView bannerIndicator = null;
	private LinearLayout mBannerIndicatorGroupLayout;
	private ImageView[] bannerIndicatorViews;
	/**
	 * Ads shown in the banner; replaced from the entity in initBanner and used as the modulus for
	 * page and auto-scroll indices.
	 */
	private List<AdvertisingEntity.Advertising> advs = new ArrayList<AdvertisingEntity.Advertising>();

	private Context mContext;

	/**
	 * Auto-scroll interval in milliseconds.
	 */
	private int mDelayTime = 3000;

	/**
	 * Holds mRun once initBanner has started auto-scroll; every remove and post call on uiHandler
	 * goes through this reference.
	 */
	private Runnable mRunnable;

	/**
	 * Banner page the next auto-scroll shows, kept within 0 to advs.size() - 1 by mRun and
	 * BannerPageListener.
	 */
	private int selectIndex = 0;

	private ViewPager serviceBannerViewPager;
	private ServiceAdapterNew serviceAdapter;
	private LinearLayout serviceBannerIndicatorGroupLayout;
	private ImageView serviceBannerIndicator = null;
	private ImageView[] serviceBannerIndicatorViews;
	/**
	 * Service items in display order; setServiceFragment appends a more-services entry before it
	 * pages them.
	 */
	private List<MenuItem> data = new ArrayList<MenuItem>();

	/**
	 * Number of service pages at ten items each, as computed by getPageCount.
	 */
	private int servicePageSize = 0;
	/**
	 * Page fragments, reused and cleared on each rebuild.
	 */
	ArrayList<Fragment> flist;

	/**
	 * Bound to the looper of the thread that constructs the view; sendRequest posts its work here.
	 */
	private Handler mHandler = new Handler();

	public ServiceHeaderView(Context context) {
		// Shows the advertising banner by default.
		this(context, null, true);
	}

	public ServiceHeaderView(Context context, boolean showAdv) {
		this(context, null, showAdv);
	}

	private ServiceHeaderView(Context context, AttributeSet attrs,
			boolean showAdv) {
		this(context, attrs, 0, showAdv);
	}

	private ServiceHeaderView(Context context, AttributeSet attrs, int defStyle,
			boolean showAdv) {
		super(context, attrs, defStyle);
		init(context, showAdv);
	}

	/**
	 * Overwrites height and width on the view's existing params, so the view must already have
	 * layout params, for example from being inflated into a parent.
	 */
	protected void setLayoutParams(View view, int height, int width) {
		ViewGroup.LayoutParams p = view.getLayoutParams();
		p.height = height;
		p.width = width;
		view.setLayoutParams(p);
	}

	private void init(Context context, boolean showAdv) {
		this.mContext = context;
		// Inflates the header layout as children of this frame, so the findViewById calls below
		// resolve inside it.
		inflate(context, R.layout.simico_list_cell_home_header, this);

		// Service广告栏
		serviceBannerViewPager = (ViewPager) findViewById(R.id.home_service_bannerviewpager);
		serviceBannerIndicatorGroupLayout = (LinearLayout) findViewById(R.id.home_service_banner_indicator_group);
		// Multiplying before dividing keeps integer precision; a 1920-pixel screen gives 500 and a
		// 1280-pixel screen gives 333.
		int height = AppHelper.getScreenHeight(mContext);
		// 高度取屏幕高度的500/1920
		serviceBannerViewPager.getLayoutParams().height = height * 500 / 1920;

		// 顶部广告栏
		mBannerViewPager = (ViewPager) findViewById(R.id.home_bannerviewpager);
		mBannerIndicatorGroupLayout = (LinearLayout) findViewById(R.id.home_banner_indicator_group);

		// With showAdv false, no ad fetch starts and the banner views keep the visibility the
		// layout gives them.
		if (showAdv) {
			refreshAdvertising();
		}

	}

	private void sendRequest() {
		// The runnable given to ThreadUtil posts straight back through mHandler with no delay, so
		// the cache read, the parsing and the pager rebuild run on mHandler's thread.
		ThreadUtil.executeMore(new Runnable() {

			@Override
			public void run() {
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						String json = Application.getLastSyncSubscribeServiceJSON();
						// An empty cache falls through to the network; otherwise only the cached
						// list is used. A parse error is logged and leaves the pager hidden by
						// refreshService.
						if (StringUtil.isEmpty(json)) {
							getSubscribeServiceRequest();
						} else {
							try {
								JSONArray jsonArray = new JSONArray(json);
								handleResult(jsonArray);
							} catch (Exception e) {
								Log.e("fmj", "ServiceHeadView==========="+e.toString());
								e.printStackTrace();
							}
						}
					}
				}, 0);
			}
		});

	}

	private void getSubscribeServiceRequest() {
		GetSubscribeServiceRequest request = new GetSubscribeServiceRequest(
				new BaseRequestListener() {

					@Override
					public void onRequestSuccess(ApiResponse json)
							throws Exception {
						// data is replaced by the list MenuHelper builds. The raw array is cached
						// and the pager rebuilt only when that list is non-empty, so sendRequest
						// can show it next time without a request.
						data.clear();
						JSONArray jsonArray = (JSONArray) json.getData();
						data = MenuHelper.makeAllV2(jsonArray);
						if (data != null && data.size() > 0) {
							saveMyServices(jsonArray.toString());
							setServiceFragment();
						}
					}

					@Override
					public void onRequestFinish() {

					}

					// The failure and error callbacks do nothing, so the service pager stays
					// hidden after a failed request.
					@Override
					public void onRequestFaile(ApiResponse json, Exception e) {

					}
				},

				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});

		Application.instance().addToRequestQueue(request);
	}

	/**
	 * 处理数据
	 * 
	 * @param json
	 * @throws JSONException
	 */
	protected void handleResult(JSONArray json) throws JSONException {
		// data is copied into in place only when the parsed list is non-empty; a null or empty
		// result leaves data and the pager untouched.
		if (json != null) {
			ArrayList<MenuItem> items = MenuHelper.makeAllV2(json);

			if (items != null && !items.isEmpty()) {

				if (data != null && !data.isEmpty()) {
					data.clear();
				}

				data.addAll(items);
				if (data != null && data.size() > 0) {
					setServiceFragment();
				}
			}
		}
	}
	private void saveMyServices(final String jsonStr) {
		// The cache write goes through ThreadUtil rather than running inside the request callback.
		ThreadUtil.executeMore(new Runnable() {

			@Override
			public void run() {
				Application.setLastSyncSubscribeServiceJSON(jsonStr);
			}
		});
	}

	private MenuItem newMoreServiceItem() {
		// Only the name is set; the other fields keep MenuItem's defaults.
		MenuItem moreMenu = new MenuItem();
		moreMenu.setMenuName(mContext.getString(R.string.tip_more_service));
		return moreMenu;
	}

	private void setServiceFragment() {
		// The more-services entry goes into data itself, so it is counted in the pages and lands
		// at the end of the last one.
		data.add(newMoreServiceItem());
		servicePageSize = getPageCount(data);
		if (flist == null) {
			flist = new ArrayList<Fragment>();
		} else {
			flist.clear();
		}
		// Example: 23 items plus the more entry make 24 and 3 pages, namely 0 to 9, 10 to 19 and
		// 20 to 23. subList returns views backed by data.
		for (int i = 0; i < servicePageSize; i++) {
			List<MenuItem> newList = null;
			if ((servicePageSize - 1) == i ) {
				newList = data.subList(i * 10, data.size());
			} else {
				newList = data.subList(i * 10, i * 10 + 10);
			}
			flist.add(ServiceFragment.newInstance(newList, mContext));
		}
		// Old page views are cleared before the new adapter is attached.
		serviceBannerViewPager.removeAllViewsInLayout();
		serviceAdapter = new ServiceAdapterNew(((HomeActivity) mContext)
				.getSupportFragmentManager(), flist);
		serviceBannerViewPager.setAdapter(serviceAdapter);
		// The dots are rebuilt with the same page count, so the indices in
		// ServiceBannerPageListener match them.
		setIndicatorGroupLayout(servicePageSize);

		// 设置page监听
		serviceBannerViewPager
				.setOnPageChangeListener(new ServiceBannerPageListener());
		serviceBannerViewPager.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置滚动指示
	 */
	private void setIndicatorGroupLayout(int size) {
		// 设置滚动指示
		serviceBannerIndicatorGroupLayout.setVisibility(View.VISIBLE);
		serviceBannerIndicatorGroupLayout.removeAllViews();
		serviceBannerIndicatorViews = new ImageView[size];
		for (int i = 0; i < size; i++) {
			serviceBannerIndicator = new ImageView(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(10, 0, 10, 0);
			serviceBannerIndicator.setLayoutParams(lp);
			serviceBannerIndicatorViews[i] = serviceBannerIndicator;
			// The first dot starts selected because a newly attached adapter shows page 0.
			if (i == 0) {
				serviceBannerIndicatorViews[i]
						.setImageResource(com.qh.aixining.R.drawable.service_travel_focus_dot_select);
			} else {
				serviceBannerIndicatorViews[i]
						.setImageResource(com.qh.aixining.R.drawable.tourism_travel_focus_dot_none);
			}
			serviceBannerIndicatorGroupLayout
					.addView(serviceBannerIndicatorViews[i]);
		}
	}

	/**
	 * Ceiling of size / 10: 10 gives 1, 11 gives 2 and 25 gives 3, while fewer than ten gives 1
	 * and null or empty gives 0.
	 */
	public int getPageCount(List<MenuItem> serviceList) {
		if (serviceList == null || serviceList.isEmpty()) {
			return 0;
		} else {
			if (serviceList.size() < 10) {
				return 1;
			} else {
				return serviceList.size() % 10 == 0 ? serviceList.size() / 10
						: serviceList.size() / 10 + 1;
			}
		}
	}

	public void refreshAdvertising() {
		// With no cached entity the banner stays hidden until AdvertisingCallBack builds it;
		// otherwise the cached entity is used at once.
		if (AdvertisingBo.getInstance().getAdEntity() == null) {
			mBannerIndicatorGroupLayout.setVisibility(View.GONE);
			mBannerViewPager.setVisibility(View.GONE);
			AdvertisingBo.getInstance().getAdvertising(getContext(),
					new AdvertisingCallBack());
		} else {
			initBanner(AdvertisingBo.getInstance().getAdEntity());
		}
	}
	public void refreshService() {
		// The pager stays hidden until setServiceFragment makes it visible again.
		serviceBannerViewPager.setVisibility(View.GONE);
		Log.e("fmj", "==============refreshService");
		sendRequest();
	}

	class AdvertisingCallBack implements HttpCallBack<BaseResp> {
		@Override
		public void call(BaseResp result) {
			// On success the entity is cached in the singleton so later refreshes skip the
			// network; on failure the banner stays hidden.
			if (result.isSuccess()) {
				AdvertisingEntity adEntity = (AdvertisingEntity) result.getObj();
				AdvertisingBo.getInstance().setAdEntity(adEntity);
				initBanner(adEntity);
			}
		}

		@Override
		public void progress(Object... obj) {

		}

		@Override
		public void onNetWorkError() {

		}

	}

	private void initBanner(AdvertisingEntity adEntity) {
		// The banner is rebuilt only when it is not already visible; a visible banner just has its
		// auto-scroll posted again.
		if (mBannerViewPager.getVisibility() != View.VISIBLE || advs == null) {
			mBannerIndicatorGroupLayout.setVisibility(View.VISIBLE);
			mBannerViewPager.setVisibility(View.VISIBLE);
			// One dot by default, so a null entity or an empty ad list still shows a single dot,
			// without auto-scroll.
			int size = 1;
			// 设置滚动指示
			mBannerIndicatorGroupLayout.removeAllViews();
			if (adEntity != null && adEntity.getAdvs() != null) {
				advs = adEntity.getAdvs();
				if (advs != null && advs.size() > 0) {
					size = advs.size();
				}
			}
			bannerIndicatorViews = new ImageView[size];
			for (int i = 0; i < size; i++) {
				bannerIndicator = new ImageView(getContext());
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(10, 0, 10, 0);
				bannerIndicator.setLayoutParams(lp);
				bannerIndicatorViews[i] = bannerIndicator;
				if (i == 0) {
					bannerIndicatorViews[i]
							.setImageResource(com.qh.aixining.R.drawable.tourism_travel_focus_dot_select);
				} else {
					bannerIndicatorViews[i]
							.setImageResource(com.qh.aixining.R.drawable.tourism_travel_focus_dot_none);
				}
				mBannerIndicatorGroupLayout.addView(bannerIndicatorViews[i]);
			}

			// 设置adapter
			mViewPagerAdapter = new BannerAdapter((Activity) getContext(), advs);
			mBannerViewPager.setAdapter(mViewPagerAdapter);

			// 设置page监听
			mBannerViewPager.setOnPageChangeListener(new BannerPageListener());
			// Auto-scroll runs only with more than one ad; with three ads, three dots appear and
			// the timer starts.
			if (size > 1) {
				// 自动滚动
				mRunnable = mRun;
				uiHandler.postDelayed(mRunnable, mDelayTime);
			}
		} else {
			// Reuses the mRunnable saved by an earlier rebuild.
			if (advs.size() > 1) {
				uiHandler.postDelayed(mRunnable, mDelayTime);
			}
		}
	}

	/**
	 * These listener methods on the view itself are empty; the pagers use BannerPageListener and
	 * ServiceBannerPageListener instead.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int selectIndex) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	class BannerPageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int i) {
			int newSelect = i;
			// Wraps the page to an ad index; with 3 ads, page 4 maps to dot 1.
			if (i >= advs.size()) {
				newSelect = i % advs.size();
			}
			selectIndex = newSelect;
			// Restarting the timer means a manual swipe delays the next auto-scroll by a full
			// interval.
			uiHandler.removeCallbacks(mRunnable);
			uiHandler.postDelayed(mRunnable, mDelayTime);
			bannerIndicatorViews[newSelect]
					.setImageResource(com.qh.aixining.R.drawable.tourism_travel_focus_dot_select);
			for (int j = 0; j < bannerIndicatorViews.length; j++) {
				if (newSelect != j) {
					bannerIndicatorViews[j]
							.setImageResource(com.qh.aixining.R.drawable.tourism_travel_focus_dot_none);
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

	/**
	 * Halts auto-scroll; startHandle restarts it with a full interval only when there is more than
	 * one ad.
	 */
	public void stopHandle() {
		uiHandler.removeCallbacks(mRunnable);
	}

	public void startHandle() {
		uiHandler.removeCallbacks(mRunnable);
		if (advs.size() > 1) {
			uiHandler.postDelayed(mRunnable, mDelayTime);
		}
	}

	private Runnable mRun = new Runnable() {
		@Override
		public void run() {
			// The message is queued before selectIndex advances, but handleMessage runs later on
			// the same looper and reads the new value: from 0 with 3 ads it shows page 1, and from
			// 2 it wraps to 0.
			uiHandler.sendEmptyMessage(1);
			selectIndex++;
			if (selectIndex >= advs.size()) {
				selectIndex = selectIndex % advs.size();
			}
		}
	};

	/**
	 * Stops auto-scroll before hiding the banner, so no queued scroll moves a hidden pager.
	 */
	public void hiddenAdv() {
		uiHandler.removeCallbacks(mRunnable);
		mBannerIndicatorGroupLayout.setVisibility(View.GONE);
		mBannerViewPager.setVisibility(View.GONE);
	}

	@SuppressLint("HandlerLeak")
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			mBannerViewPager.setCurrentItem(selectIndex);
		}
	};

	class ServiceBannerPageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int i) {
			int newSelect = i;
			// Wraps the page index to a dot index, the same way as the banner listener does with
			// servicePageSize.
			if (i >= servicePageSize) {
				newSelect = i % servicePageSize;
			}
			serviceBannerIndicatorViews[newSelect]
					.setImageResource(com.qh.aixining.R.drawable.service_travel_focus_dot_select);
			for (int j = 0; j < serviceBannerIndicatorViews.length; j++) {
				if (newSelect != j) {
					serviceBannerIndicatorViews[j]
							.setImageResource(com.qh.aixining.R.drawable.tourism_travel_focus_dot_none);
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

}
