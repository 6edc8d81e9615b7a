/*
 * Turns gestures on the page view into reader actions. onDown resets scroll state and, in plain
 * reading, shows the current page still. onScroll starts a page turn once per gesture and then
 * feeds move events to the page view. onSingleTapUp picks an action by mode and tap position. In
 * auto-read, a tap pauses or resumes. While listening, it opens the listening settings popup.
 * Otherwise it opens an image, shows the option menu, or turns a page. Page content moves through
 * the activity's shared current and next page canvases and bitmaps.
 */
package com.welrivio.sdk.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.welrivio.sdk.util.Log;
import com.welrivio.sdk.view.PageFactory.ChapterImage;

final class ReaderGestureListener implements GestureDetector.OnGestureListener {
	final ReaderActivity activity;
	/**
	 * Set by onDown in plain reading. The first scroll that passes the checks clears it, so the
	 * turn is set up only once per gesture.
	 */
	private boolean touchStarted;

	ReaderGestureListener(ReaderActivity activity) {
		this.activity = activity;
	}

	public void onLongPress(MotionEvent e) {
		
	}

	public boolean onSingleTapUp(MotionEvent event) {
		// With the option menu open, a tap only closes it.
		if (this.activity.optionMenu.isShowing()) {
			this.activity.hideOptionMenu(true);
		} else {
			int state = this.activity.pageView.getAutoReadState();
			// State 1 pauses auto-read, restores a five-minute screen timeout (300000 ms) and
			// shows the speed popup. State 2 resumes auto-read with a one-hour timeout (3600000
			// ms).
			if (state == 1) {
				this.activity.pageView.pauseAutoRead();
				Settings.System.putInt(this.activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 300000);
				this.activity.showReaderAutoReadSpeedOption();
			} else if (state == 2) {
				this.activity.pageView.resumeAutoRead(this.activity.onFinisher);
				Settings.System.putInt(this.activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 3600000);
			} else if (activity.isListenBook()) {
				// The settings popup is inflated again on every tap. The activity handles clicks
				// on its buttons.
				activity.listenSettingView = View
						.inflate(activity, activity.res.getlayout("iqiyoo_read_book_setting"), null);
				activity.listenSettingWindow = new PopupWindow(activity.listenSettingView,
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, true);
				activity.listenSettingWindow.setOutsideTouchable(true);
				// A background drawable, here a transparent one, is what lets setOutsideTouchable
				// close the popup when the user taps outside it.
				activity.listenSettingWindow.setBackgroundDrawable(new ColorDrawable(0));
				Button pauseBtn = (Button) activity.listenSettingView
						.findViewById(activity.res.getid("read_book_status"));
				Button moreSetBtn = (Button) activity.listenSettingView
						.findViewById(activity.res.getid("read_setting_more"));
				moreSetBtn.setOnClickListener(activity);
				pauseBtn.setOnClickListener(activity);
				// Listen state 2 is treated as paused, so the button offers to continue.
				if (activity.speechManager.getListenBookState() == 2) {
					pauseBtn.setText(activity.res
							.getstring("read_book_continue"));
				} else {
					pauseBtn.setText(activity.res.getstring("read_book_pause"));
				}
				activity.listenSettingView.findViewById(activity.res.getid("read_book_stop")).setOnClickListener(activity);
				SeekBar volumeSeekBar = (SeekBar) activity.listenSettingView
						.findViewById(activity.res.getid("volume_seekbar"));
				SeekBar speedSeekBar = (SeekBar) activity.listenSettingView
						.findViewById(activity.res.getid("speed_seekbar"));
				String id = android.os.Build.ID;
				String manufacturer = android.os.Build.MANUFACTURER;
				if (id != null || manufacturer != null) {
					boolean isMiui = false;
					if (manufacturer != null
							&& manufacturer.toLowerCase().contains(
									"xiaomi")) {
						isMiui = true;
					} else if (id != null
							&& id.toLowerCase().contains(
									"miui")) {
						isMiui = true;
					}
					// On Xiaomi or MIUI devices, the standard bars are hidden and the alternate
					// bars are shown. The seek bar variables are then pointed at those bars, so
					// the setup below configures the visible ones.
					if (isMiui) {
						activity.listenSettingView.findViewById(activity.res.getid(
								"volume_seekbar")).setVisibility(View.GONE);
						activity.listenSettingView
								.findViewById(activity.res.getid("ll_read_set_volume_for_miui"))
								.setVisibility(View.VISIBLE);
						activity.listenSettingView.findViewById(activity.res.getid(
								"speed_seekbar")).setVisibility(View.GONE);
						activity.listenSettingView
								.findViewById(activity.res.getid("ll_read_set_speed_for_miui"))
								.setVisibility(View.VISIBLE);
						volumeSeekBar = (SeekBar) activity.listenSettingView
								.findViewById(activity.res.getid("read_set_volume_for_miui"));
						speedSeekBar = (SeekBar) activity.listenSettingView
								.findViewById(activity.res.getid("read_set_speed_for_miui"));
					}
				}
				// The volume range comes from STREAM_MUSIC's maximum, so the progress maps
				// one-to-one to volume steps. Speed uses a range from 0 to 100.
				volumeSeekBar.setMax(activity.mAudioManager
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
				speedSeekBar.setMax(100);
				volumeSeekBar.setProgress(activity.mAudioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC));
				Log.i("ReaderActivity",
						"start() getStreamVolume:" + volumeSeekBar.getProgress());
				speedSeekBar.setProgress(activity.speechManager
						.getReadSpeed());
				// Listeners are attached only after the initial progress is set, so setup does not
				// fire them.
				volumeSeekBar
						.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
				speedSeekBar
						.setOnSeekBarChangeListener(new ReadSpeedSeekBarListener(this));
				activity.listenSettingView.setOnKeyListener(new VolumeKeyListener(this));
				activity.listenSettingWindow.showAtLocation(
						activity.pageView, Gravity.BOTTOM, 0, 0);
			} else {
				ChapterImage chapterImage = activity.pagefactory
						.getClickChapterImage(event.getX(), event.getY());
				if (chapterImage != null) {
					// A cached local copy is posted straight to the handler as message 2.
					// Otherwise the image is fetched, and relative URLs beginning with "/" are
					// prefixed with the host.
					Bitmap bitmap = this.activity.loadChapterImageFromLocal(chapterImage.getId());
					if (bitmap != null) {
						this.activity.handler.sendMessage(this.activity.handler.obtainMessage(2, bitmap));
					} else {
						String url =  chapterImage.getUrl();
						if (url.startsWith("/")) {
							url = "http://wap.cmread.com" + url;
						}
						this.activity.loadChapterImageFromServer(chapterImage.getId(), url);
					}
				} else if (this.activity.dm.widthPixels / 4 < event.getX() 
						&& event.getX() < this.activity.dm.widthPixels * 3 / 4 
						&& this.activity.dm.heightPixels / 4 < event.getY() 
						&& event.getY() < this.activity.dm.heightPixels * 3 / 4) {
					this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
					this.activity.optionMenu.showAtLocation(this.activity.pageView, Gravity.BOTTOM, 0, 0);
					this.activity.refreshOptionMenu();
				} else {
					float x = event.getX();
					float y = event.getY();
					// With slipStyle 2, a left-half tap is moved to seven eighths of the width
					// (945 on a 1080-wide screen), so it turns the page the same way a tap near
					// the right edge would.
					if (this.activity.slipStyle == 2 && x < this.activity.dm.widthPixels / 2) {
						x = this.activity.dm.widthPixels * 7 / 8;
					}
					// A synthetic down event at the tap point starts the turn. Later, the same
					// event is switched to an up event to finish it.
					MotionEvent downEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
					this.activity.pageView.doTouchEvent(downEvent);
					this.activity.pageView.calcCornerXY(x, y);
					this.activity.pagefactory.onDrawPage(this.activity.mCurPageCanvas);
					// If the move method returns true, the tap ends here without drawing the
					// target page or sending the up event.
					if(this.activity.pageView.DragToRight()) {
						if(this.activity.movePrevPage()) {
							return true;
						}
					}else if(this.activity.moveNextPage()) {
						return true;
					}
					// The target page is drawn into the next-page canvas, and the view gets the
					// current and next bitmaps before the up event plays the turn.
					this.activity.pagefactory.onDrawPage(this.activity.mNextPageCanvas);
					this.activity.pageView.setBitmaps(this.activity.mCurPageBitmap, this.activity.mNextPageBitmap);
					
					downEvent.setAction(MotionEvent.ACTION_UP);
					this.activity.pageView.doTouchEvent(downEvent);
				}
			}
		}
		return true;
	}

