/*
 * Shows one channel's news as a pull-to-refresh list with a ServiceHeaderView as its first header,
 * fetching pages of 20 by queuing GetNewsList requests on the application's request queue. A
 * pull-down refresh loads page 1 and rebuilds the data, and reaching the last row loads mPageNo +
 * 1 on top of the current data. Load-more only runs while the adapter is in STATE_LOAD_MORE and no
 * refresh is running. Each response ends in loadFinished, which stops the indicator, redraws the
 * list and tells HomeActivity to stop its refresh icon. The header's timed work follows onResume
 * and onPause.
 */
package cn.welravia.wisdom.city.simico.activity.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.welravia.wisdom.city.simico.activity.detail.NewsDetailActivity;
import cn.welravia.wisdom.city.simico.activity.home.HomeActivity;
import cn.welravia.wisdom.city.simico.activity.home.adapter.HomeAdapter;
import cn.welravia.wisdom.city.simico.activity.home.view.PinnedHeaderListView;
import cn.welravia.wisdom.city.simico.activity.home.view.ServiceHeaderView;
import cn.welravia.wisdom.city.simico.api.model.ApiResponse;
import cn.welravia.wisdom.city.simico.api.model.News;
import cn.welravia.wisdom.city.simico.api.request.BaseRequest;
import cn.welravia.wisdom.city.simico.api.request.BaseRequestListener;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.city.simico.kit.activity.PFragment;
import cn.welravia.wisdom.city.simico.kit.adapter.ListBaseAdapter;
import cn.welravia.wisdom.city.simico.ui.grid.EmptyView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.qh.aixining.R;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页一个栏目的资讯：列表头是服务头（广告轮播 + 我的服务），下面是按日期分组的资讯，
 * 下拉刷新第一页，滑到底加载下一页（GetNewsList：channel_id、page_no、page_size）。
 * 所在 Activity 须为 HomeActivity。
 */
