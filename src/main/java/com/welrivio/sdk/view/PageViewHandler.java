/*
 * Drives auto reading for a PageView. Each message 0 advances autoReadY by the current speed's
 * step and redraws the band just uncovered. It then schedules the next message after that speed's
 * delay, until autoReadY reaches the page height and onFinisher is told.
 */
package com.welrivio.sdk.view;

import android.os.Handler;
import android.os.Message;

import com.welrivio.sdk.util.Log;

final class PageViewHandler extends Handler {
	
	final PageView view;
	
	PageViewHandler(PageView view) {
		
		super();
		
		this.view = view;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		
		switch (msg.what) {
		
		case 0:
			
			// stop unless both pages differ and auto reading is active
			if (view.mCurPageBitmap == view.mNextPageBitmap || view.autoReadState != 1) {
				
				Log.i("PageView", "handleMessage(): stop");
				
				break;
			}
			
			if (view.autoReadY < view.mCurPageBitmap.getHeight()) {
				
				float lastY = view.autoReadY;
				
				// autoReadSpeed starts at 1: speed 1 uses autoReadParams[0], whose first value is
				// the delay in ms and whose second is the step.
				view.autoReadY += (Float)view.autoReadParams[view.autoReadSpeed - 1].second;
				
				// The redrawn band runs from the old y to the new y plus 3. For example, y 100
				// with a step of 2 invalidates rows 100 to 105.
				view.invalidate(0, (int)lastY, view.mWidth,
					(int)(lastY + (Float)view.autoReadParams[view.autoReadSpeed - 1].second + 3.0f));
				
				view.handler.sendEmptyMessageDelayed(0,
					(Integer)view.autoReadParams[view.autoReadSpeed - 1].first);
			}
			else if (view.onFinisher != null) {
				
				view.onFinisher.onFinished();
			}
			
			break;
		}
	}
}
