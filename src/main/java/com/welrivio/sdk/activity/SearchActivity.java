/*
 * Lets the user search books by book name, author or keyword, and shows the hot words of the
 * chosen group until a search returns results. onCreate wires the views and starts SearchLoadTask
 * to load the hot words. When an author extra is present, it checks the author button and searches
 * at once. searchWord shows the progress dialog and starts a SearchTask for page 1. showResult
 * copies the filled Search list into allSearchList and swaps the hot-word scroll view for the
 * result list. The isCancel flag, cleared at each new search, makes showResult drop a result that
 * arrives after a cancel.
 */
package com.welrivio.sdk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import com.welrivio.sdk.data.Search;
import com.welrivio.sdk.data.SearchKeywordManager;
import com.welrivio.sdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜书：按书名、作者或关键词（type 0-2）。没搜过时列出所选一组的热门词（先本地后服务器），点词即搜；
 * 结果点开详情。extra author 给出时直接按作者搜它。
 */
public class SearchActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
		AdapterView.OnItemClickListener {
	ResourceUtil res;
	SearchKeywordManager manager;
	final Search search = new Search();
	String word;
	/**
	 * Search mode set by onCheckedChanged: 1 author, 2 keyword, and 0 for book name or any other
	 * button; it starts at 0 before any button fires.
	 */
	int type;
	SearchTask searchTask;
	/** 搜索中按了返回：结果不再显示 */
	boolean isCancel;
	ProgressDialog progressDialog;
	RadioGroup radioGroup;
	/** 热门词所在，有结果后隐去 */
	ScrollView scrollView;
	KeywordView searchView;
	/** 搜到的 Search.SearchItem */
	List allSearchList;
	final List coverLoaderList = new ArrayList();
	final Map imageViews = new HashMap();
	private EditText input;
	private ListView resultView;
	private SearchResultAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		res = new ResourceUtil(this);
		setContentView(res.getlayout("iqiyoo_activity_search"));
		manager = new SearchKeywordManager(this);
		input = (EditText) findViewById(res.getid("input_search_word"));
		findViewById(res.getid("btn_search")).setOnClickListener(this);
		radioGroup = (RadioGroup) findViewById(res.getid("searchRadioGroup"));
		radioGroup.setOnCheckedChangeListener(this);
		scrollView = (ScrollView) findViewById(res.getid("scroll"));
		searchView = new KeywordView(this);
		scrollView.addView(searchView);
		adapter = new SearchResultAdapter(this, (byte) 0);
		resultView = (ListView) findViewById(res.getid("search_result"));
		resultView.setAdapter(adapter);
		resultView.setOnItemClickListener(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(res.getstring("loading")));
		progressDialog.setOnKeyListener(new SearchKeyListener(this));
		new SearchLoadTask(this, (byte) 0).execute(Boolean.FALSE);
		String author = getIntent().getStringExtra("author");
		if (author != null) {
			// Checking the button fires onCheckedChanged first, so type is already 1 and the
			// author hot words are shown when the search starts.
			radioGroup.check(res.getid("radiobtn_author"));
			searchWord(author);
		}
	}

	/** 搜 w 的第一页；空的不搜，提示输入 */
	void searchWord(String w) {
		// The box gets w as passed, so a tapped hot word or the author extra appears in it; only
		// the trimmed form is stored and searched.
		input.setText(w);
		// A whitespace-only word such as "  " counts as empty: it shows a toast and starts no
		// task.
		if (w.trim().length() == 0) {
			Toast.makeText(this, res.getstring("input_search_word"), Toast.LENGTH_SHORT).show();
			return;
		}
		word = w.trim();
		// Cleared so a cancel from an earlier search does not hide this one's result.
		isCancel = false;
		progressDialog.show();
		searchTask = new SearchTask(this, (byte) 0);
		searchTask.execute(1);
	}

	void showResult() {
		if (isCancel) {
			return;
		}
		// onItemClick reads positions from this copy, so it indexes the same items the result list
		// was built from.
		allSearchList = new ArrayList(search.getList());
		// With no hits, the views are left as they were, so the hot words or the earlier results
		// stay visible under the toast.
		if (allSearchList.isEmpty()) {
			Toast.makeText(this, res.getstring("search_null"), Toast.LENGTH_SHORT).show();
		} else {
			scrollView.setVisibility(View.GONE);
			resultView.setVisibility(View.VISIBLE);
		}
		// Pending cover requests for the old rows are dropped before the adapter redraws.
		coverLoaderList.clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		searchWord(input.getText().toString());
	}

	/** 换搜索方式，热门词也换成那一组 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == res.getid("radiobtn_author")) {
			type = 1;
			searchView.setKeywords(manager.getAuthorList());
		} else if (checkedId == res.getid("radiobtn_keyword")) {
			type = 2;
			searchView.setKeywords(manager.getKeywordList());
		} else {
			type = 0;
			searchView.setKeywords(manager.getBooknameList());
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position indexes allSearchList, and the item's bid opens the book detail.
		RecommendationActivity.startCmbook(this, ((Search.SearchItem) allSearchList.get(position)).bid);
	}
}
