/*
 * A grid view that, when its layout height is WRAP_CONTENT, swaps the height spec for a large
 * AT_MOST limit so it can measure to the full height of its rows.
 */
package com.welrivio.sdk.activity;

import android.content.Context;
import android.widget.GridView;

final class ClassificationGridView extends GridView {

	final ClassificationEntryActivity activity;

	public ClassificationGridView(ClassificationEntryActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(
					536870911, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
