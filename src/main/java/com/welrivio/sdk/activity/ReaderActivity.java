/*
 * Shows one book's text page by page and keeps the reading position in step with the Book record
 * and the host shelf. A chapter request goes through openChapter. The chapter is taken from the
 * preload slot, waits on a preload already running, or starts an OrderChapterLoadTask. Each result
 * returns through onChapterDownload, which either lays out a ContentChapter in the PageFactory and
 * preloads the next cid, or hands the chapter to the order or login screen. Page turns ask
 * PageFactory first and change chapter only when it reports no further page. Every reader setting
 * is written to the default SharedPreferences before it is applied to the PageFactory or PageView,
 * so onCreate can rebuild the same state.
 */
package com.welrivio.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welrivio.sdk.BookHelper;
import com.welrivio.sdk.chapter.Chapter;
import com.welrivio.sdk.chapter.ContentChapter;
import com.welrivio.sdk.chapter.OrderChapter;
import com.welrivio.sdk.data.Book;
import com.welrivio.sdk.data.Bookmark;
import com.welrivio.sdk.data.FontStyleManager;
import com.welrivio.sdk.data.cmread.BookUpdateManager;
import com.welrivio.sdk.interf.OnFinisher;
import com.welrivio.sdk.util.Configure;
import com.welrivio.sdk.util.Log;
import com.welrivio.sdk.util.ResourceUtil;
import com.welrivio.sdk.util.SpeechManager;
import com.welrivio.sdk.view.PageFactory;
import com.welrivio.sdk.view.PageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * 阅读界面（extra bid；cid 和 offset 为读起的章和章内位置，没有 offset 时接着上次读到的地方）。
 * 点左右翻页（左手模式点哪边都往后），拖动翻页，音量键和方向键翻页，翻过章首章尾换章；点中间出菜单：
 * 目录、上下章、书签、自动阅读、听书、版式（字号、边距、字体）、主题、夜间、亮度、翻页效果/方向/左右手、下载。
 * 设置存在默认的 SharedPreferences 里（FontActivity 也在那里记字体），读到的地方存在 Book 里并报给宿主的书架。
 * 要订购的章打开订购界面（要登录的打开登录界面），都按类名打开，结果章由 BookHelper.getProcessingChapter 带回。
 */
public class ReaderActivity extends Activity implements View.OnClickListener {
	/**
	 * Font size bounds in sp, used by adjustFontSize; the stored default of 18 lies between them.
	 */
	private static final int MIN_FONT_SIZE = 12;
	private static final int MAX_FONT_SIZE = 36;
	/** 紧凑、简约、舒朗三种版式的行距、段距、左右边距、上下边距（dp）；第四种自定义 */
	private static final int[][] LAYOUT_STYLES = { { 4, 6, 10, 24 }, { 8, 12, 16, 32 }, { 14, 20, 24, 40 } };
	/** 主题（序号即 read mode，1 为夜间）的底色和字色 */
	private static final int[] THEME_BG = { 0xfff5ebd7, 0xff1e1e1e, 0xffe8d9b5, 0xffc7edcc, 0xffd8c3a5, 0xfffbe3ea, 0xffd6e6f5,
			0xffe6ddf2, 0xfff2f2f2 };
	/**
	 * Indexed in step with THEME_BG by read mode, so each mode needs an entry in both arrays.
	 */
	private static final int[] THEME_TEXT = { 0xff3b2e1e, 0xff7a7a7a, 0xff4a3a22, 0xff213321, 0xff3d2b1f, 0xff5a2a3a, 0xff1f3550,
			0xff3c2a55, 0xff222222 };
	/**
	 * Entry 1 is null because night mode has no swatch in the theme popup; mark and the click
	 * wiring skip null names, so the other positions still equal their read mode.
	 */
	private static final String[] THEMES = { "reader_theme_literary", null, "reader_theme_parchment", "reader_theme_eye",
			"reader_theme_reminisence", "reader_theme_girl", "reader_theme_blue", "reader_theme_purple", "reader_theme_refinement" };
	/**
	 * Entry 0 is null so that positions 1 to 4 equal the stored layout_style values; LAYOUT_STYLES
	 * is read at layout_style minus 1.
	 */
	private static final String[] STYLES = { null, "reader_layout_style_compact", "reader_layout_style_simple",
			"reader_layout_style_clean", "reader_layout_style_custom" };
	private static final String[] FONT_ROWS = { "ll_default_font_style", "ll_customize_font_style", "ll_more_font_style" };
	/** 依次对应消息 13..20 */
	private static final String[] MARGIN_BUTTONS = { "reader_line_margin_increase", "reader_line_margin_decrease",
			"reader_paragraph_margin_increase", "reader_paragraph_margin_decrease", "reader_edge_margin_increase",
			"reader_edge_margin_decrease", "reader_top_bottom_margin_increase", "reader_top_bottom_margin_decrease" };
	private static final String[] EFFECTS = { "reader_page_effect_none", "reader_page_effect_turn", "reader_page_effect_shift" };
	private static final String[] ORIENTATIONS = { "reader_orientation_land", "reader_orientation_port" };
	/**
	 * Entry 0 is null because slip styles 0 and 1 both mean right hand, and refreshSlipStyle marks
	 * position 1 for either.
	 */
	private static final String[] HANDS = { null, "page_by_righthand", "page_by_lefthand" };
	private static final String[] PAGE_SETTINGS = { "reader_page_effect_none", "reader_page_effect_turn",
			"reader_page_effect_shift", "reader_orientation_land", "reader_orientation_port", "page_by_righthand",
			"page_by_lefthand" };
	/**
	 * Each id is looked up in the option menu layout and sent to onClick, so a new menu item needs
	 * its id here and a branch in onClick.
	 */
	private static final String[] MENU = { "tv_directory", "reader_prev_chapter", "reader_next_chapter", "reader_bookmark",
			"tv_auto_read", "reader_listen", "tv_layout", "tv_background", "tv_night", "reader_bright", "reader_more",
			"tv_download_batch", "reader_bookmark_list", "reader_read_record" };
	/** 订购或登录界面 */
	private static final int REQUEST_CHAPTER = 2;
	/**
	 * Request code for the font screen; its result only reapplies the typeface, whatever the
	 * result code.
	 */
	private static final int REQUEST_FONT = 6;

