/*
 * Browser screen that only supplies the layout, the URL and the page title to BrowserActivity's
 * hooks, taking the URL and the title from intent extras.
 */
package cn.welravia.external.news.city;

import com.qh.aixining.R;

import cn.welravia.wisdom.city.web.BrowserActivity;

/**
 * 推送/组件新闻详情：打开 extra "NOTIFICATION_URL"，标题取 extra "k_news_title"。
 */
public class NewsPushActivity extends BrowserActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.news_push;
	}

	@Override
	protected String getUrl() {
		return getIntent().getStringExtra("NOTIFICATION_URL");
	}

	@Override
	protected String getPageTitle() {
		String title = getIntent().getStringExtra("k_news_title");
		// A missing title extra gives an empty title rather than null.
		return title == null ? "" : title;
	}
}
