/*
 * Steps the reader's brightness seek bar by 5 when the increase or decrease button is tapped,
 * clamping at 0 and at the bar's maximum. If the manufacturer contains "xiaomi" or the build ID
 * contains "miui", the standard bar is hidden, an alternative bar is shown, and that bar is
 * adjusted instead.
 */
package com.welrivio.sdk.activity;

import android.os.Build;
import android.view.View;
import android.widget.SeekBar;

final class BrightnessClickListener implements View.OnClickListener {
	final ReaderActivity activity;
	final View view;
	
	BrightnessClickListener(ReaderActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	
	public final void onClick(View v) {
		SeekBar sb = (SeekBar) view.findViewById(activity.res.getid("read_set_bright"));
		String buildIdStr = android.os.Build.ID;
		String buildManufacturerStr = android.os.Build.MANUFACTURER;
		if ((buildIdStr != null || buildManufacturerStr != null)
				&& ((buildManufacturerStr != null && buildManufacturerStr.toLowerCase().contains("xiaomi")) || (buildIdStr != null && buildIdStr.toLowerCase().contains("miui"))))
		{
			view.findViewById(activity.res.getid("read_set_bright")).setVisibility(View.GONE);
			view.findViewById(activity.res.getid("ll_read_set_bright_for_miui")).setVisibility(View.VISIBLE);

			sb = (SeekBar)view.findViewById(activity.res.getid("read_set_bright_for_miui"));
		}

		int progress = sb.getProgress();
		int id = v.getId();
		if (id == activity.res.getid("reader_setting_bright_increase")) { // 亮度增加
			// With a maximum of 100, progress 97 is at least 95, so it is set to 100 rather than
			// 102; on the way down, 3 becomes 0 rather than -2.
			if (progress >= sb.getMax() - 5) {
				sb.setProgress(sb.getMax());
			} else {
				sb.setProgress(progress + 5);
			}
		} else if (id == activity.res.getid("reader_setting_bright_decrease")) { // 亮度减少
			if (progress <= 5) {
				sb.setProgress(0);
			} else {
				sb.setProgress(progress - 5);
			}
		}
	}
}
