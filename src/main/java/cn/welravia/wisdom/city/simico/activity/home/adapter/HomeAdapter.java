/*
 * Flattens a list of NewsGroup into mRows, a mix of group and News objects, each time
 * notifyDataSetChanged runs, and builds every row view in code. Group rows appear only when
 * showSection is true, and a group's news are left out while its title is in mCollapsed. getCount,
 * getItemViewType and getView read mRows and mState together: an empty mRows with an EmptyView set
 * gives one row, otherwise mRows plus one loading footer when mState is 1. Collapse state is keyed
 * by title, so it survives setData and is shared by groups with equal titles.
 */
package cn.welravia.wisdom.city.simico.activity.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welravia.wisdom.city.simico.activity.home.view.PinnedHeaderListView;
import cn.welravia.wisdom.city.simico.api.model.News;
import cn.welravia.wisdom.city.simico.api.model.NewsGroup;
import cn.welravia.wisdom.city.simico.image.CommonImageLoader;
import cn.welravia.wisdom.city.simico.ui.grid.EmptyView;

import com.qh.aixining.R;

import java.util.ArrayList;

/**
 * 资讯列表：按分组（NewsGroup）排列。showSection 为 true 时每组前有一行组标题（吸顶显示），
 * 点组标题收起/展开该组并回调 onSectionStatusChanged(是否展开)；点资讯回调 onNewsItemClick。
 * 没有数据时整表只有一行 EmptyView（setEmptyView 给出时）。状态同 ListBaseAdapter：1 表示还有下一页，
 * 列表末尾多一行"加载中..."。
 */
