/*
 * Backs a five-column grid of service menus for customizing the service list: setData replaces the
 * items, actionItem toggles one item in or out, and getView draws each cell with separators placed
 * by its row and column. A cell click does not change the data itself; it asks the ServiceDelegate
 * to add or remove that menu, passing the inverse of its subscribed flag.
 */
package cn.welravia.wisdom.city.simico.activity.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.city.simico.image.CommonImageLoader;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.tools.AppHelper;

import com.qh.aixining.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceCustomAdapter extends BaseAdapter {

	private Context ctx;
	private List<MenuItem> data = new ArrayList<MenuItem>();
	private ServiceDelegate mServiceDelegate;
	private CommonImageLoader mImageLoader;
	/**
	 * Screen height in pixels, read once and used to scale the cell text.
	 */
	private int screenHeight = 0;

	public ServiceCustomAdapter(Context ctx,ServiceDelegate mServiceDelegate) {
		super();
		this.ctx = ctx;
		this.mServiceDelegate = mServiceDelegate;
		this.mImageLoader = new CommonImageLoader(ctx);
		
		screenHeight = AppHelper.getScreenHeight(Application.context().getApplicationContext());
	}

	public void setData(List<MenuItem> list) {
		// Clears and then copies, so later changes to the caller's list do not reach the adapter;
		// a null list throws in addAll.
		if (this.data != null && !this.data.isEmpty()) {
			this.data.clear();
		}
		this.data.addAll(list);
		this.notifyDataSetChanged();
	}
	public void actionItem(MenuItem item) {
		// Membership uses MenuItem.equals, so passing an equal but different instance removes the
		// stored one.
		if(this.data.contains(item)){
			this.data.remove(item);
		}else{
			this.data.add(item);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public MenuItem getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// A recycled cell reuses the holder stored in its tag; otherwise a new cell is inflated
		// and its holder attached.
		if (convertView != null && convertView.getTag() != null) {
			vh = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.simico_list_cell_service, null);
			vh = new ViewHolder();
			vh.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			vh.iv_cloer = (ImageView) convertView.findViewById(R.id.iv_cloer);
			vh.name = (TextView) convertView.findViewById(R.id.tv_name);
			vh.top = convertView.findViewById(R.id.top_split);
			vh.left = convertView.findViewById(R.id.left_split);
			vh.right = convertView.findViewById(R.id.right_split);
			vh.bottom = convertView.findViewById(R.id.bottom_split);
			convertView.setTag(vh);
		}

		final int count = getCount();
		final int columnnum = 5;
		// Rows are counted by ceiling division; with 12 items there are 3 rows, and position 10
		// falls in row 3.
		int lines = rowsOf(count, columnnum);

		int currentLine = rowsOf(position + 1, columnnum);

		vh.iv_cloer.setVisibility(View.GONE);

		// The top separator appears on every row except the last, and also on row 1 when there is
		// only one row.
		vh.top.setVisibility(
				currentLine == 1 || currentLine != lines ? View.VISIBLE
						: View.GONE);
		// Only cells in the first column draw a left separator.
		vh.left.setVisibility(position % columnnum == 0 ? View.VISIBLE
				: View.GONE);
		
		// 额外添加右边分割线
		vh.right.setVisibility(View.VISIBLE);

		// The bottom separator appears on the last two rows; with 3 rows, rows 2 and 3 get it.
		vh.bottom.setVisibility(currentLine + 1 >= lines ? View.VISIBLE
				: View.GONE);
		
		
		final MenuItem menu = data.get(position);
		vh.name.setText(menu.getMenuName());
		// Text size is 3/160 of the screen height in pixels; a 1920-pixel screen gives 36 px.
		vh.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight*3/160); // 字体大小
		// Both an empty icon URL and the literal text "null" fall back to the default icon.
		if (TextUtils.isEmpty(menu.getMenuIcon2nd()) || "null".equals(menu.getMenuIcon2nd())) {
			vh.icon.setImageResource(R.drawable.simico_default_service);
		} else {
			this.mImageLoader.loadUrl(vh.icon, menu.getMenuIcon2nd());
		}

		final ImageView icon = vh.icon;

		// The listener is set again on every bind, so a recycled cell reports the menu it
		// currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ServiceCustomAdapter.this.mServiceDelegate.onServiceAddOrRemove(icon, menu, !menu.isSubsribe());
			}
		});
		return convertView;
	}
	
	class ViewHolder {
		ImageView icon, iv_cloer;
		TextView name;
		View top, left, right, bottom;
	}

	/**
	 * Returns 0 when either argument is below 1; otherwise rounds up, e.g. 10 items per 5 give 2
	 * rows and 11 give 3.
	 */
	public static int rowsOf(int count, int perRowNum) {
		if (count < 1 || perRowNum < 1) {
			return 0;
		} else {
			boolean dividable = (count % perRowNum == 0);
			return dividable ? (count / perRowNum) : (count / perRowNum + 1);
		}
	}
	
	/**
	 * Cell clicks in this adapter call only onServiceAddOrRemove.
	 */
	public static interface ServiceDelegate {
		public void onServiceClick(MenuItem service);
		public void onServiceAddOrRemove(ImageView icon, MenuItem service, boolean isAdd);
	}

}
