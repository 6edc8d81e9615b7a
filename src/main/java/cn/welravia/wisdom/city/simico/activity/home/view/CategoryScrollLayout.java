/*
 * Builds a horizontal, scrollable row of text labels from a copied category list and tracks the
 * selected label by index. setCategoryData rebuilds every label and keeps the current index if it
 * still fits. A tap only reports to the listener, comparing the tapped category with the one at
 * mCurPosition. The selection moves only when the owner calls setCurCategory, which recolors the
 * labels and scrolls the chosen one toward the centre.
 */
package cn.welravia.wisdom.city.simico.activity.home.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页顶部横向栏目条：每个栏目一个文字标签，当前栏目高亮并滚到可见处。
 * 点另一个栏目回调 onChanged(当前, 点中的)，再点当前栏目回调 onChanged(当前)。
 */
public class CategoryScrollLayout extends HorizontalScrollView {

	private static final int COLOR_NORMAL = Color.rgb(0x55, 0x55, 0x55);
	private static final int COLOR_SELECTED = Color.rgb(0xD0, 0x21, 0x21);

	private LinearLayout mContainer;
	/**
	 * Label i in mContainer always shows mCategories.get(i); highlight and onCategoryClick rely on
	 * that pairing.
	 */
	private List<Category> mCategories = new ArrayList<Category>();
	/**
	 * Stays within 0..size-1, and is 0 when the list is empty.
	 */
	private int mCurPosition = 0;
	private CategoryChangedListener mListener;

	public CategoryScrollLayout(Context context) {
		super(context);
		init(context);
	}

	public CategoryScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setHorizontalScrollBarEnabled(false);
		mContainer = new LinearLayout(context);
		mContainer.setOrientation(LinearLayout.HORIZONTAL);
		mContainer.setGravity(Gravity.CENTER_VERTICAL);
		addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setCategoryChangedListener(CategoryChangedListener listener) {
		mListener = listener;
	}

	public void setCategoryData(List<Category> categories) {
		// Copied so that later changes to the caller's list cannot shift labels away from their
		// categories.
		mCategories = categories == null ? new ArrayList<Category>()
				: new ArrayList<Category>(categories);
		mContainer.removeAllViews();
		// 12dp of horizontal padding per label, in pixels.
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < mCategories.size(); i++) {
			final Category ctg = mCategories.get(i);
			TextView tv = new TextView(getContext());
			tv.setText(ctg.name);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(pad, 0, pad, 0);
			tv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onCategoryClick(ctg);
				}
			});
			mContainer.addView(tv, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// A shorter list clamps the selection to the last label. For example, position 5 with 3
		// categories becomes 2, and an empty list gives 0.
		if (mCurPosition >= mCategories.size()) {
			mCurPosition = Math.max(0, mCategories.size() - 1);
		}
		highlight();
	}

	private void onCategoryClick(Category ctg) {
		// Without a listener, taps do nothing at all.
		if (mListener == null) {
			return;
		}
		// The bounds check covers an empty list, where there is no current category.
		Category current = mCurPosition < mCategories.size() ? mCategories.get(mCurPosition) : null;
		// Category.equals compares ids only, so a different object with the same id counts as a
		// repeat tap.
		if (ctg.equals(current)) {
			mListener.onChanged(current);
		} else {
			mListener.onChanged(current, ctg);
		}
	}

	/** 选中该栏目；不在栏目条里时选第一个。 */
	public void setCurCategory(Category ctg) {
		// indexOf also matches by id, so any Category with the right id selects that label.
		int index = mCategories.indexOf(ctg);
		mCurPosition = index < 0 ? 0 : index;
		highlight();
	}

	public int getCurPosition() {
		return mCurPosition;
	}

	/**
	 * Ids are returned in bar order, one per label.
	 */
	public int[] getCategoryIds() {
		int[] ids = new int[mCategories.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = mCategories.get(i).id;
		}
		return ids;
	}

	private void highlight() {
		for (int i = 0; i < mContainer.getChildCount(); i++) {
			((TextView) mContainer.getChildAt(i))
					.setTextColor(i == mCurPosition ? COLOR_SELECTED : COLOR_NORMAL);
		}
		// getChildAt returns null when there are no labels, so nothing is scrolled.
		final View selected = mContainer.getChildAt(mCurPosition);
		if (selected != null) {
			// Posted so that the scroll uses sizes from the next layout pass, since labels just
			// added have no width yet.
			post(new Runnable() {
				public void run() {
					// Centres the label: with left 400, label width 100 and bar width 360, the
					// target is 400 - 130 = 270. Math.max keeps labels near the start from asking
					// for a negative scroll.
					smoothScrollTo(Math.max(0, selected.getLeft()
							- (getWidth() - selected.getWidth()) / 2), 0);
				}
			});
		}
	}
}
