/*
 * Shows service menus grouped into categories in a pull-to-refresh list, loaded either from the
 * network or from a local cache. sendGetServiceRequest picks the source, and both paths end in
 * handleServiceJSONArray, which merges recent-use history, builds the categories and hands them to
 * the adapter; the network path then stores the raw array through SaveCacheTask, whose timestamp
 * drives the next choice of source. The mIsLoadingService flag is shared by both paths and drops
 * overlapping requests until a load ends. Menu clicks are logged and routed to ServiceHelper or
 * SecondServiceActivity, and a category name passed as k_set_item_to_top is scrolled into view
 * after the first load or on a new intent.
 */
package cn.welravia.wisdom.city.simico.activity.service;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.welravia.wisdom.city.simico.activity.home.HomeTabhostActivityNew;
import cn.welravia.wisdom.city.simico.activity.home.cache.IndexCacheUtils;
import cn.welravia.wisdom.city.simico.activity.search.SearchActivity;
import cn.welravia.wisdom.city.simico.activity.service.adapter.CategoryServiceAdapter;
import cn.welravia.wisdom.city.simico.api.model.ApiResponse;
import cn.welravia.wisdom.city.simico.api.model.Category;
import cn.welravia.wisdom.city.simico.api.model.MenuHelper;
import cn.welravia.wisdom.city.simico.api.request.BaseRequestListener;
import cn.welravia.wisdom.city.simico.api.request.GetServiceRequest;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.city.simico.kit.activity.PSFragmentActivity;
import cn.welravia.wisdom.city.simico.kit.adapter.ListBaseAdapter;
import cn.welravia.wisdom.city.simico.kit.log.TLog;
import cn.welravia.wisdom.city.simico.kit.util.TDevice;
import cn.welravia.wisdom.city.simico.ui.grid.EmptyView;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.tools.StringUtil;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qh.aixining.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ServiceActivity extends PSFragmentActivity implements
		CategoryServiceAdapter.ServiceActionDelegate,
		PullToRefreshBase.OnRefreshListener<ListView> {

	private static final String TAG = ServiceActivity.class.getSimpleName();
	private static final String PREFIX_NEWS = "SERVICE";
	private static final String SERVICE_TAG = "SERVICE_TAG";
	private PullToRefreshListView mListView;
	private CategoryServiceAdapter mAdapter;
	private EmptyView mEmptyView;
	private ImageView avatar;
	private ImageView iv_setting;
	private TextView displayName;
	private TextView tv_custom;

	/**
	 * True from the start of a load until its finish or error callback, or the end of the cache
	 * task; while set, sendGetServiceRequest and refreshHistory return at once.
	 */
	private boolean mIsLoadingService;
	/**
	 * Set by onRefresh so the next request skips the cache age check; reset after every request
	 * decision, so one pull forces only one network load.
	 */
	private boolean mIsPullToRefresh = false;
	/**
	 * Category name to scroll to, taken from the k_set_item_to_top extra; null when the extra is
	 * absent.
	 */
	private String topItemName = "";

	@Override
	public int getLayoutId() {
		return R.layout.simico_activity_service;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void init() {
		super.init();
		topItemName = getIntent().getStringExtra("k_set_item_to_top");
		
		initActionBar();

		mEmptyView = (EmptyView) findViewById(com.qh.aixining.R.id.empty_view);
		mListView = (PullToRefreshListView) findViewById(R.id.lv_service);
		mListView.setEmptyView(mEmptyView);
		mListView.setOnRefreshListener(this);

		mAdapter = new CategoryServiceAdapter(this);
		mAdapter.setState(ListBaseAdapter.STATE_EMPTY_ITEM);
		mListView.setAdapter(mAdapter);

		// The request is sent before the refresh indicator is shown, so the loading flag is
		// already set if the indicator's refresh callback asks for a second load, which then
		// returns early.
		sendGetServiceRequest();
		mListView.setRefreshing();
	}

	private void initActionBar() {
		
		String name = getIntent().getStringExtra("name");
        avatar = (ImageView) findViewById(R.id.iv_avatar);
        iv_setting = (ImageView) findViewById(R.id.iv_setting);
        iv_setting.setVisibility(View.GONE);

        displayName = (TextView) findViewById(R.id.tv_name);
        tv_custom = (TextView) findViewById(R.id.tv_custom);

        // With no name extra the avatar slot stays invisible; with one it becomes a back button
        // that finishes this activity.
        if (TextUtils.isEmpty(name)) {
        	avatar.setVisibility(View.INVISIBLE);
        	avatar.setOnClickListener(this);
        }else {
        	avatar.setVisibility(View.VISIBLE);
        	avatar.setImageResource(R.drawable.simico_btn_back_selector);
        	avatar.setOnClickListener(new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
    				finish();
    			}
    		});
		}
        
        displayName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ServiceActivity.this,SearchActivity.class);
				startActivity(intent);
				
			}
		});
        
        tv_custom.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ServiceActivity.this,ServiceCustomActivity.class);
				startActivity(intent);
				
			}
		});
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Forces the network path even when the cache is less than a day old.
		mIsPullToRefresh = true;
		sendGetServiceRequest();
	}

	public static ArrayList<Category> make() {
		ArrayList<Category> ctgs = new ArrayList<Category>();

		for (int i = 0; i < 10; i++) {
			ctgs.add(new Category());
		}

		return ctgs;
	}

	@Override
	public void onServiceClick(MenuItem service) {
		Application.instance().addEventLog("more-services",
				service.getMenuId(), "menu");
		ServiceHelper.openService(this, service);

	}

	@Override
	public void onMoreServiceClick(MenuItem menu) {
		Application.instance().addEventLog("more-services", menu.getMenuId(),
				"more");

		// MenuItem goes in as an extra, so it must be Serializable or Parcelable for this putExtra
		// overload to compile.
		Intent intent = new Intent(this, SecondServiceActivity.class);
		intent.putExtra("menu", menu);
		startActivity(intent);
	}

	/**
	 * Network is chosen when the device is online and the last cache save is more than a day old,
	 * or after a pull; e.g. a save 25 hours ago fetches from the network, while one 2 hours ago,
	 * or no connection, reads the cache.
	 */
	public void sendGetServiceRequest() {
		if (mIsLoadingService) {
			return;
		}

		mIsLoadingService = true;

		// 获取缓存还是异步请求
		if ((TDevice.hasInternet() && (System.currentTimeMillis() - Application
				.getLastCacheTime()) > DateUtils.DAY_IN_MILLIS)
				|| mIsPullToRefresh) {
			TLog.log(TAG, "准备从网络获取服务数据");
			getServiceFromNetwork();
		} else {
			TLog.log(TAG, "准备从缓存获取服务数据");
			// 读缓存
			new LoadCacheTask().execute();
		}
		mIsPullToRefresh = false;

	}

	/**
	 * 刷新最近使用信息
	 */
	private void refreshHistory() {
		if (mIsLoadingService) {
			return;
		}
		List<MenuItem> histories = Application.instance().queryHistories();
		List<Category> list = mAdapter.getData();
		if (list != null && list.size() > 0 && histories != null
				&& histories.size() > 0) {
			// A first category without show-more is treated as the recent-use row and has its
			// services replaced; otherwise a new recent-use category is inserted at index 0.
			if (!list.get(0).isShowMore()) {
				list.get(0).setServices(histories);
				mAdapter.notifyDataSetChanged();
			} else {
				Category ctg = new Category();
				MenuItem m = new MenuItem();
				m.setMenuName("最近使用");
				ctg.setMenu(m);
				ctg.setShowMore(false);
				ctg.setServices(histories);
				list.add(0, ctg);
			}
		}
	}
	
	/**
	 * 滚动到指定功能项
	 */
	private void scrollItemToTop(String topName){
		List<Category> list = mAdapter.getData();
		// The match at index i selects list position i + 1; if no category name matches, position
		// 0 is selected.
		int position = 0;
		for (int i = 0; i < list.size(); i++) {
			Category ctg = list.get(i);
			// getMenu() must be non-null on every category for this comparison.
			if(topName.equals(ctg.getMenu().getMenuName())){
				position = i + 1;
				break;
			}
		}
		mListView.getRefreshableView().setSelection(position);	
	}

	/**
	 * 从网络获取服务数据
	 */
	private void getServiceFromNetwork() {
		GetServiceRequest req = new GetServiceRequest(
				new BaseRequestListener() {

					@Override
					public void onRequestSuccess(ApiResponse json)
							throws Exception {
						TLog.log(TAG, "onRequestSuccess");
						// The response data is cast to a JSONArray; the same array is both
						// displayed and handed to SaveCacheTask.
						JSONArray array = (JSONArray) json.getData();

						handleServiceJSONArray(array);

						// 存缓存
						new SaveCacheTask(PREFIX_NEWS).execute(array);
					}

					@Override
					public void onRequestFinish() {
						TLog.log(TAG, "onRequestFinish");
						mIsLoadingService = false;
						mAdapter.notifyDataSetChanged();
						mListView.onRefreshComplete();
						// mIsFirstEnter limits the automatic scroll to the first completed load,
						// so later pull refreshes keep the current position.
						if(StringUtil.isEmpty(topItemName) == false && mIsFirstEnter){
							scrollItemToTop(topItemName);
						}
						mIsFirstEnter = false;
					}

					@Override
					public void onRequestFaile(ApiResponse json, Exception e) {
						TLog.log(TAG, "onRequestFaile");
						e.printStackTrace();
						mEmptyView.setState(EmptyView.STATE_ERROR);
						mAdapter.setState(ListBaseAdapter.STATE_NO_DATA);
						mEmptyView.setTip(getErrorMessage(json));
						mAdapter.notifyDataSetChanged();
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						TLog.log(TAG, "onErrorResponse");
						error.printStackTrace();
						// This path clears the loading flag itself; if it stayed set, every later
						// request would return early.
						mIsLoadingService = false;
						mEmptyView.setState(EmptyView.STATE_ERROR);
						mAdapter.setState(ListBaseAdapter.STATE_NO_DATA);
						mAdapter.notifyDataSetChanged();
						mListView.onRefreshComplete();
					}
				});

		// Queued under SERVICE_TAG.
		Application.instance().addToRequestQueue(req, SERVICE_TAG);
	}

	/**
	 * Shared by the network and cache completion paths; whichever finishes first clears it.
	 */
	private boolean mIsFirstEnter = true;
	private void handleServiceJSONArray(JSONArray array) throws JSONException {
		// Histories are copied into a new list; each stored history whose menu id equals a fetched
		// item's id is passed to refreshHistoryData with the fetched item.
		ArrayList<MenuItem> histories = new ArrayList<MenuItem>(Application.instance().queryHistories());
		ArrayList<MenuItem> mListAll = MenuHelper.makeAll(array);
		if (histories != null && histories.size() > 0) {
			for (MenuItem firstMenu : histories) {
				Log.i("Service","-----历史menuid-" + firstMenu.getMenuName()+ firstMenu.getMenuId());
				for (int i = 0; i < mListAll.size(); i++) {
					Log.i("Service",i + "遍历menu-" + mListAll.get(i).getMenuName()+ mListAll.get(i).getMenuId());
					if (firstMenu.getMenuId().equals(mListAll.get(i).getMenuId())) {
						Application.instance().refreshHistoryData(mListAll.get(i));
						Log.i("Service", "更新历史数据成功");
						Log.i("Service","-----------------------------------");
					}
				}
			}
		}
		// Categories are built from the history snapshot taken before refreshHistoryData ran,
		// together with the same array.
		ArrayList<Category> list = MenuHelper.makeCategories(histories, array);
		// 去掉名称为“跳更多服务”的分类
		for (int i = 0; i < list.size(); i++) {
			Category ctg = list.get(i);
			if (ctg.getMenu().getMenuName().equals("跳更多服务")) {
				list.remove(ctg);
			}
		}
		// An empty result switches the empty view to its empty state; otherwise it is hidden and
		// the adapter shows a single page.
		if (list.size() == 0) {
			mEmptyView.setState(EmptyView.STATE_EMPTY);
			mAdapter.setState(ListBaseAdapter.STATE_NO_DATA);
		} else {
			mEmptyView.setState(EmptyView.STATE_HIDE);
			mAdapter.setState(ListBaseAdapter.STATE_LESS_ONE_PAGE);
		}
		mAdapter.setData(list);
	}

	@Override
	public void onBackPressed() {
		TLog.log("sb", "back:home");
		// When hosted in the home tab host, back is handed to the host instead of finishing this
		// activity.
		if (getParent() instanceof HomeTabhostActivityNew) {
			((HomeTabhostActivityNew) getParent()).onBack();
		} else {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Scrolls at once against the categories already in the adapter, without starting a new
		// load.
		topItemName = intent.getStringExtra("k_set_item_to_top");
		if(topItemName != null){
			scrollItemToTop(topItemName);
		}
	}




	/**
	 * 加载缓存任务
	 * 
	 */
	class LoadCacheTask extends AsyncTask<Void, Void, JSONArray> {
		@Override
		protected JSONArray doInBackground(Void... params) {
			// Yields null when nothing is cached or the cached text is not a valid JSON array.
			String cacheContent = IndexCacheUtils.getCache(PREFIX_NEWS);
			if (!TextUtils.isEmpty(cacheContent)) {
				try {
					return new JSONArray(cacheContent);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(JSONArray result) {
			try {
				handleServiceJSONArray(result);
			} catch (Exception e) {
				mEmptyView.setState(EmptyView.STATE_ERROR);
				mAdapter.setState(ListBaseAdapter.STATE_NO_DATA);
			} finally {
				// The finally block ends the load whether the data was handled or an exception was
				// caught, so a bad cache cannot leave mIsLoadingService set.
				mIsLoadingService = false;
				mListView.onRefreshComplete();
				mAdapter.notifyDataSetChanged();
				if(StringUtil.isEmpty(topItemName) == false && mIsFirstEnter){
					scrollItemToTop(topItemName);
				}
				mIsFirstEnter = false;
			}

			super.onPostExecute(result);
		}
	}

	/**
	 * 保存缓存任务
	 * 
	 */
	class SaveCacheTask extends AsyncTask<JSONArray, Void, Void> {

		private String prefix;

		SaveCacheTask(String prefix) {
			this.prefix = prefix;
		}

		@Override
		protected Void doInBackground(JSONArray... params) {
			IndexCacheUtils.saveCache(params[0], prefix);
			// This timestamp is what lets sendGetServiceRequest read the cache instead of the
			// network for the next day.
			Application.setLastCacheTime(System.currentTimeMillis());
			return null;
		}
	}


}
