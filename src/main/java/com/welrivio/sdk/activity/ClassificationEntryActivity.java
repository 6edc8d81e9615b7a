/*
 * Shows the category tree as up to three swipeable pages, one per top-level type from
 * ClassificationManager. load hides the retry bar, shows the dialog and sends message 3 to
 * ClassificationEntryHandler. show builds the pages and showRetry exposes the retry bar; both
 * dismiss the dialog. type is the one index shared by the visible page and the selected tab, and
 * tab clicks change it.
 */
package com.welrivio.sdk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.welrivio.sdk.data.ClassificationManager;
import com.welrivio.sdk.data.ThirdClassification;
import com.welrivio.sdk.util.ResourceUtil;

import java.util.List;

/**
 * 分类入口：三个大类各一页（点页签或左右滑动切换），页上是二级分类和其下三级分类的格子，点格子
 * 打开那一类的书（ClassificationDetailActivity）。先问服务器，数据没变或取不到时用本地的一份。
 */
public class ClassificationEntryActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Tab view ids in page order; index i names both the tab and the i-th page.
	 */
	private static final String[] TABS = { "boy", "girl", "quanben" };

	ResourceUtil res;
	final Handler handler = new ClassificationEntryHandler(this);
	ClassificationManager manager;
	ProgressDialog progressDialog;
	ViewFlipper viewFlipper;
	/** 当前大类 0-2 */
	int type;
	private GestureDetector gestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		res = new ResourceUtil(this);
		setContentView(res.getlayout("iqiyoo_classification_entry"));
		manager = new ClassificationManager(this);
		viewFlipper = (ViewFlipper) findViewById(res.getid("viewflipper"));
		gestureDetector = new GestureDetector(this, new ClassificationEntryGestureListener(this));
		for (int i = 0; i < TABS.length; i++) {
			findViewById(res.getid(TABS[i])).setOnClickListener(this);
		}
		findViewById(res.getid("retry")).setOnClickListener(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(res.getstring("loading")));
		progressDialog.setOnKeyListener(new ClassificationEntryKeyListener(this));
		load();
	}

	/** 先从服务器取，失败时再从本地取 */
	private void load() {
		findViewById(res.getid("ll_retry")).setVisibility(View.GONE);
		progressDialog.show();
		handler.sendMessage(handler.obtainMessage(3, Boolean.TRUE));
	}

	/** 每个大类一页 */
	void show() {
		progressDialog.dismiss();
		// Pages are rebuilt from scratch, so calling show again after a reload does not duplicate
		// them.
		viewFlipper.removeAllViews();
		List types = manager.getTypes();
		// Types beyond the three tabs are ignored.
		for (int i = 0; i < types.size() && i < TABS.length; i++) {
			Pair t = (Pair) types.get(i);
			((TextView) findViewById(res.getid(TABS[i]))).setText((String) t.first);
			LinearLayout page = new LinearLayout(this);
			page.setOrientation(LinearLayout.VERTICAL);
			List seconds = (List) t.second;
			for (int j = 0; j < seconds.size(); j++) {
				Pair second = (Pair) seconds.get(j);
				// Inflating with the page as parent but attachToRoot false gives the row
				// LinearLayout params without attaching it yet.
				ViewGroup secondView = (ViewGroup) getLayoutInflater().inflate(res.getlayout("iqiyoo_classification_second"), page, false);
				((TextView) secondView.findViewById(res.getid("name"))).setText((String) second.first);
				ClassificationGridView grid = new ClassificationGridView(this, this);
				grid.setNumColumns(3);
				grid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				// Each second-level pair holds its name in first and its list of third-level items
				// in second.
				grid.setAdapter(new ThirdClassificationAdapter(this, (List) second.second));
				grid.setOnItemClickListener(this);
				secondView.addView(grid);
				page.addView(secondView);
			}
			// Wrapping each page in a ScrollView lets a page longer than the screen scroll.
			ScrollView scroll = new ScrollView(this);
			scroll.addView(page);
			viewFlipper.addView(scroll);
		}
		// Restores the previously chosen type after a rebuild.
		viewFlipper.setDisplayedChild(type);
		refreshUI();
	}

	/** 页签跟着当前大类 */
	void refreshUI() {
		for (int i = 0; i < TABS.length; i++) {
			findViewById(res.getid(TABS[i])).setSelected(i == type);
		}
	}

	void showRetry() {
		progressDialog.dismiss();
		findViewById(res.getid("ll_retry")).setVisibility(View.VISIBLE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees every touch before the views do, so a swipe over a grid still
		// registers. Returning super's result lets the children still handle the event.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == res.getid("retry")) {
			load();
			return;
		}
		for (int i = 0; i < TABS.length; i++) {
			// A tab only switches when its page exists; if the server sent two types, the third
			// tab does nothing.
			if (v.getId() == res.getid(TABS[i]) && i < viewFlipper.getChildCount()) {
				type = i;
				viewFlipper.setDisplayedChild(i);
				refreshUI();
			}
		}
	}

	/** 三级分类：打开它的书 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// getItemAtPosition reads from the clicked grid's own adapter, so one listener serves
		// every grid.
		ThirdClassification third = (ThirdClassification) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, ClassificationDetailActivity.class);
		intent.putExtra("id", third.getId());
		intent.putExtra("name", third.getName());
		startActivity(intent);
	}
}
