/*
 * Supplies a grid of the user's services, one cell per MenuItem, drawing each cell's grid lines
 * from its row and column and loading each icon through CommonImageLoader. setData, add and set
 * all replace the list, so add does not append. A removable cell's delete button passes the
 * position and icon to the parent DynamicGridView's performDelete.
 */
package cn.welravia.wisdom.city.simico.activity.service.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.wisdom.city.simico.activity.service.ServiceCustomAdapter;
import cn.welravia.wisdom.city.simico.activity.service.view.DynamicGridView;
import cn.welravia.wisdom.city.simico.image.CommonImageLoader;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;

import com.qh.aixining.R;

import java.util.ArrayList;
import java.util.List;

/**
 * "我的服务"格子：每行 columns 格，非默认服务显示删除按钮，点它交给所在的 DynamicGridView。
 * setData/add/set 复制一份传入的列表并刷新：调用方改动自己的列表后，要再交给适配器才会显示。
 */
public class UserServiceAdapter extends BaseAdapter {

	/**
	 * Replaced as a whole on each update rather than changed in place.
	 */
	private ArrayList<MenuItem> mItems;
	/**
	 * Must be positive, since getView computes position % mColumns.
	 */
	private final int mColumns;
	private final CommonImageLoader mImageLoader;

	public UserServiceAdapter(Context context, ArrayList<MenuItem> items, int columns) {
		mItems = items == null ? new ArrayList<MenuItem>() : new ArrayList<MenuItem>(items);
		mColumns = columns;
		mImageLoader = new CommonImageLoader(context);
		mImageLoader.setDefaultFailImage(R.drawable.simico_default_service);
	}

	public void setData(ArrayList<MenuItem> items) {
		replace(items);
	}

	public void add(ArrayList<MenuItem> items) {
		replace(items);
	}

	public void set(ArrayList<MenuItem> items) {
		replace(items);
	}

	private void replace(ArrayList<MenuItem> items) {
		mItems = items == null ? new ArrayList<MenuItem>() : new ArrayList<MenuItem>(items);
		notifyDataSetChanged();
	}

	public List<MenuItem> getItems() {
		// Returns the adapter's own list, so changes made through it show only after
		// notifyDataSetChanged.
		return mItems;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids move with items after reordering or deletion.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.simico_list_cell_service, null);
		}
		final ImageView icon = (ImageView) convertView.findViewById(R.id.iv_icon);
		ImageView close = (ImageView) convertView.findViewById(R.id.iv_cloer);
		TextView name = (TextView) convertView.findViewById(R.id.tv_name);

		// Total rows and this cell's row, both from ServiceCustomAdapter.rowsOf. For this cell it
		// is given position + 1, the number of cells up to and including it.
		int lines = ServiceCustomAdapter.rowsOf(getCount(), mColumns);
		int currentLine = ServiceCustomAdapter.rowsOf(position + 1, mColumns);
		convertView.findViewById(R.id.top_split).setVisibility(
				currentLine == 1 || currentLine != lines ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.left_split).setVisibility(
				position % mColumns == 0 ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.right_split).setVisibility(View.VISIBLE);
		convertView.findViewById(R.id.bottom_split).setVisibility(
				currentLine + 1 >= lines ? View.VISIBLE : View.GONE);

		MenuItem menu = mItems.get(position);
		name.setText(menu.getMenuName());
		// An empty icon URL, or the literal text "null", falls back to the default service image.
		if (TextUtils.isEmpty(menu.getMenuIcon2nd()) || "null".equals(menu.getMenuIcon2nd())) {
			icon.setImageResource(R.drawable.simico_default_service);
		} else {
			mImageLoader.loadUrl(icon, menu.getMenuIcon2nd());
		}

		// System default services cannot be removed. The listener is cleared because a reused view
		// may still carry one from a removable item.
		if (menu.getIsSystemDefault() == 1) {
			close.setVisibility(View.GONE);
			close.setOnClickListener(null);
		} else {
			close.setVisibility(View.VISIBLE);
			close.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The position is the one captured when this cell was bound. Outside a
					// DynamicGridView the button does nothing.
					if (parent instanceof DynamicGridView) {
						((DynamicGridView) parent).performDelete(v, position, icon);
					}
				}
			});
		}
		return convertView;
	}
}
