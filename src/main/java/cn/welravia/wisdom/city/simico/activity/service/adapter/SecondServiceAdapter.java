/*
 * Lists second-level menus as rows. Each row shows its name above a four-column grid of
 * third-level menus, fetched from MenuMgr by the row's menu id on every bind. The delegate must
 * also be a Context: it feeds the image loader and receives service taps through a weak reference,
 * so taps stop once it is collected. Cells draw top, right and bottom divider lines from their row
 * and column. Relative icon paths are turned into full URLs on the image root.
 */
package cn.welravia.wisdom.city.simico.activity.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.simico.image.CommonImageLoader;
import cn.welravia.wisdom.city.simico.kit.adapter.ListBaseAdapter;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.tools.StringUtil;

import com.qh.aixining.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SecondServiceAdapter extends ListBaseAdapter {
	
	public interface ServiceActionDelegate {
		
		void onServiceClick(MenuItem service);
	}
	
	/** 获取图像的对象 */
	private CommonImageLoader mImageLoader;
	
	// 初始化代理对象
	private WeakReference<ServiceActionDelegate> mDelegate;
	private Context mContext;
	
	/**
	 * 该构造方法创建一个SecondServiceAdapter实力
	 */
	public SecondServiceAdapter(ServiceActionDelegate delegate) {
		// The cast fails with a ClassCastException unless the delegate is a Context.
		mContext = (Context) delegate;
		mDelegate = new WeakReference<ServiceActionDelegate>(delegate);
	}
	
	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		// 设置缓存
		if (convertView == null || convertView.getTag() == null) {
			// 获取到listView布局的显示文件
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.simico_list_cell_category_service, null);
		}
		
		final MenuItem menu = (MenuItem) _data.get(position);
		
		TextView name = (TextView) convertView.findViewById(R.id.tv_ctg_name);
		TextView cust = (TextView) convertView.findViewById(R.id.tv_ctg_enname);
		cust.setVisibility(View.GONE);
		
		name.setText(menu.getMenuName());
		
		GridView gvService = (GridView) convertView.findViewById(R.id.gv_service);
		// The third-level menus are looked up again on every bind of the row and wrapped in a new
		// grid adapter.
		final ServiceAdatper adapter = new ServiceAdatper(
				getThirdMenus(parent.getContext(), menu));
		gvService.setAdapter(adapter);
		
		return convertView;
	}
	
	private List<MenuItem> getThirdMenus(Context context, MenuItem ctg) {
		return MenuMgr.getInstance().getThirdMenu(context, ctg.getMenuId());
	}
	
	class ServiceAdatper extends BaseAdapter {
		private List<MenuItem> data = new ArrayList<MenuItem>();

		/**
		 * Each new grid adapter replaces the outer mImageLoader, so all grids use the one created
		 * last.
		 */
		public ServiceAdatper(List<MenuItem> data) {
			this.data = data;
			// 设置加载图片
			mImageLoader = new CommonImageLoader(mContext);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public MenuItem getItem(int position) {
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
				vh.right = convertView.findViewById(R.id.right_split);
				vh.bottom = convertView.findViewById(R.id.bottom_split);
				
				convertView.setTag(vh);
			}
			
			final int count = getCount();
			// With 10 cells lines is rowsOf(10, 4) = 3, and position 5 has currentLine rowsOf(6,
			// 4) = 2.
			final int lines = rowsOf(count, 4);
			final int currentLine = rowsOf(position + 1, 4);
			
			// 回去上右下三根线条隐藏显示
			vh.top.setVisibility(((currentLine != 1 && currentLine == lines) ? View.GONE : View.VISIBLE));
			// The last column drops its right line: position 3 gives 4 % 4 = 0 and hides it, while
			// position 4 gives 1 and shows it.
			vh.right.setVisibility(((position + 1) % 4 == 0 ? View.GONE : View.VISIBLE));
			// Bottom lines show only on the last two rows. With lines = 3, row 1 hides its bottom
			// and row 3 hides its top, so each boundary between rows is drawn once.
			vh.bottom.setVisibility(((currentLine + 1 < lines) ? View.GONE : View.VISIBLE));
			
			final MenuItem menu = data.get(position);
			vh.name.setText(menu.getMenuName());
			String iconUrl = menu.getIcon();
			if (!StringUtil.isEmpty(iconUrl)) {
				if (iconUrl.indexOf("http://") < 0 && iconUrl.indexOf("https://") < 0) {
					iconUrl = Config.GET_IMAGE_ROOT_URL() + iconUrl;
					menu.setIcon(iconUrl);
				}
				mImageLoader.loadUrl(vh.icon, iconUrl);
			} else {
				// A recycled cell must not keep the previous item's icon.
				vh.icon.setImageResource(R.drawable.simico_default_service);
			}
			
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// If the delegate has been collected, the tap is dropped.
					if (mDelegate.get() != null) {
						mDelegate.get().onServiceClick(menu);
					}
				}
			});
			
			return convertView;
		}
		
	}
	
	/**
	 * Rounds size / columns up: 9 over 4 gives 3, 8 over 4 gives 2, and a size or column count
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
	
	/**
	 * Holds one grid cell's views; this layout has no left divider.
	 */
	static class ViewHolder {
		ImageView icon;
		TextView name;
		View top, right, bottom;
	}
}
