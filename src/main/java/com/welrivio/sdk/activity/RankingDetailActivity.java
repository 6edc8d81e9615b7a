/*
 * Shows every book of one ranking, identified by the "key" extra, using the same
 * NewRankingListManager and downloader pattern as RankingActivity. load() shows cached data or
 * posts a task that shows the loading view. Retry calls load() again, and tapping a book opens it
 * by its bid.
 */
package com.welrivio.sdk.activity;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrivio.sdk.data.NewRankingListManager;
import com.welrivio.sdk.data.cmread.Ranking;
import com.welrivio.sdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个榜的全部，由 RankingActivity 的榜名打开：extra key（频道_序号）和 name；点书打开详情。
 */
public class RankingDetailActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	ResourceUtil res;
	List listRankings;
	RankingDetailAdapter adapter;
	final NewRankingListManager rankingListManager = new NewRankingListManager();
	boolean rankingLoaded;
	/** 加载中 */
	View popView;
	final List coverLoaderList = new ArrayList();
	final Map imageViews = new HashMap();
	private final RankingDetailDownloader downloader = new RankingDetailDownloader(this, (byte) 0);
	private String key;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		res = new ResourceUtil(this);
		setContentView(res.getlayout("iqiyoo_ranking_detail"));
		setTitle(getIntent().getStringExtra("name"));
		popView = findViewById(res.getid("ll_loading"));
		adapter = new RankingDetailAdapter(this, (byte) 0);
		ListView listView = (ListView) findViewById(res.getid("listview"));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		findViewById(res.getid("retry")).setOnClickListener(this);
		key = getIntent().getStringExtra("key");
		// The key is handed to the downloader before the first load, so a request made during load
		// carries it.
		downloader.setRankingKey(key);
		rankingListManager.setOnDownloader(downloader);
		load();
	}

	private void load() {
		findViewById(res.getid("ll_retry")).setVisibility(View.GONE);
		listRankings = rankingListManager.getRankingList(key, true);
		rankingLoaded = listRankings != null;
		adapter.notifyDataSetChanged();
		if (!rankingLoaded) {
			// Posted so the loading view appears after the current UI work. showLoading checks
			// again in case data has arrived in the meantime.
			popView.post(new RankingDetailShowLoadingTask(this));
		}
	}

	void showLoading() {
		if (!rankingLoaded) {
			popView.setVisibility(View.VISIBLE);
			popView.post(new RankingDetailLoadingAnimTask(this));
		}
	}

	void closeLoading() {
		((AnimationDrawable) popView.findViewById(res.getid("loading_anim")).getBackground()).stop();
		popView.setVisibility(View.GONE);
	}

	void showRetry() {
		findViewById(res.getid("ll_retry")).setVisibility(View.VISIBLE);
	}

	/**
	 * Only the retry view has this listener, so any click here means reload.
	 */
	@Override
	public void onClick(View v) {
		load();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The position indexes the same list the adapter shows, and its items are Ranking objects.
		RecommendationActivity.startCmbook(this, ((Ranking) listRankings.get(position)).getBid());
	}
}
