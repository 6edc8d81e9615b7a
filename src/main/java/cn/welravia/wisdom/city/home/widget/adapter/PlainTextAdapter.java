/*
 * Shows a list of plain-text entries, one row per entry, with the entry's title over a background
 * taken in turn from three drawables. Tapping a row reports the tap through CommonWidgetBo with
 * the menu id and widget type. It then opens either the in-app browser on the entry's link or the
 * native news screen on its detail URL, chosen by the entry's url type. The adapter keeps the list
 * reference passed to its constructor and reads it on every count, item and bind call.
 */
package cn.welravia.wisdom.city.home.widget.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welravia.external.news.city.NewsPushActivity;
import com.qh.aixining.R;
import cn.welravia.wisdom.city.home.widget.bo.CommonWidgetBo;
import cn.welravia.wisdom.city.home.widget.entity.PlainTextEntity;
import cn.welravia.wisdom.city.web.BrowserActivity;
import cn.welravia.wisdom.tools.StringUtil;

import java.util.List;

public class PlainTextAdapter extends BaseAdapter {
	private final LayoutInflater mInflater;
	private CommonWidgetBo commonWidgetBo;
	/**
	 * Fixed widget type sent with every tap report from this adapter.
	 */
	private String widgetType = "0";
	private Context mContext;
	private String menuId;
	
	/**
	 * Must be non-null: getCount, getItem and getView read it directly.
	 */
	private List<PlainTextEntity.PlainTextData> mPlainTextList;

	private int[] itemBackgrounds = { R.drawable.widget_selector_bg1,
			R.drawable.widget_selector_bg2, R.drawable.widget_selector_bg3 };

	public PlainTextAdapter(Context context, List<PlainTextEntity.PlainTextData> mList, String menuId) {
		this.mContext = context;
		this.menuId = menuId;
		this.mPlainTextList = mList;
		this.commonWidgetBo = new CommonWidgetBo(null,mContext);
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mPlainTextList.size();
	}

	@Override
	public Object getItem(int position) {
		return mPlainTextList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the row position, so it changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; inflating with attach false leaves adding the view to
		// the list itself.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.widget_plaintext_item,
					parent, false);
		}

		RelativeLayout layout = (RelativeLayout) convertView
				.findViewById(R.id.widget_plaintext_item_layout);
		TextView title = (TextView) convertView
				.findViewById(R.id.plaintext_title);

		final PlainTextEntity.PlainTextData data = mPlainTextList.get(position);

		title.setText(data.getTitle());
		// cycle through the available item backgrounds
		int colorPosition = position % itemBackgrounds.length;
		// Example: position 4 gives 4 % 3 = 1, the second drawable, so rows 0, 3 and 6 share the
		// first.
		layout.setBackgroundResource(itemBackgrounds[colorPosition]);

		
		// A fresh listener is set on every bind, so a recycled row always acts on the entry
		// captured for its current position.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The report is sent before the url type is checked, so it happens even when no
				// screen opens.
				commonWidgetBo.reportWidget(menuId, widgetType);
				String urlType = data.getUrlType();
				// An empty url type counts as wap. A value other than wap or native opens nothing,
				// and the match is case-sensitive.
				if (UrlType.WAP.getValue().equals(urlType) || StringUtil.isEmpty(urlType)) {
					Intent intent = new Intent(mContext, BrowserActivity.class);
					intent.putExtra("k_return_title",
							mContext.getString(R.string.home_name));
					intent.putExtra("url", data.getLink());
					intent.putExtra("title", data.getTitle());
					// NEW_TASK lets startActivity work when the stored context is not an Activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				} else if (UrlType.NATIVE.getValue().equals(urlType)) {
					Intent intent = new Intent(mContext, NewsPushActivity.class);
					intent.putExtra("k_return_title",
							mContext.getString(R.string.home_name));
					
					// The native screen gets the request detail URL, not the link the browser
					// uses.
					intent.putExtra("NOTIFICATION_URL",
							data.getRequestDetailUrl());
					
					intent.putExtra("k_news_title", data.getTitle());
					intent.putExtra("k_is_widget", true);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}

			}
		});

		return convertView;
	}

	/**
	 * Each constant overrides getValue with the lowercase string compared against an entry's url
	 * type.
	 */
	enum UrlType{
		WAP{
			String getValue(){
				return "wap";
			}
		},
		NATIVE{
			String getValue(){
				return "native";
			}
		};

		abstract String getValue();
	}
}
