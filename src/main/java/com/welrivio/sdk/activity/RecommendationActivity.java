/*
 * Drives the store home page: four channel tabs, each backed by
 * RecommendationManager.instance(channel), plus a rotating image banner. Choosing a channel shows
 * its cached subject classes at once, or shows a loading spinner and asks the server through a
 * downloader for that channel. showSubject builds one row per class, numbers every icon and cover
 * in order, and queues a SubjectCoverLoader for each, starting only the first. The banner advances
 * every 5 seconds through a single handler runnable that is removed in onPause, posted again in
 * onResume, and posted again after each showing. onDestroy removes every downloader so that late
 * server results do not reach the closed activity.
 */
package com.welrivio.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.welrivio.sdk.data.ImageRecommendation;
import com.welrivio.sdk.data.ImageRecommendationManager;
import com.welrivio.sdk.data.RecommendationManager;
import com.welrivio.sdk.data.Subject;
import com.welrivio.sdk.data.SubjectClass;
import com.welrivio.sdk.interf.OnDownloader;
import com.welrivio.sdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书城首页：轮播图，以及综合、男生、女生、出版四个频道的专题分类。
 */
public class RecommendationActivity extends Activity implements View.OnClickListener {
	/** 四个频道页签的名字，序号即频道 */
	private static final String[] CHANNEL_TABS = { "tv_zonghe_text", "tv_boy_text", "tv_girl_text", "tv_chuban_text" };
	/** 分类、排行、搜索三个入口及其界面 */
	private static final String[][] ENTRIES = { { "radio_btn_class", "ClassificationEntryActivity" },
			{ "radio_btn_ranking", "RankingActivity" }, { "radio_btn_search", "SearchActivity" } };

