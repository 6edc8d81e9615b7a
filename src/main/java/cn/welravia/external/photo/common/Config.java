/*
 * Builds the photo module's SD card folder paths from string resources and holds the page size and
 * comment length limits. Each SDCARD_PHOTO_* field stays null until init runs. Every sub-folder is
 * the root path with a resource string appended directly, so any path separators must come from
 * the resources.
 */
package cn.welravia.external.photo.common;

import android.content.Context;

import com.qh.aixining.R;
import cn.welravia.wisdom.tools.SdCardTool;

/**
 * 配置文件
 */
public class Config {
	// SD卡中图片存储的相关位置
	public static String SDCARD_PHOTO_ROOT;//根目录
	public static String SDCARD_PHOTO_CACHE;//缓存
	public static String SDCARD_PHOTO_SAVE;//保存
	public static String SDCARD_PHOTO_SHARE;//分享
	public static String SDCARD_PHOTO_HEAD;//头像
	public static String SDCARD_PHOTO_DETAIL;//详细
	
	// 每页的条数
	public static String PAGE_NUMBER="15";
	
	// 评论上限
	public static int COMMENT_TOTAL=140;

	/**
	 * Must run before any SDCARD_PHOTO_* field is read. The root is assigned first because the
	 * other five paths are built from it.
	 */
	public static void init(Context context) {
		// 图片储存根目录
		SDCARD_PHOTO_ROOT = SdCardTool.getSdcardDir() + context.getString(R.string.sdcard_photo_root);

		// 缓存
		SDCARD_PHOTO_CACHE = SDCARD_PHOTO_ROOT+context.getString(R.string.sdcard_photo_chche);
		// 标志：保存
	    SDCARD_PHOTO_SAVE = SDCARD_PHOTO_ROOT+context.getString(R.string.sdcard_photo_save);
		// 标志：分享
	    SDCARD_PHOTO_SHARE = SDCARD_PHOTO_ROOT+context.getString(R.string.sdcard_photo_share);
		// 头像
	    SDCARD_PHOTO_HEAD = SDCARD_PHOTO_ROOT+context.getString(R.string.sdcard_photo_head);
		// 详细
	    SDCARD_PHOTO_DETAIL = SDCARD_PHOTO_ROOT+context.getString(R.string.sdcard_photo_detail_max);
	}
}
