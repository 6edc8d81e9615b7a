/*
 * Shows four ranking channels (types 0 to 3), chosen by the tabs or a horizontal fling on the book
 * list. selectType saves the scroll position of the channel being left and points the shared
 * downloader at the new channel. It then asks NewRankingListManager for that channel's list:
 * cached data is shown at once, and a missing list posts a task that shows the loading view. The
 * upper list shows the channel's rankings and opens RankingDetailActivity, while the lower list's
 * item clicks go through RankingItemClickListener.
 */
package com.welrivio.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrivio.sdk.data.NewRankingListManager;
import com.welrivio.sdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排行：综合、男生、女生、出版四个频道（type 0-3，点页签或左右滑动书单切换）。上面是本频道的各个榜，
 * 点一个打开它的全部（RankingDetailActivity）；下面是本频道总榜的前几名，点书打开详情。
 */
public class RankingActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/** 各频道的榜名，序号即服务器上榜的序号（0 全部，1 连载，2 完本）；出版用综合的 */
	static final String[][] rankingName = { { "总榜", "连载榜", "完本榜" }, { "男生总榜", "男生连载榜", "男生完本榜" },
			{ "女生总榜", "女生连载榜", "女生完本榜" } };
	/**
	 * The index in this array is the channel type, for both the tab clicks and the selected state.
	 */
	private static final String[] TABS = { "tv_zonghe_text", "tv_boy_text", "tv_girl_text", "tv_chuban_text" };

	ResourceUtil res;
	int type;
	List listRankings;
	RankingListAdapter adapter;
	final NewRankingListManager rankingListManager = new NewRankingListManager();
	boolean rankingLoaded;
	/** 各频道书单滚到的位置 */
	final int[] listviewPosition = new int[4];
	/** 加载中 */
	View popView;
	GestureDetector gestureDetector;
	final List coverLoaderList = new ArrayList();
	final Map imageViews = new HashMap();
	private final RankingDownloader downloader = new RankingDownloader(this, (byte) 0);
	private ListView listView;
	private RankingNameAdapter nameAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		res = new ResourceUtil(this);
		setContentView(res.getlayout("iqiyoo_ranking"));
		popView = findViewById(res.getid("ll_loading"));
		adapter = new RankingListAdapter(this, (byte) 0);
		listView = (ListView) findViewById(res.getid("listview"));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RankingItemClickListener(this));
		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				float dx = e2.getX() - e1.getX();
				// Horizontal moves of 30 pixels or less are not treated as a channel swipe.
				if (Math.abs(dx) <= 30) {
					return false;
				}
				// A left swipe adds 1 and a right swipe adds 3, which is minus 1 modulo 4, so the
				// channels wrap. From 0 a right swipe gives 3, and from 3 a left swipe gives 0.
				selectType((type + (dx < 0 ? 1 : 3)) % 4);
				return true;
			}
		});
		listView.setOnTouchListener(new RankingTouchListener(this));
		nameAdapter = new RankingNameAdapter(this, (byte) 0);
		ListView names = (ListView) findViewById(res.getid("listview2"));
		names.setAdapter(nameAdapter);
		names.setOnItemClickListener(this);
		for (int i = 0; i < TABS.length; i++) {
			findViewById(res.getid(TABS[i])).setOnClickListener(this);
		}
		findViewById(res.getid("retry")).setOnClickListener(this);
		rankingListManager.setOnDownloader(downloader);
		// The first call saves the position under type 0, its default value.
		selectType(0);
	}

	/** 换到频道 t：显示已有的榜，没有或过期时向服务器要 */
	private void selectType(int t) {
		// This must run before type changes, or the old channel's position would be stored under
		// the new one.
		listviewPosition[type] = listView.getFirstVisiblePosition();
		type = t;
		for (int i = 0; i < TABS.length; i++) {
			findViewById(res.getid(TABS[i])).setSelected(i == t);
		}
		nameAdapter.notifyDataSetChanged();
		findViewById(res.getid("ll_retry")).setVisibility(View.GONE);
		// The channel's own list is keyed by the bare type, for example "2". Single rankings use
		// "type_position" (see onItemClick).
		String key = String.valueOf(t);
		downloader.setType(t);
		downloader.setRankingKey(key);
		listRankings = rankingListManager.getRankingList(key, true);
		// Null means no usable list yet. The loading view then shows until data arrives.
		rankingLoaded = listRankings != null;
		adapter.notifyDataSetChanged();
		if (rankingLoaded) {
			restoreListviewPosition();
		} else {
			// Posted, so the loading view is shown after the current UI work has run.
			popView.post(new RankingShowLoadingTask(this));
		}
	}

	void showLoading() {
		// Checked again because the list may have arrived between posting and running.
		if (!rankingLoaded) {
			popView.setVisibility(View.VISIBLE);
			popView.post(new RankingLoadingAnimTask(this));
		}
	}

	void closeLoading() {
		((AnimationDrawable) popView.findViewById(res.getid("loading_anim")).getBackground()).stop();
		popView.setVisibility(View.GONE);
	}

	void showRetry() {
		findViewById(res.getid("ll_retry")).setVisibility(View.VISIBLE);
	}

	void restoreListviewPosition() {
		listView.setSelection(listviewPosition[type]);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < TABS.length; i++) {
			if (v.getId() == res.getid(TABS[i])) {
				selectType(i);
			}
		}
		if (v.getId() == res.getid("retry")) {
			// Retry re-selects the current channel. This saves its position and asks again.
			selectType(type);
		}
	}

	/** 榜名：打开这个榜的全部 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(this, RankingDetailActivity.class);
		// The key is the channel and the row, for example "1_1" for the second ranking of channel
		// 1, named "男生连载榜". Channel 3 gives "3_n" but takes its names from row 0.
		intent.putExtra("key", type + "_" + position);
		intent.putExtra("name", rankingName[type != 3 ? type : 0][position]);
		startActivity(intent);
	}
}