	ResourceUtil res;
	SharedPreferences prefs;
	PageView pageView;
	PageFactory pagefactory;
	/**
	 * Current and next page images, each the size of the screen; PageFactory draws into them
	 * through the two canvases, and PageView shows the pair.
	 */
	Bitmap mCurPageBitmap;
	Bitmap mNextPageBitmap;
	Canvas mCurPageCanvas;
	Canvas mNextPageCanvas;
	DisplayMetrics dm;
	Handler handler;
	OnFinisher onFinisher;
	PopupWindow optionMenu;
	/** 听书的设置窗 */
	PopupWindow listenSettingWindow;
	View listenSettingView;
	TextView tvFontSize;
	AudioManager mAudioManager;
	SpeechManager speechManager;
	Book book;
	String bid;
	ContentChapter currentChapter;
	Chapter loadChapter;
	Chapter preloadChapter;
	OrderChapterLoadTask loadChapterTask;
	PreloadChapterTask preloadChapterTask;
	/**
	 * Not read anywhere in this class.
	 */
	boolean isCancle;
	/** 为 true 时要订购的章先去订购界面，订购过一次后自动订购 */
	boolean isFirstOrder = true;
	/**
	 * Set when a chapter is asked for while a preload of that same cid is still running, instead
	 * of starting a second download.
	 */
	boolean startChapterAfterPreloading;
	/**
	 * When true, onTouchEvent passes the finger lift to the PageView so that a drag turn can
	 * finish.
	 */
	boolean pageViewScrolled;
	ProgressDialog progressDialog;
	ProgressDialog loadImageDialog;
	/** 0、1 右手，2 左手 */
	int slipStyle;
	/** 0 可拖动翻页 */
	int touchMode;
	private GestureDetector gestureDetector;
	private ReaderBroadcastReceiver receiver;
	/** 正在载入的章要停的位置 */
	private int loadOffset;
	/**
	 * Cid of the chapter being preloaded, the next chapter of the current one; openChapter
	 * compares against it to avoid downloading the same chapter twice.
	 */
	private String preloadCid;
	/**
	 * Index of the paragraph being spoken; listenNextParagraph increments it before each read.
	 */
	private int listenParagraph;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		res = new ResourceUtil(this);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Only a stored 0 forces landscape. The default of 1 and any other value leave the
		// manifest orientation.
		if (prefs.getInt("reader_orientation", 1) == 0) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		Intent intent = getIntent();
		bid = intent.getStringExtra("bid");
		book = new Book(this, bid);
		// The status extra is applied only when present, so a book opened without it keeps the
		// status stored in the Book.
		if (intent.hasExtra("status")) {
			book.setStatus(intent.getIntExtra("status", 1));
		}
		dm = getResources().getDisplayMetrics();
		// Both bitmaps use the screen size at creation. A later orientation change through
		// setOrientation does not resize them here.
		mCurPageBitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
		mNextPageBitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
		mCurPageCanvas = new Canvas(mCurPageBitmap);
		mNextPageCanvas = new Canvas(mNextPageBitmap);
		pagefactory = new PageFactory(dm.widthPixels, dm.heightPixels);
		pageView = new PageView(this, dm.widthPixels, dm.heightPixels);
		setContentView(pageView);
		// The handler gets the numeric messages sent from onClick: 11 and 12 for font size, and 13
		// to 20 for the margin buttons.
		handler = new ReaderHandler(this);
		onFinisher = new ReaderFinishedListener(this);
		gestureDetector = new GestureDetector(this, new ReaderGestureListener(this));
		mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		slipStyle = prefs.getInt("slip", 0);
		pageView.setPageEffect(prefs.getInt("page_effect", 1));
		pageView.setAutoReadSpeed(prefs.getInt("reader_auto_read_speed", 3));
		if (prefs.contains("read_bright")) {
			// Brightness is set only if the user has saved a value; otherwise the window keeps the
			// system brightness.
			BrightnessHelper.setBrightness(this, prefs.getInt("read_bright", 255));
		}
		// Applying the typeface runs applyStyle, so font size and margins are set on the
		// PageFactory before any chapter is laid out.
		applyTypeface();
		// Also stores the mode again and sets the page colours; no page is drawn yet because
		// currentChapter is still null.
		setReadMode(prefs.getInt("read_mode", 2));

