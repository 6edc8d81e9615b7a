/*
 * Shows the book list of one bookstore subject and opens a book's detail when it is tapped.
 * onCreate finds the subject through RecommendationManager from the channel, class and subject
 * extras, each defaulting to 0. load hides the retry bar, posts SubjectShowLoadingRunnable and
 * asks the subject to load its books with this activity as the OnDownloader. onDownload stops the
 * animation, takes the list from the subject on success or null on failure, refreshes the adapter
 * and shows the retry bar on failure. The retry button calls load again.
 */
package com.welrivio.sdk.activity;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrivio.sdk.data.RecommendationManager;
import com.welrivio.sdk.data.Subject;
import com.welrivio.sdk.data.SubjectClass;
import com.welrivio.sdk.data.cmread.Ranking;
import com.welrivio.sdk.interf.OnDownloader;
import com.welrivio.sdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专题页：书城首页一个专题的书单，点书打开详情。由 RecommendationActivity.startSubject 打开，
 * extra 为频道 channel、类 class 和专题 subject 的序号。
 */
public class SubjectActivity extends Activity implements OnDownloader, AdapterView.OnItemClickListener,
		View.OnClickListener {
	ResourceUtil res;
	/** 书单（Ranking），未取到时为 null */
	List bookList;
	/** 排队逐个加载的封面（SubjectRankingCoverLoader） */
	final List coverLoaderList = new ArrayList();
	/** 封面控件 → 它所在的行 */
	final Map imageViews = new HashMap();
	private Subject subject;
	private SubjectBookAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		res = new ResourceUtil(this);
		setContentView(res.getlayout("iqiyoo_subject"));
		SubjectClass subjectClass = (SubjectClass) RecommendationManager.instance(getIntent().getIntExtra("channel", 0))
				.getSubjectClassList().get(getIntent().getIntExtra("class", 0));
		subject = (Subject) subjectClass.getSubjects().get(getIntent().getIntExtra("subject", 0));
		setTitle(subject.getName());
		adapter = new SubjectBookAdapter(this, (byte) 0);
		ListView listView = (ListView) findViewById(res.getid("listview"));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		findViewById(res.getid("retry")).setOnClickListener(this);
		load();
	}

	private void load() {
		findViewById(res.getid("ll_retry")).setVisibility(View.GONE);
		// The loading view is shown in a later message. If onDownload has already run by then,
		// bookList is non-null and showLoading shows nothing.
		new Handler().post(new SubjectShowLoadingRunnable(this));
		subject.loadBookList(this);
	}

	/** 书单还没到时显示加载中 */
	void showLoading() {
		if (bookList == null) {
			findViewById(res.getid("ll_loading")).setVisibility(View.VISIBLE);
			((AnimationDrawable) findViewById(res.getid("loading_anim")).getBackground()).start();
		}
	}

	@Override
	public void onDownload(Boolean result) {
		((AnimationDrawable) findViewById(res.getid("loading_anim")).getBackground()).stop();
		findViewById(res.getid("ll_loading")).setVisibility(View.GONE);
		// A failed load sets bookList to null even if an earlier list was shown, so the list
		// empties and the retry bar appears.
		bookList = result.booleanValue() ? subject.getBookList() : null;
		adapter.notifyDataSetChanged();
		if (bookList == null) {
			findViewById(res.getid("ll_retry")).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position indexes bookList, and the Ranking's bid opens the book detail.
		RecommendationActivity.startCmbook(this, ((Ranking) bookList.get(position)).getBid());
	}

	@Override
	public void onClick(View v) {
		load();
	}
}
