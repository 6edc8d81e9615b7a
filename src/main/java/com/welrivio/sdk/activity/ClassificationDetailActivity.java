/*
 * Shows one third-level category's books page by page. load shows the dialog and sends message 0
 * to ClassificationDetailHandler. parseResult turns the JSON reply into Ranking rows appended to
 * bookList and updates totalCount. refreshJumpTo sets the page label and buttons. currentOffset is
 * the paging state: the page buttons move it by 20 and load again, while retry reloads with it
 * unchanged.
 */
package com.welrivio.sdk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrivio.sdk.data.cmread.Ranking;
import com.welrivio.sdk.util.Log;
import com.welrivio.sdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一个三级分类的书，每页 20 本（BookListLoadTask），底部是上一页、页码和下一页；点书打开详情。
 * extra 为分类的 id 和 name。
 */
public class ClassificationDetailActivity extends Activity implements View.OnClickListener {
	private static final int PAGE_SIZE = 20;

	ResourceUtil res;
	/**
	 * The category id from the extras; 0 when absent.
	 */
	int id;
	/** 本页第一本书在分类中的序号 */
	int currentOffset;
	int totalCount;
	int oldTotalCount;
	final List bookList = new ArrayList();
	final Handler handler = new ClassificationDetailHandler(this);
	ProgressDialog progressDialog;
	ListView listviewClassification;
	ClassificationDetailAdapter classificationAdapter;
	final List coverLoaderList = new ArrayList();
	final Map imageViews = new HashMap();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		res = new ResourceUtil(this);
		setContentView(res.getlayout("iqiyoo_classification_detail"));
		id = getIntent().getIntExtra("id", 0);
		setTitle(getIntent().getStringExtra("name"));
		classificationAdapter = new ClassificationDetailAdapter(this, (byte) 0);
		listviewClassification = (ListView) findViewById(res.getid("listview"));
		listviewClassification.setAdapter(classificationAdapter);
		listviewClassification.setOnItemClickListener(new ClassificationDetailItemClickListener(this));
		findViewById(res.getid("btn_prev_page")).setOnClickListener(this);
		findViewById(res.getid("btn_next_page")).setOnClickListener(this);
		findViewById(res.getid("retry")).setOnClickListener(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(res.getstring("loading")));
		progressDialog.setOnKeyListener(new ClassificationDetailKeyListener(this));
		load();
	}

	private void load() {
		progressDialog.show();
		handler.sendEmptyMessage(0);
	}

	/** {"total","books":[{"bid","name","author","status","class","word_num","introduction","cover_url"}]}（后台线程） */
	void parseResult(String json) {
		List list = new ArrayList();
		try {
			JSONObject root = new JSONObject(json);
			JSONArray books = root.getJSONArray("books");
			for (int i = 0; i < books.length(); i++) {
				JSONObject b = books.getJSONObject(i);
				// Each Ranking gets its position in the whole category; the third book on the
				// second page (offset 20) gets 20 + 2 = 22.
				list.add(new Ranking(currentOffset + i, b.optString("name"), b.optString("bid"), b.optInt("status"),
						b.optInt("class"), b.optString("word_num"), b.optString("author"), b.optString("cover_url"),
						b.optString("introduction")));
			}
			// total is read after the books, so if the books array is missing, totalCount keeps
			// its old value.
			totalCount = root.getInt("total");
		} catch (Exception e) {
			Log.e("ClassificationDetailActivity", "parseResult()", e);
		}
		// Rows parsed before an error are still appended, since addAll runs after the catch.
		bookList.addAll(list);
	}

	/** 页码，以及在头一页、末一页时停用上一页、下一页 */
	void refreshJumpTo() {
		// Rounds up: a total of 45 gives (45 + 19) / 20 = 3 pages, and offset 40 shows 3/3.
		int pages = (totalCount + PAGE_SIZE - 1) / PAGE_SIZE;
		((TextView) findViewById(res.getid("current"))).setText((currentOffset / PAGE_SIZE + 1) + "/" + pages);
		findViewById(res.getid("btn_prev_page")).setEnabled(currentOffset > 0);
		// Next is enabled only while another page remains; at offset 40 with 45 books, 60 < 45
		// fails.
		findViewById(res.getid("btn_next_page")).setEnabled(currentOffset + PAGE_SIZE < totalCount);
	}

	void jumpBook(int position) {
		RecommendationActivity.startCmbook(this, ((Ranking) bookList.get(position)).getBid());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == res.getid("btn_prev_page")) {
			// The page buttons only shift the offset; the same load path fetches the new page.
			currentOffset -= PAGE_SIZE;
		} else if (v.getId() == res.getid("btn_next_page")) {
			currentOffset += PAGE_SIZE;
		}
		load();
	}
}