		View menu = View.inflate(this, res.getlayout("iqiyoo_reader_option"), null);
		optionMenu = new PopupWindow(menu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		optionMenu.setBackgroundDrawable(new ColorDrawable(0));
		// A focusable PopupWindow takes key events, so OptionMenuKeyListener lets the menu key
		// close the menu as onKeyDown does when the menu is closed.
		optionMenu.setOnDismissListener(new ReaderPopupDismissIgnoreListener(this));
		menu.setFocusableInTouchMode(true);
		menu.setOnKeyListener(new OptionMenuKeyListener(this));
		for (int i = 0; i < MENU.length; i++) {
			menu.findViewById(res.getid(MENU[i])).setOnClickListener(this);
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(res.getstring("loading")));
		// Back on the loading dialog is handled by ReaderBackKeyListener, the only way out while a
		// chapter loads.
		progressDialog.setOnKeyListener(new ReaderBackKeyListener(this));

		receiver = new ReaderBroadcastReceiver(this);
		// Battery, volume-change and the three named actions all go to one receiver, which is
		// unregistered in onDestroy.
		IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		filter.addAction("com.welrivio.EXIT_READER");
		filter.addAction("read_finish");
		filter.addAction("init_finish");
		filter.addAction("android.media.VOLUME_CHANGED_ACTION");
		registerReceiver(receiver, filter);

		String cid = intent.getStringExtra("cid");
		int offset = intent.getIntExtra("offset", 0);
		// Without an offset extra, a saved position wins even over a cid extra. With one, the
		// intent's cid and offset are used as given, so an offset of 0 means the chapter start.
		if (!intent.hasExtra("offset") && book.getCid() != null) {
			cid = book.getCid();
			offset = book.getOffset();
		}
		openChapter(cid, offset);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saving on every pause keeps the position even if the process is killed while in the
		// background.
		recordRead();
	}

	@Override
	protected void onDestroy() {
		// Auto read and speech are stopped so that neither goes on calling back into a destroyed
		// activity.
		unregisterReceiver(receiver);
		pageView.stopAutoRead();
		stopListenBook();
		super.onDestroy();
	}

	/** 没被控件接住的触摸都在这里：有章时交给手势；拖动过的抬手让页翻完 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The event is still consumed, so taps made while the first chapter loads are dropped
		// rather than passed to the window.
		if (currentChapter == null) {
			return true;
		}
		gestureDetector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP && pageViewScrolled) {
			pageView.doTouchEvent(event);
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (optionMenu.isShowing()) {
				hideOptionMenu(true);
			} else {
				showOptionMenu();
			}
			return true;
		}
		boolean next = keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
		boolean prev = keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
		// Volume and arrow keys turn pages only when a chapter is shown and neither auto read nor
		// speech controls the page. Otherwise the volume keys keep their system meaning.
		if ((next || prev) && !isAutoRead() && !isListenBook() && currentChapter != null) {
			// A false result means PageFactory moved within the chapter and the new page must be
			// drawn. True means a chapter load or a prompt took over.
			if (!(next ? moveNextPage() : movePrevPage())) {
				redraw();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_FONT) {
			applyTypeface();
		} else if (requestCode == REQUEST_CHAPTER) {
			// The order or login screen leaves its chapter in BookHelper. After one successful
			// order, isFirstOrder is cleared so later paid chapters are not sent to the screen
			// first.
			if (resultCode == RESULT_OK && BookHelper.getProcessingChapter() != null) {
				isFirstOrder = false;
				loadChapter = BookHelper.getProcessingChapter();
				onChapterDownload(true);
			} else if (currentChapter == null) {
				finish();
			}
		}
	}

	// ---- 章的载入 ----

	/** 打开一章，停在第 offset 字所在的页；预载好的直接用 */
	private void openChapter(String cid, int offset) {
		// Kept in a field because the load may finish later, in a task callback, and
		// onChapterDownload needs it to place the page.
		loadOffset = offset;
		// The preload slot holds at most one chapter. Using it clears the slot, so the same object
		// is never shown twice from there.
		if (preloadChapter != null && preloadChapter.getCid().equals(cid)) {
			loadChapter = preloadChapter;
			preloadChapter = null;
			onChapterDownload(true);
		} else if (preloadChapterTask != null && cid.equals(preloadCid)) {
			startChapterAfterPreloading = true;
			progressDialog.show();
		} else {
			// The byte argument picks this task's constructor; the task returns through
			// onChapterDownload.
			loadChapterTask = new OrderChapterLoadTask(this, (byte) 0);
			loadChapterTask.execute(new String[] { bid, cid });
		}
	}

