/*
 * Loads and shows one book's detail. onCreate shows a dialog, starts the loading animation,
 * registers a receiver for the bookshelf broadcasts and runs LoadDetailTask with the bid.
 * showDetail fills the text views, stores the detail through Book, and starts the cover,
 * related-books and directory tasks. Adding to the shelf goes through the host's OnBookshelf and
 * ends with a broadcast that this activity's own receiver gets. Read now shows readNowDialog and
 * runs ReadNowThread.
 */
package com.welrivio.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.welrivio.sdk.Iqiyoo;
import com.welrivio.sdk.data.Book;
import com.welrivio.sdk.data.Detail;
import com.welrivio.sdk.data.Directory;
import com.welrivio.sdk.data.Directory.DirectoryItem;
import com.welrivio.sdk.interf.OnBookshelf;
import com.welrivio.sdk.util.ResourceUtil;

import java.util.List;

/**
 * 书的详情（extra bid）：封面、书名、作者、状态、字数、简介和同类书，目录的第一页；
 * 加入宿主的书架，立即阅读（宿主的回调打开阅读界面）。
 */
public class DetailActivity extends Activity implements View.OnClickListener {
	/**
	 * The broadcast actions the receiver listens for; addToShelf sends one of them itself.
	 */
	private static final String[] SHELF_ACTIONS = { "add_shelf", "add_shelf_success", "adding_to_shelf", "add_shelf_failed",
			"hide_dialog" };

	ResourceUtil res;
	Detail detail;
	Directory directory;
	/** 载入详情时显示，返回键离开本页 */
	ProgressDialog progressDialog;
	/** 立即阅读到阅读界面打开（hide_dialog）之间显示 */
	ProgressDialog readNowDialog;
	/** 0 载入中，1 详情 */
	ViewFlipper viewFlipper;
	boolean isReceivered;
	final View.OnClickListener relatedBookOnClickListener = new DetailRelatedBookClickListener(this);
	private final Handler handler = new DetailHandler(this);
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it lives as long as the activity.
	 */
	private final ShelfStatusReceiver shelfStatusReceiver = new ShelfStatusReceiver(this, (byte) 0);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		res = new ResourceUtil(this);
		setContentView(res.getlayout("iqiyoo_activity_detail"));
		viewFlipper = (ViewFlipper) findViewById(res.getid("viewflipper"));
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(res.getstring("loading")));
		progressDialog.setOnKeyListener(new DetailKeyListener(this));
		progressDialog.show();
		// The animation starts right after the dialog shows, before the detail arrives.
		handler.post(new LoadingAnimationRunnable(this));
		IntentFilter filter = new IntentFilter();
		for (int i = 0; i < SHELF_ACTIONS.length; i++) {
			filter.addAction(SHELF_ACTIONS[i]);
		}
		registerReceiver(shelfStatusReceiver, filter);
		new LoadDetailTask(this, (byte) 0).execute(new String[] { getIntent().getStringExtra("bid") });
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(shelfStatusReceiver);
		super.onDestroy();
	}

	void stopLoading() {
		progressDialog.dismiss();
		viewFlipper.setDisplayedChild(1);
	}

	void showDetail() {
		setText("name", detail.getName());
		setText("author", detail.getAuthor());
		// Status 2 shows the finished text; any other value shows the serial text.
		setText("status", getString(res.getstring(detail.getStatus() == 2 ? "book_finished" : "book_serial")));
		setText("words", detail.getWords());
		// Saving through Book stores the detail under this bid.
		Book book = new Book(this, detail.getBid());
		book.setDetail(detail);
		book.save();
		// The introduction goes through the handler as message 2 and is not set here.
		handler.sendMessage(handler.obtainMessage(2, detail.getIntroduction()));
		findViewById(res.getid("btn_read")).setOnClickListener(this);
		findViewById(res.getid("addShelf")).setOnClickListener(this);
		// The three loads run as separate tasks, so the cover, related books and directory can
		// arrive in any order.
		new LoadCoverTask(this, (byte) 0).execute();
		new LoadRelatedBooksTask(this, (byte) 0).execute();
		new LoadDirectoryTask(this, (byte) 0).execute();
	}

	private void setText(String id, String text) {
		((TextView) findViewById(res.getid(id))).setText(text);
	}

	/** 目录第一页的各章，末尾一行打开整个目录 */
	void showDirectory() {
		// A failed directory load leaves the section empty and sends no message 3.
		if (directory == null) {
			return;
		}
		LinearLayout layout = (LinearLayout) findViewById(res.getid("ll_directory"));
		View.OnClickListener chapterClick = new DetailDirectoryClickListener(this);
		List list = directory.getList();
		for (int i = 0; i < list.size(); i++) {
			TextView row = new TextView(this);
			row.setText(((DirectoryItem) list.get(i)).name);
			row.setPadding(10, 15, 10, 15);
			// Each row carries its DirectoryItem as its tag, so one shared click listener serves
			// every row.
			row.setTag(list.get(i));
			row.setOnClickListener(chapterClick);
			layout.addView(row);
		}
		TextView all = new TextView(this);
		all.setText(res.getstring("directory"));
		all.setPadding(10, 15, 10, 15);
		all.setOnClickListener(new DetailDirectoryOpenListener(this));
		layout.addView(all);
		// Message 3 is sent only after every row and the closing row are added.
		handler.sendEmptyMessage(3);
	}

	void handlerShow(int id) {
		findViewById(id).setVisibility(View.VISIBLE);
	}

	void jumpDirectoryRead(String bid, String cid, String chapterName, String bookName) {
		Intent intent = new Intent(this, ReaderActivity.class);
		intent.putExtra("bid", bid);
		intent.putExtra("cid", cid);
		intent.putExtra("offset", 0);
		intent.putExtra("name", bookName);
		// Reads detail's status, so detail must already be loaded when this is called.
		intent.putExtra("status", detail.getStatus());
		startActivity(intent);
	}

	/** 交给宿主的书架：没有新章节，完结与否 */
	void addToShelf() {
		OnBookshelf bookshelf = Iqiyoo.getBookshelf();
		// A serial book gives (bid, 0, 0) and a finished one (status 2) gives (bid, 0, 1).
		bookshelf.setUpdteInfo(detail.getBid(), 0, detail.getStatus() == 2 ? 1 : 0);
		bookshelf.save();
		// The broadcast reaches shelfStatusReceiver, which onCreate registered for this action.
		sendBroadcast(new Intent("add_shelf_success"));
	}

	@Override
	public void onClick(View v) {
		// Only addShelf and btn_read get this listener, so the else branch is read now.
		if (v.getId() == res.getid("addShelf")) {
			new AlertDialog.Builder(this).setMessage(res.getstring("cmbook_add_to_bookself"))
					.setPositiveButton(android.R.string.ok, new AddToShelfConfirmListener(this))
					.setNegativeButton(android.R.string.cancel, new DialogDismissListener(this)).show();
		} else {
			readNowDialog = ProgressDialog.show(this, null, getString(res.getstring("loading")));
			new ReadNowThread(this).start();
		}
	}
}