	/**
	 * Looks up layouts, ids and drawables by name, since resources are not referenced through R.
	 */
	ResourceUtil res;
	final Handler handler = new Handler();
	GestureDetector gestureDetector;
	ViewFlipper viewFlipper;
	/**
	 * Stays null until the banner images arrive; onResume uses null to mean there is nothing to
	 * rotate yet.
	 */
	List imageRecommendationList;
	final Runnable autoShowImageRecommendationRunnable = new ImageRecommendationRunnable(this);
	/** 当前频道的 SubjectClass */
	List subjectList;
	/**
	 * Cleared before each server load of a channel, so that the loaded state goes with the channel
	 * just asked for.
	 */
	boolean subjectListLoaded;
	/**
	 * The four channel managers, held for the activity's lifetime; other code looks them up
	 * through currentManager and RecommendationManager.instance.
	 */
	final RecommendationManager manager = RecommendationManager.instance(0);
	final RecommendationManager managerBoy = RecommendationManager.instance(1);
	final RecommendationManager managerGirl = RecommendationManager.instance(2);
	final RecommendationManager managerPublish = RecommendationManager.instance(3);
	/** 排队逐个加载的图标和专题图（SubjectCoverLoader） */
	final List coverLoaderList = new ArrayList();
	/** 图片控件 → 它所显示的序号 */
	final Map imageViews = new HashMap();
	private ImageRecommendationManager imageRecommendationManager;
	/**
	 * The channel index from 0 to 3, used for the tab positions, the manager instance and the
	 * downloader array.
	 */
	private int channel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		res = new ResourceUtil(this);
		setContentView(res.getlayout("iqiyoo_recommendation"));
		viewFlipper = (ViewFlipper) findViewById(res.getid("viewflipper"));
		gestureDetector = new GestureDetector(this, new RecommendationGestureListener(this));
		viewFlipper.setOnTouchListener(new RecommendationTouchListener(this));
		for (int i = 0; i < CHANNEL_TABS.length; i++) {
			findViewById(res.getid(CHANNEL_TABS[i])).setOnClickListener(this);
		}
		for (int i = 0; i < ENTRIES.length; i++) {
			findViewById(res.getid(ENTRIES[i][0])).setOnClickListener(this);
		}
		// Opens on channel 0, the general channel.
		selectChannel(0);
	}

	@Override
	public void onClick(View v) {
		// Neither loop stops at its first match, so each click goes through both; a view matches
		// at most one id.
		for (int i = 0; i < CHANNEL_TABS.length; i++) {
			if (v.getId() == res.getid(CHANNEL_TABS[i])) {
				selectChannel(i);
			}
		}
		for (int i = 0; i < ENTRIES.length; i++) {
			if (v.getId() == res.getid(ENTRIES[i][0])) {
				// Each entry screen is opened by class name, with no extras.
				startActivity(new Intent().setClassName(this, "com.welrivio.sdk.activity." + ENTRIES[i][1]));
			}
		}
	}

	private RecommendationManager currentManager() {
		return RecommendationManager.instance(channel);
	}

	/** 切换频道：已取过的直接显示，否则向服务器要 */
	private void selectChannel(int c) {
		channel = c;
		for (int i = 0; i < CHANNEL_TABS.length; i++) {
			findViewById(res.getid(CHANNEL_TABS[i])).setSelected(i == c);
		}
		findViewById(res.getid("retry_layout")).setVisibility(View.GONE);
		RecommendationManager m = currentManager();
		// A channel that already has classes is not fetched again; the cached list is shown
		// through a posted SubjectLoadedRunnable.
		if (!m.getSubjectClassList().isEmpty()) {
			handler.post(new SubjectLoadedRunnable(this));
			return;
		}
		subjectListLoaded = false;
		// The still-empty list is shown so the previous channel's rows are cleared while loading.
		showSubject();
		showLoading();
		// Ordered by channel, so downloaders[c] is the callback for the manager of channel c.
		OnDownloader[] downloaders = { new RecommendationSubjectDownloader(this), new BoySubjectDownloader(this),
				new GirlSubjectDownloader(this), new PublishSubjectDownloader(this) };
		m.setOnDownloader(downloaders[c]);
		m.loadSubjectFromServer();
	}

	void showLoading() {
		findViewById(res.getid("ll_loading")).setVisibility(View.VISIBLE);
		((AnimationDrawable) findViewById(res.getid("iv_loading")).getBackground()).start();
	}

	void closeLoading() {
		((AnimationDrawable) findViewById(res.getid("iv_loading")).getBackground()).stop();
		findViewById(res.getid("ll_loading")).setVisibility(View.GONE);
	}

	/** 列出当前频道的专题分类；有图的专题显示成封面，图标和封面逐个加载 */
	void showSubject() {
		subjectList = currentManager().getSubjectClassList();
		LinearLayout subjects = (LinearLayout) findViewById(res.getid("subjects"));
		subjects.removeAllViews();
		coverLoaderList.clear();
		imageViews.clear();
		LayoutInflater inflater = getLayoutInflater();
		View.OnClickListener subjectClick = new RecommendationSubjectClickListener(this);
		View.OnClickListener classificationClick = new ClassificationClickListener(this);
		// Counts across icons and covers together, so every image view gets a distinct sequential
		// index that matches its loader's place in coverLoaderList.
		int index = 0;
		for (int i = 0; i < subjectList.size(); i++) {
			SubjectClass subjectClass = (SubjectClass) subjectList.get(i);
			View classView = inflater.inflate(res.getlayout("iqiyoo_subject_class_listitem"), subjects, false);
			((TextView) classView.findViewById(res.getid("name"))).setText(subjectClass.getName());
			ImageView icon = (ImageView) classView.findViewById(res.getid("image"));
			// Each class's icon takes its index before the class's covers. For example, a class
			// with two image subjects uses indices 0, 1, 2.
			imageViews.put(icon, index);
			coverLoaderList.add(new SubjectCoverLoader(this, icon, index++, subjectClass, null));
			ViewGroup content = (ViewGroup) classView.findViewById(res.getid("content"));
			List list = subjectClass.getSubjects();
			for (int j = 0; j < list.size(); j++) {
				Subject subject = (Subject) list.get(j);
				View item;
				// Subjects with an image get a cover item that opens the subject; those without
				// get a plain text item using the classification listener.
				if (subject.hasImage()) {
					item = inflater.inflate(res.getlayout("iqiyoo_subject_cover_listitem"), content, false);
					ImageView cover = (ImageView) item.findViewById(res.getid("cover"));
					imageViews.put(cover, index);
					coverLoaderList.add(new SubjectCoverLoader(this, cover, index++, null, subject));
					item.setOnClickListener(subjectClick);
				} else {
					item = inflater.inflate(res.getlayout("iqiyoo_subject_no_cover_listitem"), content, false);
					item.setOnClickListener(classificationClick);
				}
				((TextView) item.findViewById(res.getid("name"))).setText(subject.getName());
				// The (class, subject) tag is what startSubject later passes on as positions
				// within the channel.
				item.setTag(new Pair<Integer, Integer>(i, j));
				content.addView(item);
			}
			subjects.addView(classView);
		}
		// Only the first loader is started here.
		if (!coverLoaderList.isEmpty()) {
			((SubjectCoverLoader) coverLoaderList.get(0)).loadImage();
		}
	}

	/** 轮播图只取一次 */
	void loadImageRecommendation() {
		// The manager is created once, so later calls, for example from channel switches, do not
		// load the banner again.
		if (imageRecommendationManager == null) {
			imageRecommendationManager = new ImageRecommendationManager();
			imageRecommendationManager.setOnDownloader(new ImageRecommendationDownloader(this, imageRecommendationManager));
			imageRecommendationManager.loadFromServer();
		}
	}

	/** 每幅轮播图一个子控件，次序与 imageRecommendationList 相同 */
	void showImageRecom() {
		viewFlipper.removeAllViews();
		for (int i = 0; i < imageRecommendationList.size(); i++) {
			ImageView image = new ImageView(this);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setImageBitmap(((ImageRecommendation) imageRecommendationList.get(i)).getImage());
			viewFlipper.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		findViewById(res.getid("recommendation_releativelayout"))
				.setVisibility(imageRecommendationList.isEmpty() ? View.GONE : View.VISIBLE);
		showBanner();
		// Removed before posting so that calling this again never leaves two timers running.
		handler.removeCallbacks(autoShowImageRecommendationRunnable);
		handler.postDelayed(autoShowImageRecommendationRunnable, 5000L);
	}

	/** 轮播图下方的圆点，当前一幅亮 */
	void showBanner() {
		LinearLayout banner = (LinearLayout) findViewById(res.getid("recommendation_banner"));
		banner.removeAllViews();
		for (int i = 0; i < viewFlipper.getChildCount(); i++) {
			ImageView dot = new ImageView(this);
			// The dot at the flipper's shown child index is drawn active.
			dot.setImageResource(res.getdrawable(i == viewFlipper.getDisplayedChild() ? "iqiyoo_recommendation_active_banner"
					: "iqiyoo_recommendation_deactive_banner"));
			dot.setPadding(4, 0, 4, 0);
			banner.addView(dot);
		}
	}

	/** 每 5 秒换下一幅 */
	void autoShowNextImageRecommendation() {
		// With zero or one image nothing changes, but the timer is still posted again so rotation
		// begins if more images are added later.
		if (viewFlipper.getChildCount() > 1) {
			viewFlipper.setInAnimation(this, res.getxml("iqiyoo_in_righttoleft"));
			viewFlipper.setOutAnimation(this, res.getxml("iqiyoo_out_righttoleft"));
			viewFlipper.showNext();
			showBanner();
		}
		handler.postDelayed(autoShowImageRecommendationRunnable, 5000L);
	}

	void startCmbook(String bid) {
		startCmbook(this, bid);
	}

	/** 书的详情页（由类名打开） */
	static void startCmbook(Activity from, String bid) {
		// The activity to open is passed in, so code holding some other Activity can open the same
		// detail screen.
		Intent intent = new Intent().setClassName(from, "com.welrivio.sdk.activity.DetailActivity");
		intent.putExtra("bid", bid);
		from.startActivity(intent);
	}

	/** 专题页：RecommendationManager.instance(channel) 的第 class 类第 subject 个专题 */
	void startSubject(Pair<Integer, Integer> position) {
		Intent intent = new Intent().setClassName(this, "com.welrivio.sdk.activity.SubjectActivity");
		// The screen receives indices, not data, so it must read the same channel manager's list
		// in the same order.
		intent.putExtra("channel", channel);
		intent.putExtra("class", position.first.intValue());
		intent.putExtra("subject", position.second.intValue());
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts rotation only once the banner list has loaded; before that there is nothing to
		// show.
		if (imageRecommendationList != null) {
			handler.removeCallbacks(autoShowImageRecommendationRunnable);
			handler.postDelayed(autoShowImageRecommendationRunnable, 5000L);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(autoShowImageRecommendationRunnable);
	}

	@Override
	protected void onDestroy() {
		for (int i = 0; i < CHANNEL_TABS.length; i++) {
			// Done for each channel, because the managers are shared instances that outlive this
			// activity and would otherwise keep its downloaders.
			RecommendationManager.instance(i).setOnDownloader(null);
		}
		if (imageRecommendationManager != null) {
			imageRecommendationManager.setOnDownloader(null);
		}
		super.onDestroy();
	}
}
