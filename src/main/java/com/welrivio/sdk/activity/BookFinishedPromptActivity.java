/*
 * Shows what follows the last available chapter: a status-dependent message, the author's name as
 * a link, and related books loaded by RankingLoadTask into BookFinishedAdapter. A missing status
 * extra counts as 1, so only an explicit 2 gives the finished text. The task fills listRankings,
 * which onItemClick reads by position to open DetailActivity by class name. coverLoaderList and
 * imageViews hold the cover-loading state.
 */
package com.welrivio.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrivio.sdk.data.cmread.Ranking;
import com.welrivio.sdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 读完一本书（extras bid、author、classification，status 2 为已完结）：提示完结或待更新，作者名可点（搜这位
 * 作者的书），下面是同类的书（RankingLoadTask），点一本看详情。
 */
public class BookFinishedPromptActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	ResourceUtil res;
	String author;
	String bid;
	int classification;
	List listRankings;
	BookFinishedAdapter adapter;
	/** 排队逐个加载的封面（BookFinishedCoverLoader） */
	final List coverLoaderList = new ArrayList();
	/** 封面控件 → 它所显示的序号 */
	final Map imageViews = new HashMap();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		res = new ResourceUtil(this);
		setContentView(res.getlayout("iqiyoo_book_finished_prompt"));
		bid = getIntent().getStringExtra("bid");
		author = getIntent().getStringExtra("author");
		classification = getIntent().getIntExtra("classification", 0);
		((TextView) findViewById(res.getid("tv_title"))).setText(getIntent().getIntExtra("status", 1) == 2
				? "全书完，感谢您的阅读。" : "已读到最新一章，作者正在努力更新中。");
		// The prefix before the name is four characters plus a space, so the span from 5 to 5 +
		// author.length() covers just the name; a two-character name gets 5 to 7.
		SpannableString text = new SpannableString("看看作者 " + author + " 的其他作品");
		text.setSpan(new AuthorSearchSpan(this, (byte) 0), 5, 5 + author.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		TextView authorView = (TextView) findViewById(res.getid("tv_name"));
		authorView.setText(text);
		// LinkMovementMethod is what lets the clickable span respond to taps.
		authorView.setMovementMethod(LinkMovementMethod.getInstance());
		adapter = new BookFinishedAdapter(this, (byte) 0);
		ListView list = (ListView) findViewById(res.getid("list"));
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		// The load starts right away; onClick reruns the same task as a retry.
		new RankingLoadTask(this, (byte) 0).execute();
	}

	/** 重试 */
	@Override
	public void onClick(View v) {
		new RankingLoadTask(this, (byte) 0).execute();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent().setClassName(this, "com.welrivio.sdk.activity.DetailActivity");
		intent.putExtra("bid", ((Ranking) listRankings.get(position)).getBid());
		startActivity(intent);
	}
}
