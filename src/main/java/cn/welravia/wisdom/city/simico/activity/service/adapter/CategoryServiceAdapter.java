/*
 * Renders a list of categories. Each row shows a category name above a five-column grid of that
 * category's services, and the grid gets a fresh inner adapter on every bind. The delegate passed
 * in also serves as the Context for image loading. It receives taps through a weak reference, so
 * taps are dropped once it is collected. Each grid cell works out its own divider lines from its
 * row and column. A row may end with a tile that asks the delegate for more services of that
 * category.
 */
package cn.welravia.wisdom.city.simico.activity.service.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.wisdom.city.simico.api.model.Category;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.city.simico.image.CommonImageLoader;
import cn.welravia.wisdom.city.simico.kit.adapter.ListBaseAdapter;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.tools.AppHelper;

import com.qh.aixining.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CategoryServiceAdapter extends ListBaseAdapter {
	
	public static final String TAG = CategoryServiceAdapter.class
			.getSimpleName();
	
	// 回调接口设置
	public interface ServiceActionDelegate {
		void onMoreServiceClick(MenuItem ctg);
		void onServiceClick(MenuItem service);
	}
	
	/** 获取图像的对象 */
	private CommonImageLoader mImageLoader;
	
	// 初始化代理对象
	private WeakReference<ServiceActionDelegate> mDelegate;
	private Context mContext;
	
	/**
	 * 该构造方法创建一个CategoryServiceAdapter实力
	 */
	public CategoryServiceAdapter(ServiceActionDelegate delegate) {
		// The delegate must also be a Context; any other implementation fails this cast with a
		// ClassCastException.
		mContext = (Context) delegate;
		mDelegate = new WeakReference<ServiceActionDelegate>(delegate);
		// Field initializers run before the constructor body, so the screenHeight = 0 declared
		// lower in the class does not overwrite this value.
		screenHeight = AppHelper.getScreenHeight(Application.context().getApplicationContext());
	}
	
	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		// 设置缓存
		if (convertView == null || convertView.getTag() == null) {
			// 获取到listView布局的显示文件
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.simico_list_cell_category_service, null);
		}
		
		GridView gvService = (GridView) convertView.findViewById(R.id.gv_service);
		
		// Each _data entry must be a Category; its menu gives the row title and its service list
		// feeds the grid.
		final Category ctg = (Category) _data.get(position);
		
		TextView name = (TextView) convertView.findViewById(R.id.tv_ctg_name);
		TextView cust = (TextView) convertView.findViewById(R.id.tv_ctg_enname);
		cust.setVisibility(View.GONE);
		
		name.setText(ctg.getMenu().getMenuName());
		
		// A fresh grid adapter is built on every bind. Category rows get the trailing "更多" tile;
		// the recent-use row does not.
		final ServiceAdatper adapter = new ServiceAdatper(ctg.getMenu(), ctg.getServices(), ctg.isShowMore());
		gvService.setAdapter(adapter);
		
		return convertView;
	}
	
	class ServiceAdatper extends BaseAdapter{
		private List<MenuItem> data = new ArrayList<MenuItem>();
		private boolean showMore = true;
		private MenuItem mParent;
		
		/**
		 * Each construction replaces the outer adapter's shared mImageLoader, so every grid on
		 * screen uses the loader created last.
		 */
		public ServiceAdatper(MenuItem parent, List<MenuItem> data, boolean showMore) {
			this.data = data;
			this.showMore = showMore;
			this.mParent = parent;
			
			// 设置加载图片
			mImageLoader = new CommonImageLoader(mContext);
		}

		@Override
		public int getCount() {
			// The extra slot is the trailing more tile, which has no backing item: 8 services with
			// showMore give 9 cells.
			return showMore ? data.size() + 1 : data.size();
		}

		@Override
		public MenuItem getItem(int position) {
			// Valid only for positions below data.size(); the more tile's position has no entry in
			// data.
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh = null;
			if (convertView != null && convertView.getTag() != null) {
				// 获取ViewHolder
				vh = (ViewHolder) convertView.getTag();
			} else {
				// 获取到listView布局的显示文件
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.simico_list_cell_service, null);
				
				vh = new ViewHolder();
				vh.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
				vh.name = (TextView) convertView.findViewById(R.id.tv_name);
				
				vh.top = convertView.findViewById(R.id.top_split);
				vh.left = convertView.findViewById(R.id.left_split);
				vh.right = convertView.findViewById(R.id.right_split);
				vh.bottom = convertView.findViewById(R.id.bottom_split);
				
				convertView.setTag(vh);
			}
			
			final int count = getCount();
			// rowsOf gives the 1-based row of a position: with 12 cells lines is 3, and position 7
			// has currentLine rowsOf(8, 5) = 2.
			final int lines = rowsOf(count, 5);
			// The top line is hidden only on the last row of a grid with more than one row; that
			// row uses the bottom line of the row above.
			final int currentLine = rowsOf(position + 1, 5);
			
			// 回去上右下左四根线条隐藏显示
			vh.top.setVisibility(((currentLine != 1 && currentLine == lines) ? View.GONE : View.VISIBLE));
			// Only the first column draws a left line, and every cell draws its right one, so
			// neighbouring cells share one separator.
			vh.left.setVisibility((position % 5 == 0) ? View.VISIBLE : View.GONE);
			vh.right.setVisibility(View.VISIBLE);
			// Bottom lines show only on the last two rows. With lines = 3, row 1 hides its bottom
			// and row 3 hides its top, so each boundary is drawn once.
			vh.bottom.setVisibility(((currentLine + 1 >= lines) ? View.VISIBLE : View.GONE));
			// The size is screenHeight * 3 / 160 pixels in integer math; for example, 1920 gives
			// 36 px.
			vh.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight*3/160);

			
			final MenuItem menu;
			
			// With showMore the last position is the more tile; menu stays null, and the click
			// handler uses that null to pick onMoreServiceClick.
			if (showMore && position == count - 1) {
				// 显示最后一项更多服务
				vh.icon.setImageResource(R.drawable.simico_service_more);
				vh.name.setText("更多");
				menu = null;
			}else {
				menu = data.get(position);
				vh.name.setText(menu.getMenuName());
				// An icon value that is null, empty or the literal text null falls back to the
				// bundled default image.
				if (menu.getMenuIcon2nd()  ==  null ||  "".equals(menu.getMenuIcon2nd()) || "null".equals(menu.getMenuIcon2nd())) {
					vh.icon.setImageResource(R.drawable.simico_default_service);
				} else {
					mImageLoader.loadUrl(vh.icon, menu.getMenuIcon2nd());
				}
			}
			
			final MenuItem mi = menu;
			
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The more tile reports the parent category's menu rather than a service.
					if (mDelegate.get() != null) {
						if (mi == null) {
							mDelegate.get().onMoreServiceClick(mParent);
						}else {
							mDelegate.get().onServiceClick(mi);
						}
					}
				}
			});
			
			return convertView;
		}
		
	}
	
	/**
	 * Rounds size / columns up: 7 over 5 gives 2, 10 over 5 gives 2, and a size or column count
	 * below 1 gives 0.
	 */
	public static int rowsOf(int size, int columns) {
		int rows = 0;
		if (size >= 1 && columns >= 1) {
			boolean isDivisible = (size % columns == 0);
			rows = isDivisible ? (size / columns) : (size / columns + 1);
		}
		return rows;
	}
	
	static class ViewHolder {
		ImageView icon;
		TextView name;
		View top, left, right, bottom;
	}
	
	/** 对屏幕的高度进行赋值 */
	private int screenHeight = 0;

	public interface Delegate {

		void onServiceClick(MenuItem menu);

	}


}
