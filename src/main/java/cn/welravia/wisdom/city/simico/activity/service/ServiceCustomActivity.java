/*
 * Lets the user manage their subscribed services: a drag grid holds their own services (myService)
 * and a second grid lists all services, with add and remove between them. onCreate builds both
 * grids and starts two loads behind one loading dialog: the user list comes from the subscription
 * JSON kept in Application, or from the server when that is empty, and the full list comes from
 * the server. Each load sets its own finish flag, and hideDialog closes the dialog only once both
 * flags are set. Adding and removing update myService and the stored subscription JSON and ID set,
 * then fly a copy of the tapped icon toward the other grid; the adapters are updated when that
 * animation ends.
 */
package cn.welravia.wisdom.city.simico.activity.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.widget.GridNoScrollView;
import cn.welravia.widget.LoadingDialog;
import cn.welravia.widget.MyScrollView;
import cn.welravia.wisdom.city.simico.activity.home.cache.IndexCacheUtils;
import cn.welravia.wisdom.city.simico.activity.service.adapter.UserServiceAdapter;
import cn.welravia.wisdom.city.simico.activity.service.view.DynamicGridView;
import cn.welravia.wisdom.city.simico.api.model.ApiResponse;
import cn.welravia.wisdom.city.simico.api.model.MenuHelper;
import cn.welravia.wisdom.city.simico.api.request.BaseRequestListener;
import cn.welravia.wisdom.city.simico.api.request.GetAllServiceRequest;
import cn.welravia.wisdom.city.simico.api.request.GetSubscribeServiceRequest;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.city.simico.kit.activity.PSFragmentActivity;
import cn.welravia.wisdom.city.simico.kit.util.ImageUtils;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.tools.StringUtil;
import cn.welravia.wisdom.tools.ThreadUtil;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qh.aixining.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceCustomActivity extends PSFragmentActivity implements
		View.OnClickListener, ServiceCustomAdapter.ServiceDelegate {

	/**
	 * The activity itself, used as the Context for adapters and string lookups.
	 */
	private Context ctx = this;

	private ImageView backButton;
	private TextView mTitleTv;
	private TextView commit;
	private ImageView setting;
	private MyScrollView myScrollView;
	private GridNoScrollView allGridView;

	private TextView resetService;

	private UserServiceAdapter mAdapter;
	private ServiceCustomAdapter allAdapter;

    /**
     * The user's services in display order. The same list object is given to mAdapter and is
     * cleared and refilled in place, so the adapter keeps its reference.
     */
    private ArrayList<MenuItem> myService = new ArrayList<MenuItem>();
    /**
     * Every service from the last full-list load; recoverDefault rebuilds the lower grid from it
     * with the reduced subscription set.
     */
    private ArrayList<MenuItem> allService = new ArrayList<MenuItem>();

	private DragGridView mGridView;

	private ImageView mAnimService;

	private Handler mHandler = new Handler();

    /**
     * Reusable buffer for getLocationInWindow, with x at index 0 and y at index 1; targetLocation
     * below works the same way.
     */
    private int[] sourceLocation = new int[2];

    private int[] targetLocation = new int[2];

	/**
	 * Each load clears its flag when it starts and sets it when it is done; the dialog closes only
	 * when both are true.
	 */
	private boolean isUserLoadFinish = false;
	private boolean isAllLoadFinish = false;

	private View mTitleBar;
	private TextView msgService;
	private TextView allServiceMsg;

	/**
	 * Throttle for onServiceAddOrRemove: a tap less than MIN_CLICK_DELAY_TIME (1000 ms) after the
	 * last accepted one is dropped.
	 */
	private long lastClickTime = 0;
	private long MIN_CLICK_DELAY_TIME = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_custom_view);
		initView();
	}

	private void initView() {
		initTop();
		mAnimService = (ImageView) findViewById(R.id.anim);
		initUserServiceView();
		initAllServiceView();
        getData();

	}

	/**
	 * The dialog opens before both loads, so whichever load finishes last is the one that closes
	 * it.
	 */
	private void getData() {
		showDialog();
		getUserService();
		getAllService();
	}

	private void initTop() {
		mTitleBar = findViewById(R.id.service_title_bar);

		backButton = (ImageView) findViewById(R.id.iv_avatar);
		backButton.setImageResource(R.drawable.simico_btn_back_selector);
		mTitleTv = (TextView) findViewById(R.id.tv_name);
		commit = (TextView) findViewById(R.id.commit);
		msgService = (TextView) findViewById(R.id.msgService);
		commit.setVisibility(View.GONE);
		setting = (ImageView) findViewById(R.id.iv_setting);
		setting.setVisibility(View.GONE);
		mTitleTv.setText(ctx.getString(R.string.tip_home_common_service_title));

		// Html.fromHtml lets the tip string carry markup.
		msgService.setText(Html.fromHtml(ctx
         				.getString(R.string.tip_home_common_service)));


		myScrollView = (MyScrollView) findViewById(R.id.myScrollView);

		backButton.setOnClickListener(this);
		commit.setOnClickListener(this);
	}

	private void initAllServiceView() {
		allGridView = (GridNoScrollView) findViewById(R.id.mGridView);
		allServiceMsg = (TextView) findViewById(R.id.allServiceMsg);
		resetService = (TextView) findViewById(R.id.resetService);
		allAdapter = new ServiceCustomAdapter(ctx, this);
		allGridView.setAdapter(allAdapter);
		resetService.setOnClickListener(this);
	}

	private void initUserServiceView() {
		mGridView = (DragGridView) findViewById(R.id.dragGridView);

		// 5 is the same number the fly-over code uses with % 5 to decide that the next slot starts
		// a new row.
		mAdapter = new UserServiceAdapter(ctx, myService,
				5);
		mGridView.setAdapter(mAdapter);

		mGridView.setOnChangeListener(new DragGridView.OnChanageListener() {
			@Override
			public void onChange(int from, int to) {
				// The flag is set before the system-default check, so even a rejected move marks
				// services for refresh.
				Application.isServiceShouldRefresh = true;
                MenuItem tempFrom = myService.get(from);
                MenuItem tempTo = myService.get(to);

				// 排序到为默认频道之前，或者原频道为默认频道不应该排序
				if (tempFrom.getIsSystemDefault() == 1 || tempTo.getIsSystemDefault() == 1) {
					return;
				}

				// 直接排序
				if (from < to) {
					for (int i = from; i < to; i++) {
						Collections.swap(myService, i, i + 1);
					}
				} else if (from > to) {
					for (int i = from; i > to; i--) {
						Collections.swap(myService, i, i - 1);
					}
				}
				// After the swaps, position `to` already holds tempFrom (B in the example), so
				// this set leaves the list as it is before it goes to mAdapter.add.
				myService.set(to, tempFrom);
				mAdapter.add(myService);
				mAdapter.notifyDataSetChanged();
			}
		});

		mGridView.setOnStopDragListener(new DragGridView.OnStopDragListener() {
			@Override
			public void onStopDrag() {
				// A long press on a movable item turns scroll focus off; it is turned back on when
				// the drag ends.
				myScrollView.setScrollFocus(true);
				// The order is copied here, on the UI thread, so the save never reads the list
				// while a following add or remove changes it.
				final ArrayList<MenuItem> services = new ArrayList<MenuItem>(myService);
				// saveServices posts its own worker task, so the copy is serialized two executor
				// hops later.
				ThreadUtil.executeMore(new Runnable() {
					@Override
					public void run() {
                        saveServices(services);
					}
				});
			}
		});

		mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
                MenuItem menu = (MenuItem) mAdapter.getItem(position);

				// For system-default items the long press is left unconsumed and scroll focus
				// stays on.
				if (menu.getIsSystemDefault() == 1) {
					return false;
				} else {
					myScrollView.setScrollFocus(false);
					return true;
				}
			}
		});

		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {
			}
		});

		// Delete taps on the user grid go to the same cancel path as delService; system-default
		// items are ignored.
		mGridView.setOnDeleteListener(new DynamicGridView.OnDeleteListener() {
			@Override
			public void onDeleteClick(android.view.View v, int pos, ImageView icon) {
                MenuItem menuItem = (MenuItem) mAdapter.getItem(pos);
				if (1 != menuItem.getIsSystemDefault()) {
					handleCancelService(icon, menuItem);
				}
			}
		});
	}

	public void delService(int pos, ImageView icon) {
        MenuItem menuItem = (MenuItem) mAdapter.getItem(pos);
		if (1 != menuItem.getIsSystemDefault()) {
			handleCancelService(icon, menuItem);
		}
	}

	private void handleCancelService(final ImageView icon, final MenuItem menu) {
		Application.isServiceShouldRefresh = true;
		dealCancelService(icon, menu);
	}

	/**
	 * On a worker thread, rebuilds the stored subscription JSON without the entries whose menu_id
	 * matches, removes the ID from the set and the item from myService, and writes both back; the
	 * animation is then posted to the UI thread. When nothing matches, the JSON and set are
	 * written back unchanged and the animation still runs. Any exception, such as unparseable
	 * stored JSON, is printed and no animation is posted.
	 */
	private void dealCancelService(final ImageView icon, final MenuItem menu) {
		ThreadUtil.executeMore(new Runnable() {
			@Override
			public void run() {
				try {
					Set<String> subscribes = Application
							.getLastSyncSubscribeServiceIds();
					String jsonStr = Application
							.getLastSyncSubscribeServiceJSON();
					JSONArray array = new JSONArray(jsonStr);
					boolean found = false;
					JSONArray newArray = new JSONArray();
					int size = array.length();
					for (int i = 0; i < size; i++) {
						JSONObject j = array.getJSONObject(i);
						if (!menu.getMenuId().equals(
								j.getString("menu_id"))) {
							newArray.put(j);
						} else {
							found = true;
						}
					}
					if (found) {
						jsonStr = newArray.toString();
						subscribes.remove(menu.getMenuId());
						if (myService.contains(menu)) {
							myService.remove(menu);
						}
					}
					Application.setLastSyncSubscribeServiceIds(subscribes);
					Application.setLastSyncSubscribeServiceJSON(jsonStr);

					mHandler.post(new Runnable() {
						@Override
						public void run() {
							// 获取点击位置到其他频道位置的坐标
							Drawable drawable = icon.getDrawable();
							// A bitmap can only be copied from a BitmapDrawable; otherwise
							// mAnimService keeps the image it already had.
							if (drawable instanceof BitmapDrawable) {
								BitmapDrawable db = (BitmapDrawable) icon
										.getDrawable();
								if(db != null){
									Bitmap bm = db.getBitmap();
	                                if(bm != null){
										Bitmap animBitmap = ImageUtils
											.getRoundedCornerBitmapBig(bm);
										mAnimService.setImageBitmap(animBitmap);
	                                }
								}
							}
							mAnimService.setVisibility(View.VISIBLE);

							icon.getLocationInWindow(sourceLocation);

							// The target is just past the last child of the all-services grid, or
							// the grid's own origin when it is empty. Example: the last child is
							// at (100,800), 60 wide and 80 high. With a count of 7 the target is
							// (100+72, 800-10) = (172,790). With a count of 10 a new row starts,
							// giving x = 60/5 = 12 (not offset by the child's x) and y = 800+70 =
							// 870.
							int viewCount = allAdapter.getCount();
							int targetX;
							int targetY;
							if(viewCount != 0){
								View targetView = allGridView.getChildAt(viewCount - 1);
								targetView.getLocationInWindow(targetLocation);

								if(viewCount % 5 == 0){
									//换行
									targetX = targetView.getWidth() / 5;
                                    targetY = targetLocation[1] + targetView.getHeight() * 7 / 8;
								}else{
									targetX = targetLocation[0] + targetView.getWidth() * 6 / 5;
									targetY = targetLocation[1] - targetView.getHeight() / 8;
								}
							}else{
								allGridView.getLocationInWindow(targetLocation);
								targetX = targetLocation[0];
								targetY = targetLocation[1];
							}

							// The start point is raised by half the title bar height.
							int height = mTitleBar.getHeight();
							starChannelAnim(menu, mAnimService,
									sourceLocation[0], sourceLocation[1] - height / 2,
									targetX, targetY);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void showDialog() {
		LoadingDialog.getDialog(this).setMessage("加载中...").show();
	}

	private void hideDialog() {
		// Only the second load to finish closes the dialog.
		if (isAllLoadFinish && isUserLoadFinish) {
			LoadingDialog.getDialog(this).hide();
		}
	}

	private void getAllService() {
		isAllLoadFinish = false;
		sendAllServiceRequest();
	}

	/**
	 * Reads data.menuListInfo. The grid gets the marked list from makeAllWithSubscribe with
	 * navi_menu items filtered out, while allService gets the unfiltered makeAll list.
	 * onRequestFinish sets the finish flag and shows the section message.
	 */
	private BaseRequestListener allServiceRequestListener = new BaseRequestListener() {
		@Override
		public void onRequestSuccess(ApiResponse json) throws Exception {
			try {
                JSONObject data = (JSONObject) json.getData();
				if (data != null) {
					JSONArray menuJsons = data.getJSONArray("menuListInfo");
					if (menuJsons != null) {
						Set<String> myServiceIds = Application.getLastSyncSubscribeServiceIds();
                        ArrayList<MenuItem> datas = MenuHelper
                                .makeAllWithSubscribe(menuJsons, myServiceIds);
                        datas = filterData(datas);
						if(allService != null){
							allService.clear();
							allService.addAll(MenuHelper.makeAll(menuJsons));
						}
						allAdapter.setData(datas);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onRequestFaile(ApiResponse json, Exception e) {
		}

		@Override
		public void onRequestFinish() {
			isAllLoadFinish = true;
			allServiceMsg.setVisibility(View.VISIBLE);
			hideDialog();
		}

	};

	private Response.ErrorListener allServiceErrorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
		}
	};

	/**
	 * Reads the cached full list stored under PREFIX_CATEGORY_SERVICE off the UI thread and marks
	 * subscriptions. onPostExecute marks it again with the ID set read at that point, filters it,
	 * and fills both the grid and allService; on this path allService holds the filtered list. A
	 * missing, empty or failing cache falls back to the network request.
	 */
	class LoadCacheTask extends AsyncTask<Void, Void, ArrayList<MenuItem>> {

		@Override
        protected ArrayList<MenuItem> doInBackground(Void... params) {
			ArrayList<MenuItem> datas = null;
			String cacheContent = IndexCacheUtils
					.getCache(ServiceCustomActivity.PREFIX_CATEGORY_SERVICE);
			if (!TextUtils.isEmpty(cacheContent)) {
				try {
					JSONArray menuJsons = new JSONArray(cacheContent);
					if (menuJsons != null) {
						Set<String> subscribes = Application
								.getLastSyncSubscribeServiceIds();
                        datas = MenuHelper.makeAllWithSubscribe(menuJsons,
								subscribes);
					}
				} catch (JSONException e) {
					// When the cached text is not valid JSON, datas stays null and the server
					// request is queued from here.
					sendAllServiceRequest();
					e.printStackTrace();
				}
			}
			return datas;
		}

		@Override
        protected void onPostExecute(ArrayList<MenuItem> datas) {
			try {
				if (datas != null && datas.size() != 0) {
					Set<String> subscribes = Application
							.getLastSyncSubscribeServiceIds();

                    ArrayList<MenuItem> list = MenuHelper.makeAllWithSubscribe(datas,
							subscribes);
                    list = filterData(list);
					allAdapter.setData(list);
					if (allService != null) {
						allService.clear();
						allService.addAll(list);
					}
				} else {
					sendAllServiceRequest();
				}
			} catch (Exception e) {
				sendAllServiceRequest();
			}

			// The flag is set here both when the cache was used and when a request was queued
			// instead.
			isAllLoadFinish = true;
			allServiceMsg.setVisibility(View.VISIBLE);
			hideDialog();
			super.onPostExecute(datas);
		}
	}

	private void sendAllServiceRequest() {
		GetAllServiceRequest req = new GetAllServiceRequest(
				allServiceRequestListener, allServiceErrorListener);
		Application.instance().addToRequestQueue(req);
	}

    /**
     * Returns a new list without items whose menu type is "navi_menu", keeping the original order;
     * the input list is not changed.
     */
    private ArrayList<MenuItem> filterData(ArrayList<MenuItem> datas) {
        ArrayList<MenuItem> list = new ArrayList<MenuItem>();
        for (MenuItem item : datas) {
            if (!item.getMenuType().equals("navi_menu")) {
                list.add(item);
            }
        }
        return list;
    }

	/**
	 * If the stored subscription JSON is empty, the list comes from the server and that listener
	 * sets the flag. Otherwise the stored JSON is parsed and shown right away, and the flag is set
	 * here.
	 */
	private void getUserService() {
		isUserLoadFinish = false;
		String jsonStr = Application.getLastSyncSubscribeServiceJSON();
		if (StringUtil.isEmpty(jsonStr)) {
			sendRequest();
		} else {
			try {
				JSONArray array = new JSONArray(jsonStr);

				handleResult(array);
				isUserLoadFinish = true;
				msgService.setVisibility(View.VISIBLE);
				hideDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void sendRequest() {
		GetSubscribeServiceRequest req = new GetSubscribeServiceRequest(
				subscribeServiceRequestListener,
				subscribeServiceErrorListener);
		Application.instance().addToRequestQueue(req);
	}

	private BaseRequestListener subscribeServiceRequestListener = new BaseRequestListener() {
		@Override
		public void onRequestSuccess(ApiResponse json) throws Exception {
			JSONArray array = (JSONArray) json.getData();
            // With no current user, only the first 7 entries are kept; a server list of 10 becomes
            // 7, and handleResult then stores those 7 as the synced data. If building the short
            // list throws, the full array is used.
            if (TextUtils.isEmpty(Application.getCurrentUser())) {
                // 未登录时只取前7个服务
                try {
                    JSONArray firstServices = new JSONArray();
                    for (int i = 0; i < 7 && i < array.length(); i++) {
                        firstServices.put(array.opt(i));
                    }
                    handleResult(firstServices);
                } catch (Exception e) {
                    handleResult(array);
                }
            } else {
				handleResult(array);
			}
		}

		@Override
		public void onRequestFaile(ApiResponse json, Exception e) {

		}

		@Override
		public void onRequestFinish() {
			isUserLoadFinish = true;
			msgService.setVisibility(View.VISIBLE);
			hideDialog();
		}
	};

	private Response.ErrorListener subscribeServiceErrorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
		}
	};

    /**
     * Converts the array with makeAllV2. A null or empty result leaves myService and the stored
     * data untouched. Otherwise myService is refilled in place, the adapter is refreshed, and the
     * array text and its ID set (from makeAllIdsV2) are stored as the last synced subscription,
     * including when the array came from that same store.
     */
    protected void handleResult(JSONArray array) throws JSONException {
		if (array != null) {
            ArrayList<MenuItem> list = MenuHelper.makeAllV2(array);
			if (list != null && !list.isEmpty()) {
				if (myService != null && !myService.isEmpty()) {
					myService.clear();
				}
				myService.addAll(list);
				mAdapter.setData(myService);
				mAdapter.notifyDataSetChanged();
				if (myService != null && myService.size() != 0) {
					mGridView.setVisibility(View.VISIBLE);
				} else {
					mGridView.setVisibility(View.GONE);
				}
				if (array != null) {
					String jsonStr = array.toString();
					Set<String> myServiceIds;
					myServiceIds = MenuHelper.makeAllIdsV2(array);
					Application.setLastSyncSubscribeServiceIds(myServiceIds);
					Application.setLastSyncSubscribeServiceJSON(jsonStr);
				}

			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.resetService:
			this.recoverDefault();
			Application.isServiceShouldRefresh = true;
			break;
		case R.id.iv_avatar:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * On a worker thread, returns at once if the adapter holds no items. Otherwise it clears
	 * myService and refills it from the adapter's item list, keeping items with isSystemDefault 1
	 * and removing every other menu ID from the subscription set. It then saves and stores the
	 * set, rebuilds the lower grid from allService with the reduced set, and posts both adapter
	 * updates to the UI thread.
	 */
	private void recoverDefault() {
		ThreadUtil.executeMore(new Runnable() {
			@Override
			public void run() {
				if (mAdapter != null) {
                    List<MenuItem> myServicesList = mAdapter.getItems();
					if (myServicesList == null || myServicesList.isEmpty()) {
						return;
					}
					if (myService != null && !myService.isEmpty()) {
						myService.clear();
					}

					Set<String> subscribes = Application
							.getLastSyncSubscribeServiceIds();

                    for (MenuItem item : myServicesList) {
						if (1 == item.getIsSystemDefault()) {
							myService.add(item);
						} else {
							if (subscribes != null) {
								subscribes.remove(item.getMenuId());
							}
						}
					}

					saveServices(myService);
					Application.setLastSyncSubscribeServiceIds(subscribes);

					try {
                        ArrayList<MenuItem> allTempService = MenuHelper
								.makeAllWithSubscribe(allService, subscribes);

                        allTempService = filterData(allTempService);

                        final ArrayList<MenuItem> finalList = allTempService;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								mAdapter.set(myService);
								allAdapter.setData(finalList);
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
						Log.e("fmj", "ServiceCus====" + e.toString());
					}
				}
			}
		});
	}

    /**
     * Serializes the list in order with MenuHelper.toJSON and stores it as the subscription JSON
     * on a worker thread; a null or empty list stores nothing. The ID set is not touched here.
     */
    private void saveServices(final List<MenuItem> list) {
		ThreadUtil.executeMore(new Runnable() {
			@Override
			public void run() {
				if (list == null || list.isEmpty()) {
					return;
				}

				JSONArray array = new JSONArray();
                for (MenuItem item : list) {
					array.put(MenuHelper.toJSON(item));
				}
				Application.setLastSyncSubscribeServiceJSON(array.toString());

			}
		});
	}

	@Override
    public void onServiceClick(MenuItem menu) {
	}

	/**
	 * opt is not read: every accepted tap goes to addService. With lastClickTime at 0, taps at t,
	 * t+600 and t+1200 ms give t accepted, t+600 dropped and t+1200 accepted.
	 */
	@Override
    public void onServiceAddOrRemove(ImageView icon, MenuItem menu, boolean opt) {
		long currentTime = Calendar.getInstance().getTimeInMillis();
		if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
			lastClickTime = currentTime;
			addService(icon, menu);
		}
	}

	/**
	 * If myService does not already contain menu (by equals), it is appended to myService and to
	 * the stored JSON, with a null stored value treated as "[]". A duplicate leaves both
	 * unchanged, but the JSON is rewritten and the animation still plays.
	 */
	private synchronized void addService(final ImageView icon,
			final MenuItem menu) {
		try {
			Application.isServiceShouldRefresh = true;
			String jsonStr = Application.getLastSyncSubscribeServiceJSON();
			if (jsonStr == null) {
				jsonStr = "[]";
			}
			JSONArray array = new JSONArray(jsonStr);
			if (!myService.contains(menu)) {
				myService.add(menu);
				array.put(MenuHelper.toJSON(menu));
			}
			jsonStr = array.toString();
			Application.setLastSyncSubscribeServiceJSON(jsonStr);

			// 获取点击位置到其他频道位置的坐标
			Drawable drawable = icon.getDrawable();
			if (drawable instanceof BitmapDrawable) {
				BitmapDrawable db = (BitmapDrawable) icon.getDrawable();
				if (db != null) {
					Bitmap bm = db.getBitmap();
					if (bm != null) {
                        Bitmap animBitmap = ImageUtils.getRoundedCornerBitmapBig(bm);
						mAnimService.setImageBitmap(animBitmap);
					}
				}
			}
			mAnimService.setVisibility(View.VISIBLE);

			icon.getLocationInWindow(sourceLocation);

			// The count is read before the new item reaches the adapter, which only happens in
			// onAnimationEnd, so the last child is still the current last service. An empty grid
			// has no child to aim at, so the grid itself is the target.
			int size = mAdapter.getCount();
			View targetView = size != 0 ? mGridView.getChildAt(size - 1) : mGridView;
            targetView.getLocationInWindow(targetLocation);

			int targetX;
			int targetY;

			// The same row math as for removal, aimed at the user grid. With an empty grid, size 0
			// takes the new-row branch against the grid itself: a grid 500 wide and 200 high at
			// y=300 gives (100, 475).
			if(size % 5 == 0){
				//换行
				targetX = targetView.getWidth() / 5;
				targetY = targetLocation[1] + targetView.getHeight() * 7 / 8;
			}else{
				targetX = targetLocation[0] + targetView.getWidth() * 6 / 5;
				targetY = targetLocation[1] - targetView.getHeight() / 8;
			}

			int height = mTitleBar.getHeight();
            starChannelAnim(menu, mAnimService, sourceLocation[0], sourceLocation[1] - height / 2,
                    targetX, targetY);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Runs a 300 ms accelerate-decelerate set that halves the view around its centre while moving
     * it. ABSOLUTE values are pixel offsets from the view's laid-out position. Both add and remove
     * end in onAnimationEnd, which hides the overlay, passes myService to mAdapter.add and passes
     * menu to allAdapter.actionItem.
     */
    private void starChannelAnim(final MenuItem menu, final View view, float fromXValue,
            float fromYValue, float toXValue, float toYValue) {
		ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

		TranslateAnimation anim = new TranslateAnimation(
				TranslateAnimation.ABSOLUTE, fromXValue,
				TranslateAnimation.ABSOLUTE, toXValue,
				TranslateAnimation.ABSOLUTE, fromYValue,
				TranslateAnimation.ABSOLUTE, toYValue);

		AnimationSet set = new AnimationSet(true);
		set.setDuration(300);
		// clearAnimation is posted for the same 300 ms, so the overlay is cleared even if the end
		// callback is late.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				view.clearAnimation();
			}
		}, set.getDuration());
		set.setInterpolator(new AccelerateDecelerateInterpolator());
		set.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mAnimService.setVisibility(View.GONE);
				mAdapter.add(myService);
				allAdapter.actionItem(menu);
			}
		});
		set.addAnimation(scaleAnim);
		set.addAnimation(anim);
		// setAnimation followed by startNow starts the set at once instead of waiting for the
		// view's next draw.
		view.setAnimation(set);
		set.startNow();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

    /**
     * Cache key that LoadCacheTask reads the full service list from.
     */
    public static final String PREFIX_CATEGORY_SERVICE = "PREFIX_CATEGORY_SERVICE_V2"; // 频道，全部


    /**
     * Writes params[0] to the index cache under the given prefix, then records the current time
     * with setServiceLastCacheTime(2, now).
     */
    class SaveCacheTask extends AsyncTask<JSONArray, Void, Void>{
        private String prefix;

        SaveCacheTask(String prefix){
            this.prefix = prefix;
        }

        @Override
        protected Void doInBackground(JSONArray... params) {
            IndexCacheUtils.saveCache(params[0], prefix);
            Application.setServiceLastCacheTime(2, System.currentTimeMillis());
            return null;
        }
    }
}