	public void onShowPress(MotionEvent e) {

	}

	/**
	 * The scrolled flag is always reset. Only in plain reading does a new touch stop any running
	 * animation and freeze the current page. Returning false still lets the detector report the
	 * scroll and tap that follow.
	 */
	public boolean onDown(MotionEvent event) {
		this.activity.pageViewScrolled = false;
		if (!this.activity.isAutoRead() && !activity.isListenBook()) {
			this.touchStarted = true;
			this.activity.pageView.abortAnimation();
			this.activity.pagefactory.onDrawPage(this.activity.mCurPageCanvas);
			this.activity.pageView.setBitmaps(this.activity.mCurPageBitmap, this.activity.mCurPageBitmap);
			this.activity.pageView.postInvalidate();
		}
		return false;
	}
	
	public boolean onScroll(MotionEvent lastMotionEvent, MotionEvent currentMotionEvent, float distanceX,
			float distanceY) {
		// Scrolls are ignored during auto-read or listening, when touchMode is non-zero, or until
		// the finger has moved at least a tenth of the screen width horizontally from the down
		// point. On a 1080-wide screen, that is 108 px.
		if (this.activity.isAutoRead() || activity.isListenBook()
				|| this.activity.touchMode != 0
				|| this.activity.dm.widthPixels > 0 && Math.abs(lastMotionEvent.getX() - currentMotionEvent.getX()) < (float)(this.activity.dm.widthPixels / 10)) {
			return false;
		}
            this.activity.pageViewScrolled = true;
		if(this.touchStarted) {
			this.touchStarted = false;
			// The page corner is taken from the down point, not the current position, so the turn
			// starts where the finger first touched.
			this.activity.pageView.calcCornerXY(lastMotionEvent.getX(), lastMotionEvent.getY());
			this.activity.pagefactory.onDrawPage(this.activity.mCurPageCanvas);
			if(this.activity.pageView.DragToRight()) {
				// When the move method returns true, no move event is sent for this scroll.
				// touchStarted is already cleared, so later scrolls go straight to move events.
				if(this.activity.movePrevPage()) {
					return true;
				}
			}else if(this.activity.moveNextPage()){
				return true;
			}
			this.activity.pagefactory.onDrawPage(this.activity.mNextPageCanvas);
			this.activity.pageView.setBitmaps(this.activity.mCurPageBitmap, this.activity.mNextPageBitmap);
		}

		// Every accepted scroll sends the current finger position to the page view as a move
		// event.
		MotionEvent moveEvent = MotionEvent.obtain(0, 0,
				MotionEvent.ACTION_MOVE, currentMotionEvent.getX(), currentMotionEvent.getY(), 0);
		this.activity.pageView.doTouchEvent(moveEvent);
		return false;
	}

	public boolean onFling(MotionEvent beginMotionEvent, MotionEvent currentMotionEvent, float velocityX,
			float velocityY) {
		return false;
	}

}
