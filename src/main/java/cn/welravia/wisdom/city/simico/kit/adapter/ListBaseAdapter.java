/*
 * Base list adapter that holds the rows in _data and adds one "加载中..." footer row after them while
 * the state is STATE_LOAD_MORE and there is data. Subclasses draw only real rows, through
 * getRealView. The footer has its own view type, so recycled footers and real rows are never
 * handed to each other.
 */
package cn.welravia.wisdom.city.simico.kit.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类。子类只实现 getRealView。
 * 状态：0 尚无数据，1 还有下一页（列表末尾多一行"加载中..."），3 没有数据，4 数据已全部显示。
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public abstract class ListBaseAdapter extends BaseAdapter {

	public static final int STATE_EMPTY_ITEM = 0;
	public static final int STATE_LOAD_MORE = 1;
	public static final int STATE_NO_DATA = 3;
	public static final int STATE_LESS_ONE_PAGE = 4;

	// setData replaces this with a copy, but getData returns this live list, so edits through it
	// need notifyDataSetChanged.
	protected List _data = new ArrayList();
	private int mState = STATE_LESS_ONE_PAGE;

	protected abstract View getRealView(int position, View convertView, ViewGroup parent);

	public void setState(int state) {
		mState = state;
	}

	public int getState() {
		return mState;
	}

	// An empty list gets no footer, so a load-more state with no rows shows nothing.
	private boolean hasFooter() {
		return mState == STATE_LOAD_MORE && !_data.isEmpty();
	}

	/** 复制一份数据并刷新；null 视为空列表。 */
	public void setData(List data) {
		_data = data == null ? new ArrayList() : new ArrayList(data);
		notifyDataSetChanged();
	}

	public List getData() {
		return _data;
	}

	public void clear() {
		_data.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// For example, 10 rows in state 1 give a count of 11, and position 10 is the footer.
		return _data.size() + (hasFooter() ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		// The footer position returns null.
		return position < _data.size() ? _data.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position < _data.size() ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position < _data.size()) {
			return getRealView(position, convertView, parent);
		}
		TextView footer = convertView instanceof TextView ? (TextView) convertView
				: new TextView(parent.getContext());
		footer.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		footer.setGravity(Gravity.CENTER);
		// 12 dp of vertical padding converted to pixels, which is 36 px at density 3.
		int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
		footer.setPadding(0, pad, 0, pad);
		footer.setText("加载中...");
		return footer;
	}
}