	void hideProgressDialog() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/** 正文就显示并预载下一章；要订购（或登录）的去订购（登录）界面 */
	void onChapterDownload(boolean success) {
		// A failed load keeps the current page if there is one. With nothing shown yet, the reader
		// closes.
		if (!success) {
			Toast.makeText(this, res.getstring("load_failed"), Toast.LENGTH_SHORT).show();
			if (currentChapter == null) {
				finish();
			}
			return;
		}
		if (loadChapter instanceof ContentChapter) {
			currentChapter = (ContentChapter) loadChapter;
			// Logged once for each chapter shown, whether it came from a download or from the
			// preload slot.
			ReadRecordActivity.addReadRecord(this, bid, book.getName(), currentChapter.getCid());
			pagefactory.setChapter(currentChapter.getName(), currentChapter.getContent(), loadOffset);
			redraw();
			updateBook();
			// Broadcast so that any other screen waiting on this chapter can close its loading
			// dialog.
			sendBroadcast(new Intent("hide_dialog"));
			preloadChapter = null;
			// The next chapter starts loading as soon as this one is shown. An empty next cid, the
			// last chapter, starts no preload.
			preloadCid = currentChapter.getNextCid();
			if (!TextUtils.isEmpty(preloadCid)) {
				preloadChapterTask = new PreloadChapterTask(this, (byte) 0);
				preloadChapterTask.execute(new String[] { preloadCid });
			}
		} else {
			// The chapter is parked in BookHelper for the order or login screen, and
			// onActivityResult reads it back from there.
			BookHelper.setProcessingChapter(loadChapter);
			// Any chapter that is neither a ContentChapter nor an OrderChapter is treated as
			// needing login.
			String screen = loadChapter instanceof OrderChapter ? "OrderActivity" : "LoginActivity";
			Intent intent = new Intent().setClassName(this, "com.welrivio.sdk.activity." + screen);
			intent.putExtra("bid", bid);
			intent.putExtra("cid", loadChapter.getCid());
			intent.putExtra("fromActivity", 0);
			startActivityForResult(intent, REQUEST_CHAPTER);
		}
	}

	void onChapterPredownload(boolean success) {
		Log.i("ReaderActivity", "onChapterPredownload(): " + preloadCid + " " + success);
	}

	// ---- 翻页 ----

	/** 翻到下一页；翻不了（已换章或到了书尾）时返回 true，调用者不再画 */
	boolean moveNextPage() {
		if (pagefactory.nextPage()) {
			return false;
		}
		// When the next cid is empty, a serial book still in progress only shows a toast; any
		// other book opens the finished-book prompt.
		if (TextUtils.isEmpty(currentChapter.getNextCid()) && book.isSerial()) {
			Toast.makeText(this, res.getstring("is_last_chapter_by_serialize"), Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(currentChapter.getNextCid())) {
			// 全书完：完结提示（同类的书、作者的其他作品）
			Intent intent = new Intent(this, BookFinishedPromptActivity.class);
			intent.putExtra("bid", bid);
			intent.putExtra("author", book.getAuthor());
			intent.putExtra("classification", book.getClassification());
			intent.putExtra("status", 2);
			startActivity(intent);
		} else {
			// Offset 0 opens the next chapter at its first page.
			openChapter(currentChapter.getNextCid(), 0);
		}
		return true;
	}

	/** 翻到上一页；在章首时打开上一章的末页 */
	boolean movePrevPage() {
		if (pagefactory.prePage()) {
			return false;
		}
		if (TextUtils.isEmpty(currentChapter.getPrevCid())) {
			Toast.makeText(this, res.getstring("already_first_chapter"), Toast.LENGTH_SHORT).show();
		} else {
			// MAX_VALUE is the offset asked for, so the page chosen is the one holding that far
			// position in the previous chapter.
			openChapter(currentChapter.getPrevCid(), Integer.MAX_VALUE);
		}
		return true;
	}

	/** 画出当前页，不带翻页 */
	private void redraw() {
		pagefactory.onDrawPage(mCurPageCanvas);
		// Giving the same bitmap as both current and next page makes PageView show it with no turn
		// animation.
		pageView.setBitmaps(mCurPageBitmap, mCurPageBitmap);
		pageView.postInvalidate();
	}

	/** 读到的地方记进书里 */
	void updateBook() {
		if (currentChapter != null) {
			// The offset is PageFactory's position on the current page; rebuilding the same page
			// later relies on this value.
			book.setProgress(currentChapter.getCid(), pagefactory.getOffset());
			book.save();
		}
	}

	/** 记下读到的地方，并让书架知道这章之后还有几章 */
	void recordRead() {
		updateBook();
		if (currentChapter != null) {
			// Runs only from recordRead, which runs in onPause, so the shelf update happens when
			// the reader leaves the foreground.
			new BookUpdateManager().update(bid, currentChapter.getCid());
		}
	}

	// ---- 菜单 ----

	private void showOptionMenu() {
		// Forces the status bar visible while the menu is open; hideOptionMenu(true) clears the
		// flag.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		optionMenu.showAtLocation(pageView, Gravity.BOTTOM, 0, 0);
		refreshOptionMenu();
	}

	/** fullScreen 为 true 时回到全屏 */
	void hideOptionMenu(boolean fullScreen) {
		optionMenu.dismiss();
		if (fullScreen) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}
	}

	void refreshOptionMenu() {
		((TextView) optionMenu.getContentView().findViewById(res.getid("tv_night")))
				.setText(prefs.getInt("read_mode", 2) == 1 ? "日间" : "夜间");
	}

