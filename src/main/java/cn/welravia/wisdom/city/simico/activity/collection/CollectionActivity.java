/*
 * Keeps a list of favourite news as one JSON array string in shared preferences and shows it with
 * HomeAdapter. The static load, isCollected and setCollected helpers are also used by
 * NewsDetailActivity, so onResume rebuilds the list each time this page returns to the front and
 * picks up changes made there. setCollected rewrites the whole array on each call, dropping any
 * entry with the same id and putting a new one first when collecting.
 */
package cn.welravia.wisdom.city.simico.activity.collection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.welravia.wisdom.city.simico.activity.detail.NewsDetailActivity;
import cn.welravia.wisdom.city.simico.activity.home.adapter.HomeAdapter;
import cn.welravia.wisdom.city.simico.api.model.News;
import cn.welravia.wisdom.city.simico.api.model.NewsGroup;
import cn.welravia.wisdom.city.simico.ui.grid.EmptyView;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 我的收藏：列出在资讯详情里收藏的资讯（新收藏的在前），点一条打开详情（可在那里取消收藏）。
 * 收藏存在偏好 k_news_collection 里，为资讯 JSON 数组。
 */
public class CollectionActivity extends Activity implements HomeAdapter.NewsDelegate {

	private static final String KEY_COLLECTION = "k_news_collection";

	private HomeAdapter mAdapter;
	private EmptyView mEmptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);

		LinearLayout titleBar = new LinearLayout(this);
		Button back = new Button(this);
		back.setText("返回");
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		titleBar.addView(back);
		TextView title = new TextView(this);
		title.setText("我的收藏");
		title.setTextSize(18);
		titleBar.addView(title);
		root.addView(titleBar);

		ListView list = new ListView(this);
		mEmptyView = new EmptyView(this);
		// false turns off section rows, so stored news render as a flat list and the empty view
		// shows when nothing is stored.
		mAdapter = new HomeAdapter(this, false);
		mAdapter.setEmptyView(mEmptyView);
		list.setAdapter(mAdapter);
		// Zero height with weight 1 lets the list fill the space under the title bar.
		root.addView(list, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		setContentView(root);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume, so items un-collected in the detail page are gone when the
		// user comes back.
		ArrayList<NewsGroup> groups = News.makeAll(null, load(this), new HashSet<Integer>());
		mAdapter.setData(groups);
		// The empty view is hidden as soon as at least one group exists.
		mEmptyView.setState(groups.isEmpty() ? EmptyView.STATE_EMPTY : EmptyView.STATE_HIDE);
		mEmptyView.setTip("还没有收藏的资讯");
	}

	/**
	 * Sections are never shown here, so there is nothing to react to.
	 */
	@Override
	public void onSectionStatusChanged(boolean status) {
	}

	@Override
	public void onNewsItemClick(News news) {
		Intent intent = new Intent(this, NewsDetailActivity.class);
		intent.putExtra("news", news);
		// showMore lets the detail page offer its full-text button.
		intent.putExtra("showMore", true);
		startActivity(intent);
	}

	/**
	 * Missing or unparsable data both yield an empty array, so callers never receive null.
	 */
	private static JSONArray load(Context context) {
		String json = SharedPreferencesUtil.getValue(context, KEY_COLLECTION);
		if (!StringUtil.isEmpty(json)) {
			try {
				return new JSONArray(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return new JSONArray();
	}

	public static boolean isCollected(Context context, News news) {
		JSONArray array = load(context);
		for (int i = 0; i < array.length(); i++) {
			// Matches by id only; optInt gives 0 for an entry that has no id.
			if (array.optJSONObject(i).optInt("id") == news.getId()) {
				return true;
			}
		}
		return false;
	}

	/** 收藏（放在最前）或取消收藏一条资讯。 */
	public static void setCollected(Context context, News news, boolean collected) {
		// Builds a fresh array: the new entry first when collecting, then each old entry whose id
		// differs. Collecting a stored item therefore moves it to the front, and un-collecting
		// removes every copy. Example: stored ids [5, 3]; collecting 3 gives [3, 5], un-collecting
		// 5 gives [3].
		JSONArray old = load(context);
		JSONArray array = new JSONArray();
		try {
			if (collected) {
				JSONObject o = new JSONObject();
				// Only these seven fields are saved for each collected item.
				o.put("id", news.getId());
				o.put("title", news.getTitle());
				o.put("summary", news.getSummary());
				o.put("img_url", news.getImgUrl());
				o.put("url", news.getUrl());
				o.put("source", news.getSource());
				o.put("pub_time", news.getPubTime());
				array.put(o);
			}
			for (int i = 0; i < old.length(); i++) {
				JSONObject o = old.optJSONObject(i);
				if (o.optInt("id") != news.getId()) {
					array.put(o);
				}
			}
		} catch (JSONException e) {
			// A JSONException from put is rethrown unchecked, so nothing is saved when an entry
			// cannot be built.
			throw new IllegalStateException(e);
		}
		SharedPreferencesUtil.setValue(context, KEY_COLLECTION, array.toString());
	}
}
