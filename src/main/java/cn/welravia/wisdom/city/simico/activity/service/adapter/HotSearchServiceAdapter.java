/*
 * Binds searched services into list rows with an icon, name, description, an optional add count
 * parsed from the item's map text, and an add or remove button. Each bind recomputes an item's
 * subscribed flag from the menu ids given to setSubscribes and writes that flag back onto the
 * item. Taps go straight to the delegate, which must call setSubscribes again for a button to
 * change.
 */
package cn.welravia.wisdom.city.simico.activity.service.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.city.simico.image.CommonImageLoader;
import cn.welravia.wisdom.city.simico.kit.adapter.ListBaseAdapter;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;

import com.qh.aixining.R;

import java.util.HashSet;
import java.util.Set;

public class HotSearchServiceAdapter extends ListBaseAdapter {
	
	public interface ServiceDelegate {
		void onServiceClick(MenuItem menu);
		
		void onServiceAddOrRemove(ImageView view, MenuItem menu, boolean add);
	}
	private ServiceDelegate mDelegate;
	
	private Set<String> subscribes = new HashSet<String>();
	
	/** 获取图像的对象 */
	private CommonImageLoader mImageLoader;

	public HotSearchServiceAdapter(ServiceDelegate delegate) {
	    mDelegate = delegate;
	    
	    // 设置下载图片
	    mImageLoader = new CommonImageLoader(Application.context().getApplicationContext());
	}
	
	/**
	 * The set must not be null, since every bind calls contains on it; the list redraws at once.
	 */
	public void setSubscribes(Set<String> subscribes) {
		this.subscribes = subscribes;
		notifyDataSetChanged();
	}
	
	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		// 设置缓存
		ViewHolder vh = null;
		// A row is reused only when convertView is non-null, and its tag is then taken to be the
		// ViewHolder set below.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.simico_list_cell_service_hot_search, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}else {
			// 获取ViewHolder
			vh = (ViewHolder) convertView.getTag();
		}
		
		
		final MenuItem item = (MenuItem) _data.get(position);
		
		if (!TextUtils.isEmpty(item.getIcon())) {
			// 加入到ImageView的tag防止加载混乱
			vh.icon.setTag(item.getIcon());
		    // 设置图片
			mImageLoader.loadUrl(vh.icon, item.getIcon());
		} else {
			// A recycled row must not keep the previous item's icon.
			vh.icon.setImageResource(R.drawable.simico_default_service);
		}
		vh.name.setText(item.getMenuName());
		vh.desc.setText(item.getMenudesc());
		if (!TextUtils.isEmpty(item.getMap())) {
			String map = item.getMap();
			// The count is the text after the first account: marker, up to the next marker or the
			// end, with 添加 and 已 removed. For example, account:12已添加 becomes 12, shown in red
			// before a grey 已添加 label.
			int popS = map.indexOf("account:");
			if (popS > -1) {
				// Starting the search at popS + 1 skips the marker just found.
				int popE = map.indexOf("account:", popS +1);
				String num =  (popE == -1 ? map.substring(popS + "account:".length()) : map.substring(popS + "account:".length(), popE))
				.replace("添加", "").replace("已", "");
				String val = "<font color='#ff324a'>" +num + "</font><font color='#6d6d6d'>已添加</font>";
				vh.account.setText(Html.fromHtml(val));
				vh.account.setVisibility(View.VISIBLE);
			}else {
				vh.account.setVisibility(View.GONE);
			}
		} else {
			vh.account.setVisibility(View.GONE);
		}
		
		// Rewriting the flag on every bind keeps a recycled row and the item in step with the
		// latest subscribe set.
		if (subscribes.contains(item.getMenuId())) {
			item.setSubsribe(true);
		}else {
			item.setSubsribe(false);
		}
		
		vh.opt.setBackgroundResource((item.isSubsribe() ? R.drawable.simico_btn_remove_service_selector : R.drawable.simico_btn_add_service_selector));
		
		if (!TextUtils.isEmpty(item.getMap())) {
			String map = item.getMap();
			int popS = map.indexOf("account:");
			if (popS > -1) {
				int popE = map.indexOf("account:", popS +1);
				String num =  (popE == -1 ? map.substring(popS + "account:".length()) : map.substring(popS + "account:".length(), popE))
				.replace("添加", "").replace("已", "");
				String val = "<font color='#ff324a'>" +num + "</font><font color='#6d6d6d'>已添加</font>";
				vh.account.setText(Html.fromHtml(val));
				vh.account.setVisibility(View.VISIBLE);
			}else {
				vh.account.setVisibility(View.GONE);
			}
		} else {
			vh.account.setVisibility(View.GONE);
		}
		
		
		final ImageView icon = vh.icon;
		vh.opt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mDelegate != null) {
					// add is true when the item is not yet subscribed; the flag read here is the
					// one set at the last bind.
					mDelegate.onServiceAddOrRemove(icon, item, (!item.isSubsribe()));
				}
			}
		});
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mDelegate != null) {
					mDelegate.onServiceClick(item);
				}
			}
		});
		
		return convertView;
	}
	
	/**
	 * Looks up the row's views once, so a reused row skips the findViewById calls.
	 */
	static class ViewHolder {
		ImageView icon;
		TextView name;
		TextView desc;
		TextView account;
		ImageButton opt;
		
		public ViewHolder(View v) {
			icon = (ImageView) v.findViewById(R.id.iv_icon);
			name = (TextView) v.findViewById(R.id.tv_name);
			desc = (TextView) v.findViewById(R.id.tv_desc);
			account = (TextView) v.findViewById(R.id.tv_account);
			opt = (ImageButton) v.findViewById(R.id.ib_add);
		}
	}

}
