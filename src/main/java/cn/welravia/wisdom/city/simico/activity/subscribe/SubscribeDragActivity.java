/*
 * Lets the user edit an ordered list of subscribed channels for the current city. The top grid
 * shows mMine, and the bottom grid shows every known channel not yet in mMine. Clicks move
 * channels between the two lists and call changed() at once; drags reorder the top list and call
 * changed() only when the drag stops. changed() saves mMine to the city's cache, flags the home
 * screen to reload channels and rebuilds mOthers. The full channel list comes from the cache, or
 * from GetChannelList when the cache yields nothing.
 */
package cn.welravia.wisdom.city.simico.activity.subscribe;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.welravia.widget.GridNoScrollView;
import cn.welravia.wisdom.city.simico.activity.home.cache.IndexCacheUtils;
import cn.welravia.wisdom.city.simico.activity.service.DragGridView;
import cn.welravia.wisdom.city.simico.activity.subscribe.view.Channel;
import cn.welravia.wisdom.city.simico.api.model.ApiResponse;
import cn.welravia.wisdom.city.simico.api.model.MenuHelper;
import cn.welravia.wisdom.city.simico.api.request.BaseRequestListener;
import cn.welravia.wisdom.city.simico.api.request.GetChannelList;
import cn.welravia.wisdom.city.simico.base.Application;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qh.aixining.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 栏目订阅：上面是我的栏目（点击移除，长按拖动排序，第一个"推荐"固定），下面是其余栏目（点击添加）。
 * 每次改动都写回首页的"我的栏目"缓存（MY_CHANNEL + 城市）并让首页回来时重新加载栏目。
 * 全部栏目取首页缓存的 ALL_CHANNEL + 城市，没有时向服务器要（GetChannelList）。
 */
public class SubscribeDragActivity extends Activity {

	/**
	 * Cache keys are these prefixes followed by the current city, so each city keeps its own
	 * lists.
	 */
	private static final String PREFIX_MY_CHANNEL = "MY_CHANNEL";
	private static final String PREFIX_ALL_CHANNEL = "ALL_CHANNEL";

	/**
	 * mMine and mOthers are final because the adapters hold these same list objects; they are
	 * edited in place and then notifyDataSetChanged is called.
	 */
	private final List<Channel> mMine = new ArrayList<Channel>();
	private final List<Channel> mOthers = new ArrayList<Channel>();
	/**
	 * mAll is replaced rather than edited when server data arrives, so it is not final.
	 */
	private List<Channel> mAll = new ArrayList<Channel>();
	private ChannelAdapter mMineAdapter;
	private ChannelAdapter mOthersAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout body = new LinearLayout(this);
		body.setOrientation(LinearLayout.VERTICAL);

		Button back = new Button(this);
		back.setText("完成");
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		body.addView(back);
		body.addView(label("我的栏目（点击移除，长按拖动排序）"));

