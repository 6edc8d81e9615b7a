/*
 * Lists the bookmarks saved for one book and opens the reader at the chosen one. Bookmark.list
 * gives the in-memory list the adapter shows. A delete removes the same index from storage and
 * from that list, so the two must stay in the same order. Every click ends by refreshing the
 * adapter.
 */
package com.welrivio.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.welrivio.sdk.data.Bookmark;
import com.welrivio.sdk.util.ResourceUtil;

import java.util.List;

/**
 * 一本书（extra "bid"）的书签：点一个就从那里读（按类名打开阅读界面，带 bid、cid、offset）；编辑时每行有
 * 删除图标，点了即删。
 */
public class BookmarkActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	ResourceUtil res;
	List listBookmark;
	boolean editBookmark;
	private BookmarkAdapter adapter;
	private String bid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		res = new ResourceUtil(this);
		setContentView(res.getlayout("iqiyoo_activity_bookmark"));
		bid = getIntent().getStringExtra("bid");
		listBookmark = Bookmark.list(this, bid);
		adapter = new BookmarkAdapter(this, (byte) 0);
		ListView list = (ListView) findViewById(res.getid("list"));
		list.setAdapter(adapter);
		list.setEmptyView(findViewById(res.getid("empty_view")));
		list.setOnItemClickListener(this);
		findViewById(res.getid("btn_edit")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any click that is not the edit button is treated as a delete icon whose tag holds its
		// row index.
		if (v.getId() == res.getid("btn_edit")) {
			editBookmark = !editBookmark;
			((Button) v).setText(editBookmark ? "完成" : "编辑");
		} else {
			// 删除图标，tag 为行号
			int position = ((Integer) v.getTag()).intValue();
			// Storage is updated before the list, both by the same index; deleting row 2 removes
			// the third bookmark from each.
			Bookmark.remove(this, bid, position);
			listBookmark.remove(position);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Bookmark bookmark = (Bookmark) listBookmark.get(position);
		Intent intent = new Intent().setClassName(this, "com.welrivio.sdk.activity.ReaderActivity");
		intent.putExtra("bid", bid);
		intent.putExtra("cid", bookmark.getCid());
		intent.putExtra("offset", bookmark.getOffset());
		// 阅读界面在下面时换成从书签处读的那个
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// finish also closes this list when no reader was below for CLEAR_TOP to return to.
		finish();
	}
}
