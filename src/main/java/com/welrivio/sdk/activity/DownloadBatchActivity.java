/*
 * Downloads a run of consecutive chapters of one book for offline reading. A click on the download
 * button reads the requested count and starts a DownloadChapterTask for nextCid. Each result comes
 * back through onChapterDownload, which saves a content chapter, moves nextCid to that chapter's
 * next id and starts the next task, until the count is reached or there is no next chapter. Every
 * change of outcome goes through setState, which stores the book's download state and shows a tip
 * line.
 */
package com.welrivio.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrivio.sdk.chapter.Chapter;
import com.welrivio.sdk.chapter.ContentChapter;
import com.welrivio.sdk.chapter.OrderChapter;
import com.welrivio.sdk.data.Book;
import com.welrivio.sdk.util.Configure;
import com.welrivio.sdk.util.Log;
import com.welrivio.sdk.util.ResourceUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 批量下载一本书（extra "bid"）从某章（extra "cid"）起的若干章，供离线阅读：逐章取（DownloadChapterTask），
 * 存为 根目录/book/&lt;bid&gt;/&lt;cid&gt;（首行章名，其后正文）。遇到第一个要订购的章先问用户，确认后此后的都自动
 * 订购；订购未成功或要登录时停下。书的下载状态：1 下载中，2 完成，3 未完成，4 取消。
 */
public class DownloadBatchActivity extends Activity implements View.OnClickListener {
	ResourceUtil res;
	Book book;
	/**
	 * The chapter from the last fetch. onChapterDownload picks its branch by this object's runtime
	 * type.
	 */
	Chapter loadChapter;
	DownloadChapterTask loadChapterFromServerTask;
	boolean isCancle;
	/** 还没问过用户是否订购 */
	boolean isFirstOrder;
	/**
	 * Only read here for the summary shown when the batch completes.
	 */
	int downloadBatchOrderCount;
	/**
	 * The id to fetch next. It starts as the "cid" extra and is replaced by each saved chapter's
	 * next id.
	 */
	private String nextCid;
	private int count;
	private int downloaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		res = new ResourceUtil(this);
		setContentView(res.getlayout("iqiyoo_download_batch"));
		book = new Book(this, getIntent().getStringExtra("bid"));
		nextCid = getIntent().getStringExtra("cid");
		findViewById(res.getid("btn_download")).setOnClickListener(this);
		findViewById(res.getid("btn_back")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == res.getid("btn_download")) {
			String text = ((EditText) findViewById(res.getid("download_batch_count"))).getText().toString();
			// Only one to four digits are accepted, so count ranges from 1 to 9999. Anything else
			// gives 0: "05" becomes 5, while "12345", "" or "0000" become 0 and nothing starts.
			count = text.matches("\\d{1,4}") ? Integer.parseInt(text) : 0;
			// A non-null task means a batch has already been started from this screen, so a second
			// tap does nothing.
			if (count == 0 || loadChapterFromServerTask != null) {
				return;
			}
			// The button stays disabled, so a batch can be started at most once per screen.
			v.setEnabled(false);
			isFirstOrder = true;
			((ProgressBar) findViewById(res.getid("loading_bar"))).setMax(count);
			setState(1, "正在下载…");
			downloadNext();
		} else if (loadChapterFromServerTask != null) {
			isCancle = true;
			setState(4, "已取消，已下载 " + downloaded + " 章");
		} else {
			finish();
		}
	}

	private void downloadNext() {
		// Each chapter gets its own task instance, created here.
		loadChapterFromServerTask = new DownloadChapterTask(this, (byte) 0);
		loadChapterFromServerTask.execute(new String[] { nextCid });
	}

	private void setState(int state, String info) {
		book.setDownloadState(state);
		book.save();
		((TextView) findViewById(res.getid("tv_tip"))).setText(info);
	}

	/**
	 * Called after each fetch. Its branches are: failure (state 3), a content chapter (save and
	 * continue), the first chapter that needs ordering (ask the user), a later one (state 3), or
	 * anything else, taken as a login requirement (state 3).
	 */
	void onChapterDownload(boolean success) {
		if (!success) {
			setState(3, "下载失败，已下载 " + downloaded + " 章");
		} else if (loadChapter instanceof ContentChapter) {
			ContentChapter chapter = (ContentChapter) loadChapter;
			if (!save(chapter)) {
				setState(3, "保存失败，已下载 " + downloaded + " 章");
				return;
			}
			// The counter only grows after the file is written, so the progress bar and messages
			// count saved chapters only.
			downloaded++;
			((ProgressBar) findViewById(res.getid("loading_bar"))).setProgress(downloaded);
			nextCid = chapter.getNextCid();
			// Example: with count 3 and next ids always present, the third save makes downloaded 3
			// and the batch ends with state 2. A null next id ends it early with the same state.
			if (downloaded < count && nextCid != null) {
				((TextView) findViewById(res.getid("tv_tip"))).setText("已下载 " + downloaded + "/" + count + " 章");
				downloadNext();
			} else {
				setState(2, "下载完成：" + downloaded + " 章，其中订购 " + downloadBatchOrderCount + " 章");
			}
		} else if (loadChapter instanceof OrderChapter && isFirstOrder) {
			// nextCid has not moved, so OK clears isFirstOrder and requests the same chapter
			// again. If an order chapter comes back once more, the branch below stops the batch
			// with state 3.
			final OrderChapter chapter = (OrderChapter) loadChapter;
			new AlertDialog.Builder(this).setTitle(res.getstring("info"))
					.setMessage("《" + chapter.getName() + "》起的章节需要订购，" + chapter.getInfo() + "确认订购并继续下载？")
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							isFirstOrder = false;
							downloadNext();
						}
					}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							setState(4, "已取消，已下载 " + downloaded + " 章");
						}
					}).setCancelable(false).show();
		} else if (loadChapter instanceof OrderChapter) {
			setState(3, ((OrderChapter) loadChapter).getInfo() + " 已下载 " + downloaded + " 章");
		} else {
			setState(3, "请先登录后再下载，已下载 " + downloaded + " 章");
		}
	}

	private boolean save(ContentChapter chapter) {
		// The layout is root/book/<bid>/<cid>, so one directory holds one book and re-downloading
		// a chapter overwrites its file.
		File file = new File(Configure.getRootdir(), "book" + File.separator + book.getBid() + File.separator + chapter.getCid());
		try {
			// This creates book/<bid> on the first chapter. If that fails, the FileOutputStream
			// constructor throws and the catch reports it.
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			// The file holds the chapter name, one newline, then the content, encoded as UTF-8.
			out.write((chapter.getName() + "\n" + chapter.getContent()).getBytes("UTF-8"));
			out.close();
			return true;
		} catch (Exception e) {
			Log.e("DownloadBatchActivity", "save " + file, e);
			return false;
		}
	}

	@Override
	protected void onDestroy() {
		isCancle = true;
		super.onDestroy();
	}
}
