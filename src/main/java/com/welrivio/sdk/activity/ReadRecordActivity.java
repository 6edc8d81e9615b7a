/*
 * Shows two lists: chapters read per book this month, from entries stored by addReadRecord, and
 * this month's orders per book, fetched by ConsumeDataThread. parseConsumeData sums the fetched
 * fees per book name, and generateOrderList merges those sums with the read list. Books read here
 * come first, then books that were only ordered. A failed fetch leaves consumeData null, which
 * makes generateOrderList and showOrderRecord do nothing and sends message 2 to ReadRecordHandler.
 * Returning from LoginActivity with RESULT_OK fetches again.
 */
package com.welrivio.sdk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrivio.sdk.data.cmread.CmLoginHelper;
import com.welrivio.sdk.util.DateFormatUtil;
import com.welrivio.sdk.util.ResourceUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 阅读记录（本月每本书读了几章，记在本机：addReadRecord）和订购记录（本月的消费数据，由 ConsumeDataThread
 * 向 wap.cmread.com 要；要登录时转到 LoginActivity，登录后再要一次）。
 */
public class ReadRecordActivity extends Activity implements View.OnClickListener {
	private static final String PREFS = "iqiyoo_read_record";
	/** 消费数据里的一行：书名和金额 */
	private static final Pattern CONSUME_ROW = Pattern
			.compile("<td class=\"book\">(.*?)</td>\\s*<td class=\"fee\">([0-9.]+)</td>");

	/** 订购记录要登录时的登录页 */
	static CmLoginHelper cmLoginHelper;

	ResourceUtil res;
	final Handler handler = new ReadRecordHandler(this);
	ProgressDialog progressDialog;
	/** Pair&lt;书名, 本月读的章数&gt; */
	List readRecordList;
	/** Pair&lt;书名, 订购金额（元），没有为 null&gt; */
	List orderRecordList;
	ReadRecordAdapter readRecordAdapter;
	String downloadTime;
	private OrderRecordAdapter orderRecordAdapter;
	/** 书名 → 本月订购金额；取不到为 null */
	private Map consumeData;
	private ConsumeDataThread consumeDataThread;

	/** 阅读器每打开一章记一次：键为 年月/书号/章号，值为书名 */
	public static void addReadRecord(Context context, String bid, String bookName, String cid) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString(DateFormatUtil.format("yyyyMM", new Date()) + "/" + bid + "/" + cid, bookName).commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		res = new ResourceUtil(this);
		setContentView(res.getlayout("iqiyoo_read_record"));
		readRecordAdapter = new ReadRecordAdapter(this, (byte) 0);
		ListView read = (ListView) findViewById(res.getid("list"));
		read.setAdapter(readRecordAdapter);
		read.setEmptyView(findViewById(res.getid("empty_view")));
		orderRecordAdapter = new OrderRecordAdapter(this, (byte) 0);
		((ListView) findViewById(res.getid("listview_order"))).setAdapter(orderRecordAdapter);
		findViewById(res.getid("btn_read_record")).setOnClickListener(this);
		findViewById(res.getid("btn_order_record")).setOnClickListener(this);
		findViewById(res.getid("retry")).setOnClickListener(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载…");
		progressDialog.setOnKeyListener(new ReadRecordKeyListener(this));
		new ReadRecordLoadTask(this, (byte) 0).execute();
	}

	@Override
	public void onClick(View v) {
		// Any button other than the read-record one (the order button or retry) shows the order
		// panel. A fetch happens only the first time or on retry.
		boolean order = v.getId() != res.getid("btn_read_record");
		findViewById(res.getid("ll_read_record")).setVisibility(order ? View.GONE : View.VISIBLE);
		findViewById(res.getid("ll_order_record")).setVisibility(order ? View.VISIBLE : View.GONE);
		if (order && (orderRecordList == null || v.getId() == res.getid("retry"))) {
			loadOrderRecord();
		}
	}

