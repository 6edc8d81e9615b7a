/*
 * The reader's message dispatcher. Message 1 advances auto-reading by one page, stopping at the
 * end or on an error, then records progress on the bookshelf and the book. Message 2 shows a
 * loaded image or a failure toast. Messages 11 to 20 step the font size and the line, paragraph,
 * edge and top-bottom margins up or down. Unknown codes return at once.
 */
package com.welrivio.sdk.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.widget.Toast;

import com.welrivio.sdk.Iqiyoo;
import com.welrivio.sdk.interf.OnBookshelf;
import com.welrivio.sdk.util.Log;

final class ReaderHandler extends Handler {
	
	final ReaderActivity activity;
	
	ReaderHandler(ReaderActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
		default:
			return;
		case 1: // 自动阅读完成
			Log.i("ReaderActivity", "onFinished()");
			// If nextPage returns false or throws, auto-read stops and nothing is drawn or saved.
			boolean mNextResult = false;
			try
			{
				mNextResult = activity.pagefactory.nextPage();
				if (!mNextResult) {
					// 到最后一页停止自动翻页
					activity.pageView.stopAutoRead();
					return;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				activity.pageView.stopAutoRead();
				return;
			}
			
			activity.pagefactory.onDrawPage(activity.mCurPageCanvas);
			
			// When auto-read cannot restart, the user is told this is the last page and the
			// screen-off timeout drops to five minutes (60000 ms times 5).
			if(!activity.startAutoRead()) {
				Toast.makeText(activity, activity.res.getstring("already_last_page"), Toast.LENGTH_LONG).show();
	             Settings.System.putInt(activity.getContentResolver() ,Settings.System.SCREEN_OFF_TIMEOUT, 60000 * 5);
			}
			
			OnBookshelf bookshelf = Iqiyoo.getBookshelf();
			// Serial books pass 0 as the last flag and non-serial books pass 1; the bookshelf is
			// saved before the book.
			bookshelf.setUpdteInfo(activity.book.getBid(),
					0,
					activity.book.isSerial() ? 0 : 1);
			bookshelf.save();
			activity.book.save();
			
			// 更新UI信息
			activity.updateBook();
			
			break;
		case 2: // 图片加载
			if (activity.loadImageDialog != null)
			{
				activity.loadImageDialog.dismiss();
			}
			Bitmap bitmap = (Bitmap) msg.obj;
            // A null bitmap in msg.obj means the image failed to load.
            if (bitmap != null) {
				activity.showReaderImage(bitmap);
            } else {
				Toast.makeText(activity, activity.res.getstring("load_image_failed"), Toast.LENGTH_LONG).show();
            }
			break;
		case 11: // 字号增加
			try {
				activity.tvFontSize.setText(String.valueOf(activity.adjustFontSize(1)));
			}
			catch (Exception e) {
				// 忽略
			}
			break;
		case 12: // 字号减小
			try {
				activity.tvFontSize.setText(String.valueOf(activity.adjustFontSize(-1)));
			}
			catch (Exception e) {
				// 忽略
			}
				
			break;
		case 13: // 行距增大
			activity.setLineMargin(true);
			break;
		case 14: // 行距减少
			activity.setLineMargin(false);
			break;
		case 15: //段距增大
			activity.setParagraphMargin(true);
			break;
		case 16: // 段距减少
			activity.setParagraphMargin(false);
			break;
		case 17: // 边距增大
			activity.setEdgeMargin(true);
			break;
		case 18: // 边距减少
			activity.setEdgeMargin(false);
			break;
		case 19: // 上下边距增大
			activity.setTopBottomMargin(true);
			break;
		case 20: // 上下边距减少
			activity.setTopBottomMargin(false);
			break;
		}

	}
}
