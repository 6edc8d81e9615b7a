/*
 * Builds a detail page in code from the News parcel in the intent and finishes at once when it is
 * missing. The collect button toggles favourite state through CollectionActivity's static helpers,
 * reading the stored state on each tap rather than caching it. updateCollectButton reads it again
 * to set the label. An optional full-text button opens the news url in BrowserActivity.
 */
package cn.welravia.wisdom.city.simico.activity.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.welravia.wisdom.city.simico.activity.collection.CollectionActivity;
import cn.welravia.wisdom.city.simico.api.model.News;
import cn.welravia.wisdom.city.simico.image.CommonImageLoader;
import cn.welravia.wisdom.city.web.BrowserActivity;

/**
 * 资讯详情：标题、来源与时间、图片、摘要，可收藏/取消收藏。
 * extras：news（News），showMore（为 true 且资讯有地址时显示"阅读全文"，在 BrowserActivity 打开）。
 */
public class NewsDetailActivity extends Activity {

	private News mNews;
	private Button mBtnCollect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the class loader so the News parcelable can be unmarshalled from the extras.
		getIntent().setExtrasClassLoader(News.class.getClassLoader());
		mNews = getIntent().getParcelableExtra("news");
		// Without a news item there is nothing to show; the return keeps the code below from using
		// a null mNews.
		if (mNews == null) {
			finish();
			return;
		}
		boolean showMore = getIntent().getBooleanExtra("showMore", false);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);

		LinearLayout titleBar = new LinearLayout(this);
		Button back = new Button(this);
		back.setText("返回");
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		titleBar.addView(back);
		mBtnCollect = new Button(this);
		mBtnCollect.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Writes the opposite of the current stored state, then relabels from the stored
				// state.
				CollectionActivity.setCollected(NewsDetailActivity.this, mNews,
						!CollectionActivity.isCollected(NewsDetailActivity.this, mNews));
				updateCollectButton();
			}
		});
		titleBar.addView(mBtnCollect);
		root.addView(titleBar);

		LinearLayout body = new LinearLayout(this);
		body.setOrientation(LinearLayout.VERTICAL);
		// 12dp converted to pixels with the display density, e.g. 36 px at density 3.
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		body.setPadding(pad, pad, pad, pad);
		body.addView(text(mNews.getTitle(), 20));
		body.addView(text(mNews.getSource() + "  " + mNews.getPubTime(), 12));
		// An image view is added only when there is an image url.
		if (!TextUtils.isEmpty(mNews.getImgUrl())) {
			ImageView image = new ImageView(this);
			image.setAdjustViewBounds(true);
			new CommonImageLoader(this).loadUrl(image, mNews.getImgUrl());
			body.addView(image, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		body.addView(text(mNews.getSummary(), 16));
		// The full-text button needs both the caller's showMore flag and a non-empty url.
		if (showMore && !TextUtils.isEmpty(mNews.getUrl())) {
			Button more = new Button(this);
			more.setText("阅读全文");
			more.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(NewsDetailActivity.this, BrowserActivity.class);
					intent.putExtra("url", mNews.getUrl());
					intent.putExtra("title", mNews.getTitle());
					startActivity(intent);
				}
			});
			body.addView(more);
		}
		ScrollView scroll = new ScrollView(this);
		scroll.addView(body);
		root.addView(scroll, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		setContentView(root);
		// Called once mBtnCollect exists, so the first label reflects the stored state.
		updateCollectButton();
	}

	/**
	 * Small factory for a TextView with its text size given in sp.
	 */
	private TextView text(String s, int sp) {
		TextView tv = new TextView(this);
		tv.setText(s);
		tv.setTextSize(sp);
		return tv;
	}

	private void updateCollectButton() {
		mBtnCollect.setText(CollectionActivity.isCollected(this, mNews) ? "取消收藏" : "收藏");
	}
}