		DragGridView mineGrid = new DragGridView(this);
		mineGrid.setNumColumns(4);
		mMineAdapter = new ChannelAdapter(mMine);
		mineGrid.setAdapter(mMineAdapter);
		mineGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the fixed first channel and cannot be removed; tapping any later
				// cell drops that channel and saves.
				if (position > 0) {
					mMine.remove(position);
					changed();
				}
			}
		});
		mineGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Returns true only for positions above 0, so a long press on the first cell is
				// reported as unhandled.
				return position > 0;
			}
		});
		mineGrid.setOnChangeListener(new DragGridView.OnChanageListener() {
			public void onChange(int from, int to) {
				// Swaps are applied live during the drag but never touch index 0. For example,
				// dragging index 3 onto 1 swaps those two entries, while dragging onto 0 changes
				// nothing.
				if (from > 0 && to > 0) {
					Collections.swap(mMine, from, to);
					mMineAdapter.notifyDataSetChanged();
				}
			}
		});
		// Saving waits until the drag ends, so several swaps during one drag produce a single
		// write.
		mineGrid.setOnStopDragListener(new DragGridView.OnStopDragListener() {
			public void onStopDrag() {
				changed();
			}
		});
		body.addView(mineGrid);

		body.addView(label("更多栏目（点击添加）"));
		GridNoScrollView othersGrid = new GridNoScrollView(this);
		othersGrid.setNumColumns(4);
		mOthersAdapter = new ChannelAdapter(mOthers);
		othersGrid.setAdapter(mOthersAdapter);
		othersGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped channel goes to the end of mMine, and refreshOthers then drops it
				// from the bottom list because Channel equality compares ids.
				mMine.add(mOthers.get(position));
				changed();
			}
		});
		body.addView(othersGrid);

		ScrollView scroll = new ScrollView(this);
		scroll.addView(body);
		setContentView(scroll);

		// Lists are loaded only after both adapters exist, since refreshOthers notifies them.
		mMine.addAll(MenuHelper.makeAllChannelV2(read(PREFIX_MY_CHANNEL)));
		mAll = MenuHelper.makeAllChannelV2(read(PREFIX_ALL_CHANNEL));
		refreshOthers();
		// An empty or unreadable cache leaves mAll empty and triggers the server request; the
		// bottom grid stays empty until the server answers.
		if (mAll.isEmpty()) {
			requestAllChannels();
		}
	}

	private TextView label(String text) {
		TextView tv = new TextView(this);
		tv.setText(text);
		// Converts 8 dp to pixels; for example, density 2.0 gives 16 px on every side.
		int pad = (int) (8 * getResources().getDisplayMetrics().density);
		tv.setPadding(pad, pad, pad, pad);
		return tv;
	}

	private JSONArray read(String prefix) {
		// A missing, empty or malformed cache entry yields an empty array instead of an exception.
		String json = IndexCacheUtils.getCacheNoUser(prefix + Application.getCurrentCity());
		if (!TextUtils.isEmpty(json)) {
			try {
				return new JSONArray(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return new JSONArray();
	}

	private void refreshOthers() {
		mOthers.clear();
		for (Channel c : mAll) {
			// contains uses Channel.equals, which compares ids only. Entries with id 0, which
			// optInt gives when id is missing or not numeric, are left out. Example: mAll ids 0,
			// 3, 5, 7 with mMine ids 0, 5 gives others 3, 7.
			if (!mMine.contains(c) && c.id != 0) {
				mOthers.add(c);
			}
		}
		// Both adapters are notified because callers may have changed mMine as well.
		mMineAdapter.notifyDataSetChanged();
		mOthersAdapter.notifyDataSetChanged();
	}

	/** 保存我的栏目并刷新两个列表。 */
	private void changed() {
		// Each channel's stored raw JSON is parsed back, so the saved array keeps all the server's
		// fields; a channel whose json does not parse is left out of the save.
		JSONArray array = new JSONArray();
		for (Channel c : mMine) {
			try {
				array.put(new JSONObject(c.json));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		IndexCacheUtils.saveCacheNoUser(array, PREFIX_MY_CHANNEL + Application.getCurrentCity());
		// Set before returning so the home screen reloads its channels when it resumes.
		Application.setNeedRefreshChannelOnResume(true);
		refreshOthers();
	}

	private void requestAllChannels() {
		GetChannelList req = new GetChannelList(new BaseRequestListener() {
			@Override
			public void onRequestSuccess(ApiResponse json) throws Exception {
				// A data value that is not an array throws ClassCastException here, which
				// BaseRequest.deliverResponse routes to onRequestFaile.
				JSONArray array = (JSONArray) json.getData();
				if (array != null) {
					// Saved under the same city key that onCreate reads, so a later visit finds
					// the list in the cache.
					IndexCacheUtils.saveCacheNoUser(array,
							PREFIX_ALL_CHANNEL + Application.getCurrentCity());
					// mMine is left unchanged here; only the bottom list is rebuilt against the
					// new full list.
					mAll = MenuHelper.makeAllChannelV2(array);
					refreshOthers();
				}
			}

			@Override
			public void onRequestFaile(ApiResponse json, Exception e) {
				Application.showToastShort(getErrorMessage(json));
			}
		}, new Response.ErrorListener() {
			public void onErrorResponse(VolleyError error) {
				// Volley errors carry no ApiResponse, so passing null selects the generic message.
				Application.showToastShort(BaseRequestListener.getErrorMessage(null));
			}
		});
		Application.instance().addToRequestQueue(req);
	}

	/**
	 * One adapter class serves both grids; it holds the live list it was given, so later edits
	 * appear once it is notified.
	 */
	class ChannelAdapter extends BaseAdapter {
		private final List<Channel> mChannels;

		ChannelAdapter(List<Channel> channels) {
			mChannels = channels;
		}

		public int getCount() {
			return mChannels.size();
		}

		public Object getItem(int position) {
			return mChannels.get(position);
		}

		public long getItemId(int position) {
			// Ids are positions, so they change whenever items move.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells are reused, and only their text is reset.
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.subcribe_category_item, parent, false);
			}
			((TextView) convertView.findViewById(R.id.text_item)).setText(mChannels.get(position).name);
			return convertView;
		}
	}
}