	private void loadOrderRecord() {
		findViewById(res.getid("retry_layout")).setVisibility(View.GONE);
		progressDialog.show();
		// A new thread for each fetch.
		consumeDataThread = new ConsumeDataThread(this, (byte) 0);
		consumeDataThread.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result of LoginActivity: success fetches again, and anything else shows the login tip
		// and retry.
		if (resultCode == RESULT_OK) {
			loadOrderRecord();
		} else {
			((TextView) findViewById(res.getid("tv_tip"))).setText("登录后才能查看订购记录");
			findViewById(res.getid("retry_layout")).setVisibility(View.VISIBLE);
		}
	}

	/** 在后台线程：本月读过的书 */
	void loadReadRecord(List out) {
		String month = DateFormatUtil.format("yyyyMM", new Date()) + "/";
		Map books = new LinkedHashMap();
		Iterator it = getSharedPreferences(PREFS, MODE_PRIVATE).getAll().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry) it.next();
			String key = (String) e.getKey();
			// Entries from other months stay in storage but are skipped.
			if (key.startsWith(month)) {
				// The bid sits between the month prefix and the last slash, so "yyyyMM/123/45"
				// gives "123".
				String bid = key.substring(month.length(), key.lastIndexOf('/'));
				Pair book = (Pair) books.get(bid);
				// Pair is immutable, so each entry replaces the previous pair with the count plus
				// one. The name comes from the entry read last.
				books.put(bid, new Pair(e.getValue(), Integer.valueOf(book == null ? 1 : ((Integer) book.second).intValue() + 1)));
			}
		}
		out.addAll(books.values());
	}

	/** 在后台线程：消费数据按书合计；没取到时请重试 */
	void parseConsumeData(String html) {
		// Null html means the fetch failed. Leaving consumeData null blocks the later steps.
		if (html == null) {
			consumeData = null;
			handler.sendEmptyMessage(2);
			return;
		}
		Map map = new LinkedHashMap();
		Matcher m = CONSUME_ROW.matcher(html);
		while (m.find()) {
			// Rows for the same book are added up exactly with BigDecimal, for example 0.10 + 0.20
			// = 0.30.
			BigDecimal sum = (BigDecimal) map.get(m.group(1));
			BigDecimal fee = new BigDecimal(m.group(2));
			map.put(m.group(1), sum == null ? fee : sum.add(fee));
		}
		consumeData = map;
	}

	/** 本月读过的书各订购了多少，再加上没在本机读过却有订购的书 */
	void generateOrderList() {
		if (consumeData == null) {
			return;
		}
		// Works on a copy, so removing entries does not change consumeData.
		Map rest = new LinkedHashMap(consumeData);
		List list = new ArrayList();
		for (int i = 0; readRecordList != null && i < readRecordList.size(); i++) {
			String name = (String) ((Pair) readRecordList.get(i)).first;
			// Removing the book stops it from being listed again below. A book read but not
			// ordered gets a null amount.
			BigDecimal sum = (BigDecimal) rest.remove(name);
			list.add(new Pair(name, sum == null ? null : sum.toPlainString()));
		}
		// What remains are books ordered this month but never read on this device.
		Iterator it = rest.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry) it.next();
			list.add(new Pair(e.getKey(), ((BigDecimal) e.getValue()).toPlainString()));
		}
		orderRecordList = list;
	}

	void showOrderRecord() {
		if (consumeData == null) {
			return;
		}
		progressDialog.dismiss();
		((TextView) findViewById(res.getid("update_time"))).setText("更新于 " + downloadTime);
		orderRecordAdapter.notifyDataSetChanged();
	}

	void showOrderRecordFailedRetry(int stringId) {
		progressDialog.dismiss();
		((TextView) findViewById(res.getid("tv_tip"))).setText(stringId);
		findViewById(res.getid("retry_layout")).setVisibility(View.VISIBLE);
	}

	/** 载入时不显示“本月没有读书” */
	void hideReadRecordRetry() {
		findViewById(res.getid("empty_view")).setVisibility(View.GONE);
	}

	/** 进度框被返回键关掉：不再等订购记录 */
	void dealDialogBack() {
		// Only acts while a fetch thread is alive. It interrupts the thread and shows the retry
		// view at once.
		if (consumeDataThread != null && consumeDataThread.isAlive()) {
			consumeDataThread.interrupt();
			showOrderRecordFailedRetry(res.getstring("reader_download_error_info"));
		}
	}
}