public class HomeAdapter extends BaseAdapter implements
		PinnedHeaderListView.PinnedSectionAdapter {

	/**
	 * Receives taps: a section toggle passes the new expanded state, a news row passes its News.
	 */
	public interface NewsDelegate {
		void onSectionStatusChanged(boolean status);

		void onNewsItemClick(News news);
	}

	/**
	 * View type ids; getViewTypeCount returns 3 to cover all of them.
	 */
	private static final int TYPE_SECTION = 0;
	private static final int TYPE_NEWS = 1;
	private static final int TYPE_FOOTER = 2;

	private final NewsDelegate mDelegate;
	private final boolean mShowSection;
	private ArrayList<NewsGroup> mData = new ArrayList<NewsGroup>();
	/** 被收起的组（按组标题） */
	private final ArrayList<String> mCollapsed = new ArrayList<String>();
	/** 每一行对应的分组或资讯 */
	private final ArrayList<Object> mRows = new ArrayList<Object>();
	/**
	 * Only index 1 is read, as the thumbnail side in pixels.
	 */
	private int[] mImgHeights = new int[0];
	private EmptyView mEmptyView;
	/**
	 * Paging state; only the value 1 has meaning here, where it adds the footer row.
	 */
	private int mState;
	/**
	 * Created lazily on the first news row with an image, using the Context that getView supplies.
	 */
	private CommonImageLoader mImageLoader;

	public HomeAdapter(NewsDelegate delegate, boolean showSection) {
		mDelegate = delegate;
		mShowSection = showSection;
	}

	/** 图片尺寸表，第 1 项为资讯缩略图边长（像素）。 */
	public void setImgHeights(int[] heights) {
		// A null table becomes empty, so the length check in getNewsView falls back to 64dp.
		mImgHeights = heights == null ? new int[0] : heights;
	}

	public void setEmptyView(EmptyView emptyView) {
		mEmptyView = emptyView;
		// AbsListView params are needed because the EmptyView is returned as a list row.
		mEmptyView.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setState(int state) {
		mState = state;
	}

	public int getState() {
		return mState;
	}

	public ArrayList<NewsGroup> getData() {
		return mData;
	}

	public void setData(ArrayList<NewsGroup> data) {
		// The list is kept by reference; later changes to it show only after notifyDataSetChanged
		// rebuilds mRows.
		mData = data == null ? new ArrayList<NewsGroup>() : data;
		notifyDataSetChanged();
	}

	public void clear() {
		// mCollapsed is left as it is, so collapsed titles stay collapsed when they come back.
		mData = new ArrayList<NewsGroup>();
		notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		// Rows are rebuilt before the list is told, so counts and types match the new data.
		// Example: groups A (2 news) and B (1 news) with B collapsed and sections shown give rows
		// [A, a1, a2, B].
		mRows.clear();
		for (NewsGroup group : mData) {
			if (mShowSection) {
				mRows.add(group);
			}
			// Without sections, collapse state is ignored and every news item is listed.
			if (!mShowSection || !mCollapsed.contains(group.getTitle())) {
				mRows.addAll(group.getNews());
			}
		}
		super.notifyDataSetChanged();
	}

	private boolean showEmptyView() {
		return mRows.isEmpty() && mEmptyView != null;
	}

	private boolean hasFooter() {
		// The footer needs at least one row above it, so an empty list in state 1 shows only the
		// empty view or nothing.
		return mState == 1 && !mRows.isEmpty();
	}

	@Override
	public int getCount() {
		// The empty view wins over the footer and gives exactly one row.
		if (showEmptyView()) {
			return 1;
		}
		return mRows.size() + (hasFooter() ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		// Footer and empty-view positions have no backing item, so they return null.
		return position < mRows.size() ? mRows.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		if (showEmptyView()) {
			// IGNORE_ITEM_VIEW_TYPE keeps the empty view out of recycling, so it is never handed
			// back as a convertView for other rows.
			return IGNORE_ITEM_VIEW_TYPE;
		}
		// Positions past the data can only be the footer.
		if (position >= mRows.size()) {
			return TYPE_FOOTER;
		}
		return mRows.get(position) instanceof NewsGroup ? TYPE_SECTION : TYPE_NEWS;
	}

	@Override
	public boolean isSectionHeader(int position) {
		// Lets the pinned-header list find section rows; false for the empty view and the footer.
		return !showEmptyView() && position < mRows.size()
				&& mRows.get(position) instanceof NewsGroup;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (showEmptyView()) {
			return mEmptyView;
		}
		Context context = parent.getContext();
		int type = getItemViewType(position);
		if (type == TYPE_FOOTER) {
			// Only a TextView convertView is reused; recycling by view type keeps footer and
			// section views apart.
			TextView footer = convertView instanceof TextView ? (TextView) convertView
					: newText(context, 14, Color.GRAY);
			footer.setGravity(Gravity.CENTER);
			footer.setText("加载中...");
			return footer;
		}
		if (type == TYPE_SECTION) {
			return getSectionView((NewsGroup) mRows.get(position), convertView, context);
		}
		return getNewsView((News) mRows.get(position), convertView, context);
	}

	private View getSectionView(final NewsGroup group, View convertView, Context context) {
		TextView title = convertView instanceof TextView ? (TextView) convertView
				: newText(context, 14, Color.DKGRAY);
		// Styling is applied on every bind, whether the view is new or recycled.
		title.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
		boolean expanded = !mCollapsed.contains(group.getTitle());
		title.setText(group.getTitle() + (expanded ? "  ▾" : "  ▸"));
		// A new listener on each bind captures this row's group, replacing the one left by
		// recycling.
		title.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// remove returns true when the group was collapsed, meaning it is now expanded;
				// otherwise the title is added and the group becomes collapsed. Example: a first
				// tap collapses a group (remove false, then add), a second tap expands it (remove
				// true).
				boolean nowExpanded = mCollapsed.remove(group.getTitle());
				if (!nowExpanded) {
					mCollapsed.add(group.getTitle());
				}
				// Rows are rebuilt before the delegate is told, so it sees the new row layout.
				notifyDataSetChanged();
				mDelegate.onSectionStatusChanged(nowExpanded);
			}
		});
		return title;
	}

	private View getNewsView(final News news, View convertView, Context context) {
		NewsHolder vh;
		// Only a view tagged with a NewsHolder is reused; anything else gets a fresh row.
		if (convertView != null && convertView.getTag() instanceof NewsHolder) {
			vh = (NewsHolder) convertView.getTag();
		} else {
			vh = new NewsHolder();
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			int pad = dp(context, 10);
			row.setPadding(pad, pad, pad, pad);
			vh.image = new ImageView(context);
			vh.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Thumbnail side is mImgHeights[1] when present and positive, else 64dp, e.g. 192 px
			// at density 3.
			int size = mImgHeights.length > 1 && mImgHeights[1] > 0 ? mImgHeights[1] : dp(context, 64);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.rightMargin = pad;
			row.addView(vh.image, lp);
			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(LinearLayout.VERTICAL);
			vh.title = newText(context, 16, Color.BLACK);
			vh.title.setTypeface(Typeface.DEFAULT_BOLD);
			vh.summary = newText(context, 13, Color.DKGRAY);
			vh.summary.setMaxLines(2);
			vh.summary.setEllipsize(TextUtils.TruncateAt.END);
			vh.source = newText(context, 12, Color.GRAY);
			texts.addView(vh.title);
			texts.addView(vh.summary);
			texts.addView(vh.source);
			row.addView(texts, new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
			// The tag links the holder so the reuse check above finds it.
			row.setTag(vh);
			convertView = row;
		}
		vh.title.setText(news.getTitle());
		vh.summary.setText(news.getSummary());
		vh.source.setText(news.getSource() + "  " + news.getPubTime());
		// Hidden rather than cleared, so the text column takes the full width when there is no
		// image.
		if (TextUtils.isEmpty(news.getImgUrl())) {
			vh.image.setVisibility(View.GONE);
		} else {
			vh.image.setVisibility(View.VISIBLE);
			// The loader is built once with a fallback image and reused for every later row.
			if (mImageLoader == null) {
				mImageLoader = new CommonImageLoader(context);
				mImageLoader.setDefaultFailImage(R.drawable.simico_default_service);
			}
			mImageLoader.loadUrl(vh.image, news.getImgUrl());
		}
		// Replaced on each bind so a recycled row opens the news it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mDelegate.onNewsItemClick(news);
			}
		});
		return convertView;
	}

	private static TextView newText(Context context, int sp, int color) {
		TextView tv = new TextView(context);
		tv.setTextSize(sp);
		tv.setTextColor(color);
		int pad = dp(context, 6);
		// Vertical padding is half the horizontal by integer division, e.g. 9 px at density 1.5
		// gives 4 px top and bottom.
		tv.setPadding(pad, pad / 2, pad, pad / 2);
		return tv;
	}

	private static int dp(Context context, int dp) {
		// Truncates toward zero; e.g. 10dp at density 1.5 gives 15 px, 6dp at density 0.75 gives
		// 4.
		return (int) (dp * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Holds a news row's child views so a rebind sets them directly instead of searching the view
	 * tree.
	 */
	static class NewsHolder {
		ImageView image;
		TextView title;
		TextView summary;
		TextView source;
	}
}
