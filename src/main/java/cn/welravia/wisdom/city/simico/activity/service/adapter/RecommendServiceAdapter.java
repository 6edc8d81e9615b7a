/*
 * Binds recommended services into list rows using the hot search row layout: icon, name,
 * description, an optional add count and an add or remove button. Each bind takes the item's
 * subscribed flag from the id set given to setSubscribes and passes taps to the delegate.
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

public class RecommendServiceAdapter extends ListBaseAdapter {
	
	public interface ServiceDelegate {
		void onServiceClick(MenuItem menu);
		
		void onServiceAddOrRemove(ImageView view, MenuItem menu, boolean add);
	}
	private ServiceDelegate mDelegate;
	private Set<String> subscribes = new HashSet<String>();
	
	/** 获取图像的对象 */
	private CommonImageLoader mImageLoader;

	public RecommendServiceAdapter(ServiceDelegate delegate) {
	    mDelegate = delegate;
	    
	    mImageLoader = new CommonImageLoader(Application.context().getApplicationContext());
	}
	
	/**
	 * The set must not be null, since every bind calls contains on it; the list redraws at once so
	 * the buttons match the new set.
	 */
	public void setSubscribes(Set<String> subscribes) {
		this.subscribes = subscribes;
		notifyDataSetChanged();
	}

	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		// 设置缓存
		ViewHolder vh = null;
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
			mImageLoader.loadUrl(vh.icon, item.getIcon());
			vh.icon.setTag(item.getIcon());
		} else {
			// A recycled row must not keep the previous item's icon.
			vh.icon.setImageResource(R.drawable.simico_default_service);
		}
		vh.name.setText(item.getMenuName());
		vh.desc.setText(item.getMenudesc());
		
		if (!TextUtils.isEmpty(item.getMap())) {
			String map = item.getMap();
			// A map such as account:5已添加 yields 5: the text after the first marker, up to any
			// second marker, with 添加 and 已 removed. It is shown in red before a grey 已添加 label;
			// with no marker the label is hidden.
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

		// The flag is written back onto the MenuItem itself, so it holds whatever the set said at
		// the latest bind.
		item.setSubsribe(subscribes.contains(item.getMenuId()));
		
		vh.opt.setBackgroundResource((item.isSubsribe() ? R.drawable.simico_btn_remove_service_selector : R.drawable.simico_btn_add_service_selector));
		
		final ImageView icon = vh.icon;
		vh.opt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mDelegate != null) {
					// Asks for an add when the item is unsubscribed and for a removal otherwise;
					// the button only changes after the delegate supplies a new set.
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
	 * Holds the row's views so a reused row skips the lookups.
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
