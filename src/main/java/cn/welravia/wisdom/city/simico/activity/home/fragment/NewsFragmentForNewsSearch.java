/*
 * Shows news search results for the query held by the hosting NewsSearchActivity in a
 * pull-to-refresh list with pinned headers. onAttach keeps the activity, and view creation reads
 * the query, builds the adapter and puts the list into its refreshing state. A pull refresh clears
 * the adapter and queues a GetNewsSearchRequest; a load-more trigger queues the same request
 * without clearing. The Volley callbacks either pass the returned "data" array to the adapter or
 * switch the adapter and empty view to an error state. mIsLoadNewsFinished decides when the
 * refresh spinner is closed, and a scroll listener shows or hides a back-to-top button.
 */
package cn.welravia.wisdom.city.simico.activity.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.wisdom.city.simico.activity.detail.NewsDetailActivity;
import cn.welravia.wisdom.city.simico.activity.home.adapter.HomeAdapter;
import cn.welravia.wisdom.city.simico.activity.home.view.PinnedHeaderListView;
import cn.welravia.wisdom.city.simico.activity.search.NewsSearchActivity;
import cn.welravia.wisdom.city.simico.api.model.ApiResponse;
import cn.welravia.wisdom.city.simico.api.model.News;
import cn.welravia.wisdom.city.simico.api.model.NewsGroup;
import cn.welravia.wisdom.city.simico.api.request.BaseRequestListener;
import cn.welravia.wisdom.city.simico.api.request.GetNewsSearchRequest;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.city.simico.kit.activity.PFragment;
import cn.welravia.wisdom.city.simico.kit.adapter.ListBaseAdapter;
import cn.welravia.wisdom.city.simico.kit.log.TLog;
import cn.welravia.wisdom.city.simico.kit.util.TDevice;
import cn.welravia.wisdom.city.simico.ui.grid.EmptyView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.qh.aixining.R;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class NewsFragmentForNewsSearch extends PFragment implements
		PullToRefreshBase.OnRefreshListener<PinnedHeaderListView>,
		PullToRefreshBase.OnLastItemVisibleListener,
		HomeAdapter.NewsDelegate {

	/**
	 * Holds the number of rows visible while the list sits at its top. The back-to-top button
	 * appears once the first visible index reaches it: with 6 rows on the first screen, it shows
	 * from index 6 on.
	 */
	private int firstPageItem = 0;
	private PullToRefreshPinnedHeaderListView mListView;
	private HomeAdapter mAdapter;
	private EmptyView mEmptyView;
	/**
	 * Set by refresh() and cleared each time a request is queued.
	 */
	private boolean mNeedRefresh = false;
	/**
	 * True from a pull refresh until handleUpdateCountTip consumes it, so the "no results" tip
	 * follows only an explicit refresh.
	 */
	private boolean mFromRefresh;
	private TextView mTvUpdateCount;
	private ImageView mIvScrollTop;
	/**
	 * Mirrors the user-visible hint; getNewsData resets the finished flag only while this is true.
	 */
	private boolean mIsCurrent = false;

	private NewsSearchActivity mActivity;
	
	private String mContent;
	
	public static NewsFragmentForNewsSearch newInstance() {
		return new NewsFragmentForNewsSearch();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		mIsCurrent = getUserVisibleHint();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The cast throws if the host is any other activity, and initViews depends on this
		// reference to read the query.
		mActivity = (NewsSearchActivity) activity;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.simico_fragment_news, container,
				false);

		initViews(v);

		return v;
	}

	@SuppressWarnings("deprecation")
	private void initViews(View v) {
		// The query is read once per view creation, so a later change in the activity is not seen
		// until the view is rebuilt.
		mContent = mActivity.getmContent();

		mTvUpdateCount = (TextView) v.findViewById(R.id.tv_update_count);
		mIvScrollTop = (ImageView) v.findViewById(R.id.btn_scrolltop);
		mIvScrollTop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				scrollToTop();
			}
		});

		mListView = (PullToRefreshPinnedHeaderListView) v
				.findViewById(R.id.list);
		mListView.setOnRefreshListener(this);
		mListView.setOnLastItemVisibleListener(this);

		mEmptyView = new EmptyView(getActivity());

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Slots 2 and 4 stay 0. The divisions are integer and run left to right: at width 1080
		// with 25dp as 75px, slot 3 is (1005 / 2) = 502, times 3 = 1506, divided by 5 = 301.
		int[] imgSize = new int[5];
		imgSize[0] = (dm.widthPixels - (int) TDevice.dpToPixel(20f)) / 2; // 1/2
		imgSize[1] = (dm.widthPixels - (int) TDevice.dpToPixel(40f)) / 5;
		imgSize[3] = (dm.widthPixels - (int) TDevice.dpToPixel(25f)) / 2 * 3
				/ 5;

		mAdapter = new HomeAdapter(this,false);
		mAdapter.setImgHeights(imgSize);
		mAdapter.setEmptyView(mEmptyView);
		// Stays in the empty-item state until the first response changes it.
		mAdapter.setState(ListBaseAdapter.STATE_EMPTY_ITEM);
		mListView.setAdapter(mAdapter);

		mListView.setRefreshing();
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Only the count seen at index 0 is recorded, so firstPageItem keeps its value
				// while the list is scrolled down.
				if (firstVisibleItem == 0)// 默认visibleItemCount==首页展示项
					firstPageItem = visibleItemCount;

				if (firstVisibleItem >= firstPageItem) {
					mIvScrollTop.setVisibility(View.VISIBLE);
				} else {
					mIvScrollTop.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void onPause() {
		mTvUpdateCount.setVisibility(View.GONE);

		super.onPause();
	}

	@Override
	public void onLastItemVisible() {
		// Loads more only when no refresh is running and the adapter is already in load-more
		// state. The same query is sent, and the new array is combined with the current adapter
		// data in handleNewsJSONArray.
		if (!mListView.isRefreshing()
				&& mAdapter.getState() == ListBaseAdapter.STATE_LOAD_MORE) {
			mAdapter.setState(ListBaseAdapter.STATE_LOAD_MORE);
			getNewsData();
			Application.instance().addEventLog("index", "content-up");
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView) {
		TLog.log(TAG, "onRefresh");

		mFromRefresh = true;

		// Clearing first means News.makeAll starts from empty data on a pull refresh instead of
		// combining with the old results.
		mAdapter.clear();
		getNewsData();

		Application.instance().addEventLog("index", "content-down");
	}

	public void refreshNews() {
		getNewsData();
	}

	// 获取数据
	private void getNewsData() {
		// If the fragment is not current, the flag keeps its earlier value.
		if (mIsCurrent) {
			mIsLoadNewsFinished = false;
		}

		GetNewsSearchRequest req = new GetNewsSearchRequest(mContent, baseRequest,
				baseError);
		
		Application.instance().addToRequestQueue(req);

		mNeedRefresh = false;
	}

	BaseRequestListener baseRequest = new BaseRequestListener() {

		@Override
		public void onRequestSuccess(ApiResponse json) throws Exception {
			mActivity.hideProgressBar();
			try {
				// A response whose data is not an object with a "data" array throws here, and the
				// catch turns that into the same error state used by the failure callbacks.
				JSONArray array = (JSONArray) ((JSONObject) json.getData())
						.get("data");
				// A missing array leaves the adapter as it was; an empty one shows the no-result
				// state. The refresh still completes in onRequestFinish.
				if (array != null) {
					handleNewsJSONArray(array);
				}
			} catch (Exception e) {
				mEmptyView.setState(EmptyView.STATE_ERROR);
				mEmptyView.setTip("暂无数据，请稍后再试");
				mAdapter.setState(ListBaseAdapter.STATE_NO_DATA);
				mAdapter.notifyDataSetChanged();

				mIsLoadNewsFinished = true;
			}
		}

		@Override
		public void onRequestFinish() {
			mIsLoadNewsFinished = true;
			handleListState();
		}

		@Override
		public void onRequestFaile(ApiResponse json, Exception e) {
			e.printStackTrace();
			mActivity.hideProgressBar();
			mEmptyView.setState(EmptyView.STATE_ERROR);
			mEmptyView.setTip("暂无数据，请稍后再试");
			mAdapter.setState(ListBaseAdapter.STATE_NO_DATA);
			mAdapter.notifyDataSetChanged();

			mIsLoadNewsFinished = true;
		}
	};

	/**
	 * Handles Volley transport errors. Unlike onRequestFaile, it also calls handleListState
	 * itself, so the spinner closes on this path.
	 */
	Response.ErrorListener baseError = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			mActivity.hideProgressBar();

			mEmptyView.setState(EmptyView.STATE_ERROR);
			mEmptyView.setTip("暂无数据，请稍后再试");
			mAdapter.setState(ListBaseAdapter.STATE_NO_DATA);
			mAdapter.notifyDataSetChanged();

			mIsLoadNewsFinished = true;
			handleListState();
		}
	};

	// 首页外面内容标识，用以判断数据是否全部加载完成
	private boolean mIsLoadNewsFinished;

	/**
	 * A new id set is passed for every response. The adapter's current data and the new array both
	 * go to News.makeAll, and its grouped result replaces the adapter data.
	 */
	private void handleNewsJSONArray(JSONArray array) throws Exception {
		HashSet<Integer> mIds = new HashSet<Integer>();

		ArrayList<NewsGroup> news = News.makeAll(mAdapter.getData(), array, mIds);
		mAdapter.setData(news);
		mEmptyView.setState(EmptyView.STATE_HIDE);
		// A non-empty array leaves paging at less-than-one-page; an empty one shows the empty view
		// in no-data state and may show the tip. The caller has already excluded null.
		if (array!= null && array.length() != 0) {
			mAdapter.setState(ListBaseAdapter.STATE_LESS_ONE_PAGE);
		} else {
			mEmptyView.setState(EmptyView.STATE_EMPTY);
			mAdapter.setState(ListBaseAdapter.STATE_NO_DATA);
			handleUpdateCountTip();
		}
	}

	private void handleUpdateCountTip() {
		if (mFromRefresh) {
			mFromRefresh = false;

			// After 500 ms the tip appears at full opacity. The fade starts 1000 ms later and runs
			// 3000 ms, and the tip is hidden when it ends. onPause also hides it.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					mTvUpdateCount.setText(R.string.tip_news_search_none);
					 mTvUpdateCount.setVisibility(View.VISIBLE);
					 mTvUpdateCount.clearAnimation();

					 AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
					 alphaAnim.setAnimationListener(new Animation.AnimationListener() {

					 @Override
					 public void onAnimationStart(Animation animation) {
					 }

					 @Override
					 public void onAnimationRepeat(Animation animation) {
					 }

					 @Override
					 public void onAnimationEnd(Animation animation) {
					 mTvUpdateCount.setVisibility(View.GONE);
					 }
					 });
					 alphaAnim.setStartOffset(1000);
					 alphaAnim.setDuration(3000);
					 mTvUpdateCount.startAnimation(alphaAnim);
				}

			}, 500);

		}

	}

	private void scrollToTop() {
		// toggle stack-from-bottom to jump the list back to its top
		if (!mListView.getRefreshableView().isStackFromBottom()) {
			mListView.getRefreshableView().setStackFromBottom(true);
		}
		mListView.getRefreshableView().setStackFromBottom(false);
	}

	// 列表状态处理
	private void handleListState() {
		// The list stays in its refreshing state until a callback sets the finished flag;
		// notifyDataSetChanged then redraws with the adapter's latest state.
		if (mIsLoadNewsFinished) {
			mListView.onRefreshComplete();
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSectionStatusChanged(boolean status) {

	}

	@Override
	public void onNewsItemClick(News news) {
		Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
		// Extras carry the parcelled News. The class loader is set so the detail screen can read
		// it back, and showMore is passed as true.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("news", news);
		intent.putExtra("showMore", true);
		intent.setExtrasClassLoader(News.class.getClassLoader());
		startActivity(intent);

		Application.instance().addEventLog("index",
				String.valueOf(news.getId()), "content");

	}

	@Override
	public void refresh() {
		super.refresh();
		// Before onCreateView has run the list is null, so this does nothing beyond
		// super.refresh().
		if (mListView != null) {
			mNeedRefresh = true;
			mListView.setRefreshing();
		}
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);

		// Hiding the root view alongside the menu keeps a fragment that is not in focus out of
		// sight.
		if (getView() != null) {
			getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
		}
	}
}
