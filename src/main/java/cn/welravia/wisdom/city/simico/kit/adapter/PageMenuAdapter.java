/*
 * Binds MenuItem rows to simico_list_cell_menu, showing each name and an icon. Icons load through
 * one CommonImageLoader that falls back to simico_default_service. A tap on a row is passed to the
 * MenuDelegate given at construction.
 */
package cn.welravia.wisdom.city.simico.kit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.simico.image.CommonImageLoader;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.tools.StringUtil;

import com.qh.aixining.R;

import java.util.ArrayList;

/**
 * 侧边栏应用列表：图标加名称，点一行交给 MenuDelegate.onMenuClick。
 */
public class PageMenuAdapter extends BaseAdapter {

	public interface MenuDelegate {
		void onMenuClick(MenuItem menu);
	}

	private MenuDelegate mDelegate;
	private ArrayList<MenuItem> mData = new ArrayList<MenuItem>();
	private CommonImageLoader mImageLoader;

	public PageMenuAdapter(MenuDelegate delegate) {
		mDelegate = delegate;
	}

	/** null 视为空列表。 */
	public void setData(ArrayList<MenuItem> data) {
		// The given list is kept, not copied, so later changes to it show after the next
		// notifyDataSetChanged.
		mData = data == null ? new ArrayList<MenuItem>() : data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public MenuItem getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Created on the first bind because it needs a Context, which only arrives with the
		// parent.
		if (mImageLoader == null) {
			mImageLoader = new CommonImageLoader(parent.getContext());
			mImageLoader.setDefaultFailImage(R.drawable.simico_default_service);
		}
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.simico_list_cell_menu, parent, false);
		}
		final MenuItem menu = mData.get(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(menu.getMenuName());
		String icon = menu.getIcon();
		// A relative icon path is prefixed with the image root, and the http prefix check also
		// accepts https. Empty icons pass through unchanged and end up showing the fallback image.
		if (!StringUtil.isEmpty(icon) && !icon.startsWith("http")) {
			icon = Config.GET_IMAGE_ROOT_URL() + icon;
		}
		mImageLoader.loadUrl((ImageView) convertView.findViewById(R.id.iv_icon), icon);
		// Set on every bind so that a recycled row reports the menu it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mDelegate.onMenuClick(menu);
			}
		});
		return convertView;
	}
}
