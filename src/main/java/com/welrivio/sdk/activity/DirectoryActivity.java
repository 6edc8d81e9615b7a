/*
 * Shows one book's directory a page at a time. LoadDirectoryPageTask loads a page number into
 * directory, and showDirectory copies its items, page and total page into directoryList and the
 * page label. isCurrentRead and isSelected compare a row's cid with readingCid and selectedCid.
 * readingCid is reread from Book on every resume, and selectedCid is set by the last tap.
 */
package com.welrivio.sdk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrivio.sdk.data.Book;
import com.welrivio.sdk.data.Directory;
import com.welrivio.sdk.data.Directory.DirectoryItem;
import com.welrivio.sdk.util.ResourceUtil;

import java.util.List;

/**
 * 一本书（extra bid）的目录，每页 10 章，可前后翻页；点一章即从这章读起。读到的章和刚点的章另用颜色标出。
 */
public class DirectoryActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	ResourceUtil res;
	String bid;
	Directory directory;
	/** 本页的 DirectoryItem */
	List directoryList;
	/** 列表和翻页栏，载入完才显示 */
	View directoryLayout;
	ProgressDialog progressDialog;
	private DirectoryListAdapter adapter;
	/**
	 * Starts at 1 and is then replaced by the page the loaded Directory reports.
	 */
	private int page = 1;
	private int totalPage = 1;
	private String selectedCid;
	private String readingCid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		res = new ResourceUtil(this);
		setContentView(res.getlayout("iqiyoo_activity_directory"));
		bid = getIntent().getStringExtra("bid");
		directoryLayout = findViewById(res.getid("ll_directory"));
		adapter = new DirectoryListAdapter(this, (byte) 0);
		ListView list = (ListView) findViewById(res.getid("list"));
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		findViewById(res.getid("directory_prev_page")).setOnClickListener(this);
		findViewById(res.getid("directory_next_page")).setOnClickListener(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(res.getstring("loading")));
		progressDialog.setOnKeyListener(new DirectoryKeyListener(this));
		new LoadDirectoryPageTask(this, (byte) 0).execute(new Integer[] { page });
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rereading on resume updates the highlight after a return from the reader.
		readingCid = new Book(this, bid).getCid();
		adapter.notifyDataSetChanged();
	}

	void showDirectory() {
		// The layout is shown even on failure; a null directory only gives a toast and keeps the
		// previous rows and page numbers.
		directoryLayout.setVisibility(View.VISIBLE);
		if (directory == null) {
			Toast.makeText(this, res.getstring("load_failed"), Toast.LENGTH_SHORT).show();
			return;
		}
		directoryList = directory.getList();
		page = directory.getPage();
		totalPage = directory.getTotalPage();
		((TextView) findViewById(res.getid("directory_page"))).setText(page + "/" + totalPage);
		adapter.notifyDataSetChanged();
	}

	boolean isCurrentRead(String cid) {
		// Calling equals on the row's cid means a null readingCid simply matches nothing.
		return cid.equals(readingCid);
	}

	boolean isSelected(String cid) {
		return cid.equals(selectedCid);
	}

	@Override
	public void onClick(View v) {
		// Any click that is not the previous button counts as next. On page 1 of 5, previous gives
		// 0 and is ignored.
		int to = v.getId() == res.getid("directory_prev_page") ? page - 1 : page + 1;
		if (to >= 1 && to <= totalPage) {
			new LoadDirectoryPageTask(this, (byte) 0).execute(new Integer[] { to });
		}
	}

	/** 从这一章的开头读；阅读界面已在下面时换成新的 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		DirectoryItem item = (DirectoryItem) directoryList.get(position);
		selectedCid = item.cid;
		adapter.notifyDataSetChanged();
		Intent intent = new Intent(this, ReaderActivity.class);
		intent.putExtra("bid", bid);
		intent.putExtra("cid", item.cid);
		intent.putExtra("offset", 0);
		// If a reader is already in the task, CLEAR_TOP removes everything above it, including
		// this screen, and the reader opens with these extras.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