	/** 弹出窗口，菜单键和返回键关掉它 */
	private PopupWindow showPopup(String layout) {
		View view = View.inflate(this, res.getlayout(layout), null);
		PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(0));
		view.setFocusableInTouchMode(true);
		// Each popup gets its own key listener bound to that window, so menu and back close the
		// right popup.
		view.setOnKeyListener(new PopupKeyListener(this, window));
		window.showAtLocation(pageView, Gravity.BOTTOM, 0, 0);
		return window;
	}

	/** 把 names 里第 selected 个标为选中 */
	private void mark(View view, String[] names, int selected) {
		for (int i = 0; i < names.length; i++) {
			if (names[i] != null) {
				// Selection is set on every non-null entry, so the item selected earlier is
				// cleared in the same pass.
				view.findViewById(res.getid(names[i])).setSelected(i == selected);
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Buttons that live in the listening window and the layout popups are handled first and
		// return early. Reaching the menu code below would close the option menu.
		if (id == res.getid("read_book_status")) {
			// State 2 is treated as paused: the click resumes speech and the label becomes
			// "pause", otherwise it pauses and the label becomes "continue".
			if (speechManager.getListenBookState() == 2) {
				speechManager.resume();
				((TextView) v).setText(res.getstring("read_book_pause"));
			} else {
				speechManager.pause();
				((TextView) v).setText(res.getstring("read_book_continue"));
			}
			return;
		} else if (id == res.getid("read_book_stop")) {
			stopListenBook();
			return;
		} else if (id == res.getid("read_setting_more")) {
			listenSettingWindow.dismiss();
			showOptionMenu();
			return;
		} else if (id == res.getid("reader_font_size_increase") || id == res.getid("reader_font_size_decrease")) {
			// Font size changes go through the handler as message 11 (increase) or 12 (decrease)
			// rather than being applied here.
			handler.sendEmptyMessage(id == res.getid("reader_font_size_increase") ? 11 : 12);
			return;
		}
		for (int i = 0; i < MARGIN_BUTTONS.length; i++) {
			if (id == res.getid(MARGIN_BUTTONS[i])) {
				// Button i maps to message 13 + i. For example reader_edge_margin_increase, at
				// position 4, sends 17.
				handler.sendEmptyMessage(13 + i);
				return;
			}
		}
		// 以下是菜单里的项
		hideOptionMenu(true);
		// Every menu action below needs a shown chapter, so without one the click only closes the
		// menu.
		if (currentChapter == null) {
			return;
		}
		if (id == res.getid("tv_directory")) {
			Intent intent = new Intent(this, DirectoryActivity.class);
			intent.putExtra("bid", bid);
			intent.putExtra("fromActivity", 0);
			startActivity(intent);
		} else if (id == res.getid("reader_prev_chapter") || id == res.getid("reader_next_chapter")) {
			boolean next = id == res.getid("reader_next_chapter");
			String cid = next ? currentChapter.getNextCid() : currentChapter.getPrevCid();
			if (TextUtils.isEmpty(cid)) {
				Toast.makeText(this, res.getstring(next ? "already_last_chapter" : "already_first_chapter"), Toast.LENGTH_SHORT)
						.show();
			} else {
				openChapter(cid, 0);
			}
		} else if (id == res.getid("reader_bookmark")) {
			// The bookmark records the current page's offset, so opening it goes back to that
			// page, not to the chapter start.
			Bookmark.add(this, bid, new Bookmark(currentChapter.getCid(), currentChapter.getName(), pagefactory.getOffset(),
					new Date()));
			Toast.makeText(this, res.getstring("add_bookmark_success"), Toast.LENGTH_SHORT).show();
		} else if (id == res.getid("tv_auto_read")) {
			// startAutoRead expects the current page already drawn in mCurPageCanvas, so it is
			// drawn here first.
			pagefactory.onDrawPage(mCurPageCanvas);
			if (startAutoRead()) {
				// SCREEN_OFF_TIMEOUT is in milliseconds, so 3600000 keeps the screen on for one
				// hour during auto read. This is a system-wide setting, not one for this window.
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 3600000);
			} else {
				Toast.makeText(this, res.getstring("already_last_page"), Toast.LENGTH_SHORT).show();
			}
		} else if (id == res.getid("reader_listen")) {
			if (speechManager == null) {
				speechManager = new SpeechManager(this);
			}
		} else if (id == res.getid("tv_layout")) {
			showLayoutOption();
		} else if (id == res.getid("tv_background")) {
			View view = showPopup("iqiyoo_reader_option_bg").getContentView();
			View.OnClickListener listener = new ThemeClickListener(this, view);
			for (int i = 0; i < THEMES.length; i++) {
				if (THEMES[i] != null) {
					view.findViewById(res.getid(THEMES[i])).setOnClickListener(listener);
				}
			}
			refreshReaderBg(view, prefs.getInt("read_mode", 2));
		} else if (id == res.getid("tv_night")) {
			// Night toggles between mode 1 and the saved day_mode (default 2). setReadMode saves
			// day_mode every time a non-night mode is set.
			setReadMode(prefs.getInt("read_mode", 2) == 1 ? prefs.getInt("day_mode", 2) : 1);
		} else if (id == res.getid("reader_bright")) {
			PopupWindow window = showPopup("iqiyoo_reader_option_bright");
			window.setOnDismissListener(new ReaderPopupDismissNoOpListener(this));
			View view = window.getContentView();
			SeekBar.OnSeekBarChangeListener listener = new BrightnessSeekBarListener(this);
			String[] bars = { "read_set_bright", "read_set_bright_for_miui" };
			for (int i = 0; i < bars.length; i++) {
				SeekBar bar = (SeekBar) view.findViewById(res.getid(bars[i]));
				// The bar runs 0 to 235 and stands for brightness progress + 20. For example, a
				// saved 255 gives progress 235 and a saved 20 gives 0, so the screen is never set
				// below 20.
				bar.setMax(235);
				bar.setProgress(prefs.getInt("read_bright", 255) - 20);
				bar.setOnSeekBarChangeListener(listener);
			}
			View.OnClickListener click = new BrightnessClickListener(this, view);
			view.findViewById(res.getid("reader_setting_bright_increase")).setOnClickListener(click);
			view.findViewById(res.getid("reader_setting_bright_decrease")).setOnClickListener(click);
		} else if (id == res.getid("reader_more")) {
			PopupWindow window = showPopup("iqiyoo_reader_option_more");
			View view = window.getContentView();
			View.OnClickListener listener = new PageSettingClickListener(this, view, window);
			for (int i = 0; i < PAGE_SETTINGS.length; i++) {
				view.findViewById(res.getid(PAGE_SETTINGS[i])).setOnClickListener(listener);
			}
			// The popup opens with the saved effect, orientation and hand already marked.
			refreshPageEffect(view, prefs.getInt("page_effect", 1));
			mark(view, ORIENTATIONS, prefs.getInt("reader_orientation", 1));
			refreshSlipStyle(view, slipStyle);
		} else if (id == res.getid("reader_bookmark_list")) {
			startActivity(new Intent(this, BookmarkActivity.class).putExtra("bid", bid));
		} else if (id == res.getid("reader_read_record")) {
			startActivity(new Intent(this, ReadRecordActivity.class));
		} else if (id == res.getid("tv_download_batch")) {
			// Batch download starts only after this dialog is confirmed; DownloadConfirmListener
			// is the path to startDownloadFileService.
			new AlertDialog.Builder(this).setMessage(res.getstring("confirm_download"))
					.setPositiveButton(android.R.string.ok, new DownloadConfirmListener(this))
					.setNegativeButton(android.R.string.cancel, new DismissDialogClickListener(this)).show();
		}
	}

	/** 批量下载本书的章节（离线阅读），由 DownloadBatchActivity 做 */
	void startDownloadFileService() {
		Intent intent = new Intent().setClassName(this, "com.welrivio.sdk.activity.DownloadBatchActivity");
		intent.putExtra("bid", bid);
		// The current cid is passed so that the batch screen knows where the reader is in the
		// book.
		intent.putExtra("cid", currentChapter.getCid());
		startActivity(intent);
	}

	// ---- 字号、版式、字体 ----

	private void showLayoutOption() {
		PopupWindow window = showPopup("iqiyoo_reader_option_layout");
		// FontSizeDismissListener runs when this popup closes; it gets no value from it.
		window.setOnDismissListener(new FontSizeDismissListener(this));
		View view = window.getContentView();
		// Held in a field so that the font-size handler messages can update the shown number after
		// adjustFontSize.
		tvFontSize = (TextView) view.findViewById(res.getid("reader_font_size"));
		tvFontSize.setText(String.valueOf(prefs.getInt("font_size", 18)));
		view.findViewById(res.getid("reader_font_size_increase")).setOnClickListener(this);
		view.findViewById(res.getid("reader_font_size_decrease")).setOnClickListener(this);
		View.OnClickListener listener = new LayoutStyleClickListener(this, view, window);
		// Starts at 1 because STYLES[0] is null.
		for (int i = 1; i < STYLES.length; i++) {
			view.findViewById(res.getid(STYLES[i])).setOnClickListener(listener);
		}
		for (int i = 0; i < FONT_ROWS.length; i++) {
			view.findViewById(res.getid(FONT_ROWS[i])).setOnClickListener(listener);
		}
		refreshLayoutStyle(view, prefs.getInt("layout_style", 2));
		boolean custom = prefs.getBoolean("customizeFontStyle", false);
		((ImageView) view.findViewById(res.getid("default_font_style_icon")))
				.setImageResource(res.getdrawable(custom ? "iqiyoo_preference_unselected" : "iqiyoo_preference_selected"));
		((ImageView) view.findViewById(res.getid("customize_font_style_icon")))
				.setImageResource(res.getdrawable(custom ? "iqiyoo_preference_selected" : "iqiyoo_preference_unselected"));
	}

	/** 字号加减 1，限在 MIN_FONT_SIZE..MAX_FONT_SIZE（sp），返回新字号 */
	int adjustFontSize(int delta) {
		// The result is clamped after adding delta. For example 36 + 1 stays 36 and 12 - 1 stays
		// 12, so the stored size is always within bounds.
		int size = Math.max(MIN_FONT_SIZE, Math.min(MAX_FONT_SIZE, prefs.getInt("font_size", 18) + delta));
		// Saved before applyStyle, which reads font_size back from prefs.
		prefs.edit().putInt("font_size", size).commit();
		applyStyle();
		return size;
	}

	void setLineMargin(boolean increase) {
		setMargin(0, increase);
	}

	void setParagraphMargin(boolean increase) {
		setMargin(1, increase);
	}

	void setEdgeMargin(boolean increase) {
		setMargin(2, increase);
	}

	void setTopBottomMargin(boolean increase) {
		setMargin(3, increase);
	}

	/** 改一种边距（步长 2dp，0..60），并转为自定义版式 */
	private void setMargin(int index, boolean increase) {
		// Works on a copy from margins(), so the LAYOUT_STYLES presets are never changed.
		int[] margins = margins();
		// Each step is 2 dp, clamped to 0..60. For example, Simple style's line spacing of 8
		// becomes 10 on increase.
		margins[index] = Math.max(0, Math.min(60, margins[index] + (increase ? 2 : -2)));
		SharedPreferences.Editor editor = prefs.edit();
		// All four values are written, not just the changed one, so switching to custom keeps the
		// other three values of the preset it came from.
		for (int i = 0; i < margins.length; i++) {
			editor.putInt("reader_margin" + i, margins[i]);
		}
		editor.putInt("layout_style", 4).commit();
		applyStyle();
	}

	/** 当前版式的行距、段距、左右边距、上下边距 */
	private int[] margins() {
		int style = prefs.getInt("layout_style", 2);
		if (style != 4) {
			// Styles 1 to 3 index LAYOUT_STYLES at style minus 1. clone keeps callers from writing
			// into the shared presets.
			return LAYOUT_STYLES[style - 1].clone();
		}
		int[] margins = new int[4];
		for (int i = 0; i < margins.length; i++) {
			// Custom values never saved fall back to the Simple preset, LAYOUT_STYLES[1].
			margins[i] = prefs.getInt("reader_margin" + i, LAYOUT_STYLES[1][i]);
		}
		return margins;
	}

	/** 按设置重排本章，停在原处 */
	private void applyStyle() {
		int[] m = margins();
		float d = dm.density;
		// Font size is in sp and is turned into pixels with scaledDensity, while margins are in dp
		// and use density. For example, 18 sp at a scaledDensity of 2 gives 36 px.
		pagefactory.setStyle(Math.round(prefs.getInt("font_size", 18) * dm.scaledDensity), Math.round(m[0] * d),
				Math.round(m[1] * d), Math.round(m[2] * d), Math.round(m[3] * d));
		if (currentChapter != null) {
			// After the new style is set, the page is laid out again so the text stays on the same
			// page before it is redrawn.
			pagefactory.CurrentPage();
			redraw();
		}
	}

	void setLayoutStyle(int style) {
		// Choosing a preset does not clear the saved reader_margin values, so custom style 4 keeps
		// them for later.
		prefs.edit().putInt("layout_style", style).commit();
		applyStyle();
	}

	void refreshLayoutStyle(View view, int style) {
		mark(view, STYLES, style);
	}

	void showReaderOptionLayoutCustom() {
		View view = showPopup("iqiyoo_reader_option_layout_custom").getContentView();
		for (int i = 0; i < MARGIN_BUTTONS.length; i++) {
			// These buttons go to onClick, which turns them into messages 13 to 20.
			view.findViewById(res.getid(MARGIN_BUTTONS[i])).setOnClickListener(this);
		}
	}

	/** 自选字体存在 FontStyleManager 的目录里，名为 id.ttf */
	private void applyTypeface() {
		// With no font chosen the id default is -1, which names a file that normally does not
		// exist, so the default typeface is used.
		File font = new File(FontStyleManager.FONT_STYLE_LIST_FOLDER, prefs.getInt("customizeFontId", -1) + ".ttf");
		// Custom is used only if it is switched on and the file is really there; a deleted font
		// falls back to the default.
		boolean custom = prefs.getBoolean("customizeFontStyle", false) && font.isFile();
		pagefactory.setTypeFace(custom ? font.getPath() : null);
		// The new typeface changes text width, so the chapter is laid out again through
		// applyStyle.
		applyStyle();
	}

	// ---- 主题、翻页设置 ----

	/** 0..8 见 THEME_BG；1 为夜间，其余记为日间的主题 */
	void setReadMode(int mode) {
		SharedPreferences.Editor editor = prefs.edit().putInt("read_mode", mode);
		if (mode != 1) {
			// Only day themes are kept as day_mode, so leaving night mode returns to the last day
			// theme.
			editor.putInt("day_mode", mode);
		}
		editor.commit();
		// The mode is used directly as an index, so it must be 0 to 8 to fit both colour arrays.
		pagefactory.setColor(THEME_BG[mode], THEME_TEXT[mode]);
		if (currentChapter != null) {
			redraw();
		}
	}

	void refreshReaderBg(View view, int mode) {
		mark(view, THEMES, mode);
	}

	void setPageEffect(int effect) {
		prefs.edit().putInt("page_effect", effect).commit();
		pageView.setPageEffect(effect);
	}

	void refreshPageEffect(View view, int effect) {
		mark(view, EFFECTS, effect);
	}

	/** 1 竖屏，0 横屏 */
	void setOrientation(int orientation) {
		prefs.edit().putInt("reader_orientation", orientation).commit();
		setRequestedOrientation(orientation == 1 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
				: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	void setSlipStyle(int style) {
		prefs.edit().putInt("slip", style).commit();
		slipStyle = style;
	}

	void refreshSlipStyle(View view, int style) {
		// Styles 0 and 1 both mark the right-hand item, and only 2 marks the left-hand item.
		mark(view, HANDS, style == 2 ? 2 : 1);
	}

	// ---- 自动阅读 ----

	boolean isAutoRead() {
		return pageView.getAutoReadState() != 0;
	}

	/** 当前页已画好；把下一页画好后开始盖过去。本章没有下一页时停下并返回 false */
	boolean startAutoRead() {
		// At the chapter's last page nothing is started, and the current page is shown alone.
		if (!pagefactory.nextPage()) {
			pageView.stopAutoRead();
			pageView.setBitmaps(mCurPageBitmap, mCurPageBitmap);
			return false;
		}
		pagefactory.onDrawPage(mNextPageCanvas);
		// Steps back after drawing so that PageFactory stays on the page shown; the turn itself is
		// animated by PageView.
		pagefactory.prePage();
		pageView.setBitmaps(mCurPageBitmap, mNextPageBitmap);
		pageView.resumeAutoRead(onFinisher);
		return true;
	}

	/** 自动阅读暂停时的速度窗，关掉就接着读 */
	void showReaderAutoReadSpeedOption() {
		PopupWindow window = showPopup("iqiyoo_reader_option_auto_read");
		window.setOnDismissListener(new AutoReadDismissListener(this));
		View view = window.getContentView();
		TextView speed = (TextView) view.findViewById(res.getid("reader_auto_read_speed"));
		speed.setText(String.valueOf(pageView.getAutoReadSpeed()));
		View.OnClickListener listener = new AutoReadSpeedClickListener(this, speed, window);
		view.findViewById(res.getid("reader_decrease_auto_read_speed")).setOnClickListener(listener);
		view.findViewById(res.getid("reader_increase_auto_read_speed")).setOnClickListener(listener);
		view.findViewById(res.getid("stop")).setOnClickListener(listener);
	}

	// ---- 听书：从当前页的首段起逐段朗读，页跟着走，读完本章停 ----

	boolean isListenBook() {
		return speechManager != null;
	}

	void listenBook() {
		// Starts one paragraph early because listenNextParagraph increments before reading. For
		// example, if the page starts at paragraph 5, the index is 4 and paragraph 5 is spoken
		// first.
		listenParagraph = pagefactory.getPageParagraph() - 1;
		listenNextParagraph();
	}

	void listenNextParagraph() {
		listenParagraph++;
		String text = pagefactory.getParagraph(listenParagraph);
		// A null paragraph means the chapter's end; speech stops there and does not go on into the
		// next chapter.
		if (text == null) {
			stopListenBook();
			return;
		}
		// Redrawn only when showParagraph reports the page changed, so the view follows the voice
		// without drawing again for every paragraph.
		if (pagefactory.showParagraph(listenParagraph)) {
			redraw();
		}
		speechManager.speak(text);
	}

	void stopListenBook() {
		if (speechManager != null) {
			speechManager.destroy();
			// Set to null because isListenBook tests for null, and that test decides whether page
			// keys work.
			speechManager = null;
		}
		if (listenSettingWindow != null) {
			listenSettingWindow.dismiss();
		}
	}

	// ---- 插图：存在根目录的 image/书号_章号_序号.png ----

	private File imageFile(int id) {
		File dir = new File(Configure.getRootdir(), "image");
		// Called on every read and write, so the folder is created the first time it is needed.
		dir.mkdirs();
		// Named by book, chapter and image id, so the same id in different chapters does not
		// clash.
		return new File(dir, bid + "_" + currentChapter.getCid() + "_" + id + ".png");
	}

	Bitmap loadChapterImageFromLocal(int id) {
		File file = imageFile(id);
		return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	void loadChapterImageFromServer(int id, String url) {
		loadImageDialog = new ProgressDialog(this);
		loadImageDialog.setMessage(getString(res.getstring("loading_image")));
		// The key listener bound to the loading dialog handles back while the image loads on
		// LoadImageThread.
		loadImageDialog.setOnKeyListener(new LoadImageDialogKeyListener(this));
		loadImageDialog.show();
		new LoadImageThread(this, url, id).start();
	}

	void saveChapterImage(int id, Bitmap bitmap) {
		// A null bitmap, such as a failed download, is not written.
		if (bitmap == null) {
			return;
		}
		try {
			// 写完再改名，读的一方不会读到半个文件
			File file = imageFile(id);
			File part = new File(file.getPath() + ".part");
			FileOutputStream out = new FileOutputStream(part);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			// The stream is closed only on success; if compress or close throws, the .part file
			// stays and the image is not renamed.
			out.close();
			part.renameTo(file);
		} catch (IOException e) {
			Log.e("ReaderActivity", "saveChapterImage()", e);
		}
	}

	void showReaderImage(Bitmap bitmap) {
		View view = View.inflate(this, res.getlayout("iqiyoo_reader_image"), null);
		ImageView image = (ImageView) view.findViewById(res.getid("image"));
		image.setImageBitmap(bitmap);
		PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		// One listener serves both the full-screen area and the image itself, and gets the window
		// and the bitmap.
		View.OnClickListener listener = new ReaderImageDialogListener(this, window, image, bitmap);
		view.findViewById(res.getid("all")).setOnClickListener(listener);
		image.setOnClickListener(listener);
		window.showAtLocation(pageView, Gravity.CENTER, 0, 0);
	}
}