public class NewsFragment extends PFragment implements
		PullToRefreshBase.OnRefreshListener<PinnedHeaderListView>,
		PullToRefreshBase.OnLastItemVisibleListener, HomeAdapter.NewsDelegate {

	/**
	 * Argument key under which newInstance stores the channel id for onCreateView to read.
	 */
	private static final String KEY_CHANNEL_ID = "channel_id";
	/**
	 * Sent as page_size and also used to decide whether more pages may exist, so the two must stay
	 * in step.
	 */
	private static final int PAGE_SIZE = 20;

	private int mChannelId;
	/**
	 * Last page that loaded successfully. It changes only on success, so a failed load-more asks
	 * for the same next page again.
	 */
	private int mPageNo = 1;
	private PullToRefreshPinnedHeaderListView mListView;
	private ServiceHeaderView mHeaderView;
	private HomeAdapter mAdapter;
	private EmptyView mEmptyView;
	private TextView mTvUpdateCount;
	private View mBtnScrollTop;
	/** 所在的首页（页面换掉后请求可能还在路上，那时 getActivity() 已为 null） */
	private HomeActivity mHome;

	public static NewsFragment newInstance(int channelId) {
		NewsFragment f = new NewsFragment();
		Bundle args = new Bundle();
		args.putInt(KEY_CHANNEL_ID, channelId);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without arguments the channel id falls back to 0.
		mChannelId = getArguments() == null ? 0 : getArguments().getInt(KEY_CHANNEL_ID);
		mHome = (HomeActivity) getActivity();
		View v = inflater.inflate(R.layout.simico_fragment_news, container, false);
		mTvUpdateCount = (TextView) v.findViewById(R.id.tv_update_count);
		mBtnScrollTop = v.findViewById(R.id.btn_scrolltop);
		// Hidden until the list has been scrolled about one screen down.
		mBtnScrollTop.setVisibility(View.GONE);
		mBtnScrollTop.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				mListView.getRefreshableView().setSelection(0);
			}
		});

		mListView = (PullToRefreshPinnedHeaderListView) v.findViewById(R.id.list);
		mListView.setOnRefreshListener(this);
		mListView.setOnLastItemVisibleListener(this);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The button is shown once the first visible row index is at least the number of
				// visible rows. For example, with 8 rows visible it is hidden at first row 7 and
				// shown at 8. The header counts as a row here.
				mBtnScrollTop.setVisibility(firstVisibleItem > 0
						&& firstVisibleItem >= visibleItemCount ? View.VISIBLE : View.GONE);
			}
		});

		// The header starts with the activity's current showAdv flag; updateAdv changes it later.
		mHeaderView = new ServiceHeaderView(mHome, mHome.showAdv);
		// 每个栏目页都有服务头，其服务分页由 Activity 的 FragmentManager 按容器 id 放入，id 须各不相同
		mHeaderView.findViewById(R.id.home_service_bannerviewpager).setId(View.generateViewId());
		mListView.getRefreshableView().addHeaderView(mHeaderView);
		mEmptyView = new EmptyView(getActivity());
		mAdapter = new HomeAdapter(this, true);
		// 72dp is converted to pixels for the second entry, e.g. 216 px at density 3.0.
		mAdapter.setImgHeights(new int[] { 0, (int) (72 * getResources().getDisplayMetrics().density) });
		mAdapter.setEmptyView(mEmptyView);
		// Starting in STATE_EMPTY_ITEM rather than STATE_LOAD_MORE keeps onLastItemVisible from
		// requesting a page before the first one arrives.
		mAdapter.setState(ListBaseAdapter.STATE_EMPTY_ITEM);
		mListView.setAdapter(mAdapter);

		mHeaderView.refreshService();
		// Puts the list into the refreshing state; the pull-to-refresh library then calls
		// onRefresh, which loads page 1.
		mListView.setRefreshing();
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with stopHandle in onPause, so the header's timed work runs only while this
		// fragment is resumed.
		mHeaderView.startHandle();
	}

	@Override
	public void onPause() {
		mHeaderView.stopHandle();
		super.onPause();
	}

	@Override
	public void refresh() {
		super.refresh();
		// Null until onCreateView has run, so a refresh requested earlier is ignored.
		if (mListView != null) {
			mListView.setRefreshing();
		}
	}

	public void refreshService() {
		if (mHeaderView != null) {
			mHeaderView.refreshService();
		}
	}

	/** 按 HomeActivity.showAdv 显示或隐藏广告轮播。 */
	public void updateAdv() {
		// Before the view exists there is no header to update.
		if (mHeaderView == null) {
			return;
		}
		if (mHome.showAdv) {
			mHeaderView.refreshAdvertising();
		} else {
			mHeaderView.hiddenAdv();
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView) {
		// 标题栏刷新图标转起来，并更新天气
		mHome.updateRefresh(true);
		// Page 1 always restarts from the beginning, whatever mPageNo currently is.
		loadPage(1);
		Application.instance().addEventLog("index", "content-down");
	}

	@Override
	public void onLastItemVisible() {
		// Prevents overlapping or pointless loads. Nothing is requested during a refresh, after a
		// short page, after an error, or before the first page has loaded, because each of these
		// leaves a state other than STATE_LOAD_MORE.
		if (!mListView.isRefreshing() && mAdapter.getState() == ListBaseAdapter.STATE_LOAD_MORE) {
			loadPage(mPageNo + 1);
			Application.instance().addEventLog("index", "content-up");
		}
	}

	private void loadPage(final int pageNo) {
		GetNewsListRequest req = new GetNewsListRequest(mChannelId, pageNo, PAGE_SIZE,
				new BaseRequestListener() {
					@Override
					public void onRequestSuccess(ApiResponse json) throws Exception {
						// A missing "data" array is treated as an empty page (count 0).
						JSONArray array = ((JSONObject) json.getData()).optJSONArray("data");
						int count = array == null ? 0 : array.length();
						mPageNo = pageNo;
						// Page 1 passes no previous data, so the list is rebuilt from this
						// response alone. Later pages pass the current data so the new items build
						// on it. A new HashSet is passed on every call.
						mAdapter.setData(News.makeAll(pageNo == 1 ? null : mAdapter.getData(),
								array, new HashSet<Integer>()));
						// A full page suggests more may follow. For example, 20 items gives
						// STATE_LOAD_MORE, while 13 gives STATE_LESS_ONE_PAGE and stops further
						// load-more.
						mAdapter.setState(count >= PAGE_SIZE ? ListBaseAdapter.STATE_LOAD_MORE
								: ListBaseAdapter.STATE_LESS_ONE_PAGE);
						// The empty view follows the total data held, not just this page, so an
						// empty later page does not show it.
						mEmptyView.setState(mAdapter.getData().isEmpty() ? EmptyView.STATE_EMPTY
								: EmptyView.STATE_HIDE);
						// The update banner is only for a refresh, never for load-more.
						if (pageNo == 1) {
							showUpdateCount(count);
						}
					}

					@Override
					public void onRequestFaile(ApiResponse json, Exception e) {
						// The message comes from the server's response.
						showError(getErrorMessage(json));
					}

					@Override
					public void onRequestFinish() {
						loadFinished();
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						// This Volley error path calls loadFinished directly, so the indicator and
						// the title-bar icon still stop.
						showError(BaseRequestListener.getErrorMessage(null));
						loadFinished();
					}
				});
		Application.instance().addToRequestQueue(req);
	}

	private void loadFinished() {
		// Runs after success and after errors alike. updateRefresh(false) also runs after a
		// load-more, which never set the icon to true.
		mListView.onRefreshComplete();
		mAdapter.notifyDataSetChanged();
		mHome.updateRefresh(false);
	}

	private void showError(String message) {
		mEmptyView.setState(EmptyView.STATE_ERROR);
		mEmptyView.setTip(message);
		// STATE_NO_DATA blocks onLastItemVisible, so after an error only a refresh can load again.
		mAdapter.setState(ListBaseAdapter.STATE_NO_DATA);
	}

	private void showUpdateCount(int count) {
		// For example, count 5 shows "为您更新了5条资讯", and count 0 shows "暂无新资讯".
		mTvUpdateCount.setText(count > 0 ? "为您更新了" + count + "条资讯" : "暂无新资讯");
		mTvUpdateCount.setVisibility(View.VISIBLE);
		// Hides the banner 2 seconds later. Each refresh posts its own hide, so an earlier timer
		// can hide a newer banner early.
		mTvUpdateCount.postDelayed(new Runnable() {
			public void run() {
				mTvUpdateCount.setVisibility(View.GONE);
			}
		}, 2000);
	}

	@Override
	public void onSectionStatusChanged(boolean status) {
	}

	@Override
	public void onNewsItemClick(News news) {
		Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
		intent.putExtra("news", news);
		// Passes the item and showMore=true to the detail screen.
		intent.putExtra("showMore", true);
		startActivity(intent);
		// Logs the opened item's id under the "index" category with the "content" action.
		Application.instance().addEventLog("index", String.valueOf(news.getId()), "content");
	}

	/** 栏目资讯（data.data 为资讯数组）；栏目 0（推荐）为本城市全部资讯。 */
	static class GetNewsListRequest extends BaseRequest {

		GetNewsListRequest(int channelId, int pageNo, int pageSize,
				BaseRequestListener listener, Response.ErrorListener errorListener) {
			// The page parameters are added after the request is created under the GetNewsList
			// action.
			super("GetNewsList", listener, errorListener);
			putParam("channel_id", channelId);
			putParam("page_no", pageNo);
			putParam("page_size", pageSize);
		}
	}
}
