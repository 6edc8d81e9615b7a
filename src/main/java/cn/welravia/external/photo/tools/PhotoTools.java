/*
 * Static helpers that start the camera, turn an album pick into a local file path, open the system
 * share chooser, and launch the full-screen viewer. camera records its target file in the static
 * FILE_FULL_PATH, so the code that handles request 1002 reads that field, and a later camera call
 * replaces it. getAlbumPath tries the URI path, then the media DATA column. If neither gives an
 * existing file, it copies the content into Config.SDCARD_PHOTO_SHARE.
 */
package cn.welravia.external.photo.tools;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.qh.aixining.R;
import cn.welravia.external.photo.activity.PhotoFullScreenActivity;
import cn.welravia.external.photo.common.Config;
import cn.welravia.external.photo.entity.PhotoEntity;
import cn.welravia.external.photo.fragment.PhotoHotFragment;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import cn.welravia.wisdom.tools.SdCardTool;
import java.io.InputStream;

/**
 * 拍照、相册、分享、全屏看图
 */
public class PhotoTools {
	/** 最近一次拍照要写入的文件 */
	public static String FILE_FULL_PATH;

	/** 调用相机，照片写到 dir 下的新文件（请求码 1002） */
	public static void camera(Activity activity, String dir) {
		File folder = new File(dir);
		folder.mkdirs();
		// A millisecond timestamp names the file, so each capture gets its own file inside dir.
		File file = new File(folder, System.currentTimeMillis() + ".jpg");
		// Stored statically so the activity's result handling can find the file the camera was
		// told to write; each call overwrites it.
		FILE_FULL_PATH = file.getAbsolutePath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, 1002);
	}

	/**
	 * 相册返回的图片的本地路径：file 地址直接用；content 地址先查 DATA 列，
	 * 查不到就把内容复制到分享目录。失败返回 null。
	 */
	public static String getAlbumPath(Uri uri, Activity activity) {
		if (uri == null) {
			return null;
		}
		// A file-scheme URI already names a local path, so no resolver query is needed.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = null;
		try {
			// Only the DATA column is requested, so column index 0 below is that column.
			cursor = activity.getContentResolver().query(uri,
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				String path = cursor.getString(0);
				// The path is used only when it is non-empty and the file is really there;
				// otherwise control falls through to copying.
				if (!StringUtil.isEmpty(path) && new File(path).exists()) {
					return path;
				}
			}
		} catch (Exception e) {
			Log.e(e.getMessage(), e);
		} finally {
			// Closed in finally so the cursor is released on the early return, on a miss and after
			// an exception.
			if (cursor != null) {
				cursor.close();
			}
		}
		// Reached when the query gave no row, no usable path or threw; the copy is the last
		// attempt.
		return copyToShareDir(uri, activity);
	}

	/**
	 * Copies the URI's bytes into a new album_<millis>.jpg under Config.SDCARD_PHOTO_SHARE and
	 * returns its absolute path; returns null when no stream opens or any step throws.
	 */
	private static String copyToShareDir(Uri uri, Activity activity) {
		try {
			InputStream in = activity.getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			File folder = new File(Config.SDCARD_PHOTO_SHARE);
			folder.mkdirs();
			File file = new File(folder, "album_" + System.currentTimeMillis() + ".jpg");
			SdCardTool.copy(in, new FileOutputStream(file));
			return file.getAbsolutePath();
		} catch (Exception e) {
			Log.e(e.getMessage(), e);
			return null;
		}
	}

	/** 用系统分享发出文字和链接，能存入图库时附上图片 */
	public static void startSharePlatform(Activity activity, String content, Bitmap bitmap,
			String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// Text is content, a space, then url, or url alone when content is empty; e.g. content
		// "Hi" and url "u" give "Hi u".
		intent.putExtra(Intent.EXTRA_TEXT, (StringUtil.isEmpty(content) ? "" : content + " ") + url);
		if (bitmap != null) {
			try {
				String image = MediaStore.Images.Media.insertImage(activity.getContentResolver(),
						bitmap, "photo_share", content);
				if (image != null) {
					intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(image));
					intent.setType("image/*");
				}
			} catch (Exception e) {
				Log.e(e.getMessage(), e);
			}
		}
		// A chooser lets the user pick the receiving app, titled from photo_share_title.
		activity.startActivity(Intent.createChooser(intent,
				activity.getString(R.string.photo_share_title)));
	}

	/** 全屏看一条分享（可保存、分享）；结果回到 fragment，没有 fragment 时回到 activity */
	public static void showFullScreen(Activity activity, Fragment fragment, PhotoEntity entity) {
		// The entity's image, thumbnail, text and guid are passed under the k_ keys the viewer
		// reads.
		Intent intent = new Intent(activity, PhotoFullScreenActivity.class);
		intent.putExtra("k_image_url", entity.getImage_url());
		intent.putExtra("k_thumbnail_url", entity.getThumbnail_url());
		intent.putExtra("k_share_content", entity.getContent());
		intent.putExtra("k_guid", entity.getGuid());
		// Starting from the fragment delivers the result with request code TO_DETAIL to the
		// fragment's onActivityResult rather than the activity's.
		if (fragment != null) {
			fragment.startActivityForResult(intent, PhotoHotFragment.TO_DETAIL);
		} else {
			activity.startActivityForResult(intent, PhotoHotFragment.TO_DETAIL);
		}
	}
}
