/*
 * Same setup as the detail loader but for carousel header images: the default fail bitmap is
 * photo_head_default and files go under Config.SDCARD_PHOTO_HEAD, with 20 threads and a 0.5 cache
 * fraction. Fail bitmaps are shared through the inherited bitMap keyed by resource id.
 */
package cn.welravia.external.photo.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.qh.aixining.R;
import cn.welravia.external.photo.common.Config;
import cn.welravia.external.photo.common.Constants;
import cn.welravia.wisdom.image.BaseImageLoader;
import cn.welravia.wisdom.tools.StringUtil;

/**
 * 摄影家轮播图图片加载器
 * 
 */
public class HeadPhotoImageLoader extends BaseImageLoader {

	private Bitmap defaultFailLoading;

	public HeadPhotoImageLoader(Context context) {
		super(context);
		// A cache hit skips decoding; on a miss the decoded bitmap is stored so later loaders
		// using photo_head_default reuse it.
		defaultFailLoading = bitMap.get(R.drawable.photo_head_default);
		if (defaultFailLoading == null) {
			defaultFailLoading = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.photo_head_default);
			bitMap.put(R.drawable.photo_head_default, defaultFailLoading);
		}
	}

	/**
	 * 设置默认加载失败要显示的图片
	 * 
	 */
	public void setDefaultFailImage(int defaultFalidImage) {
		// Zero means no fail image; any other id is looked up in bitMap before decoding and is
		// then cached.
		if (defaultFalidImage == 0) {
			defaultFailLoading = null;
		} else {
			defaultFailLoading = bitMap.get(defaultFalidImage);
			if (defaultFailLoading == null) {
				defaultFailLoading = BitmapFactory.decodeResource(
						mContext.getResources(), defaultFalidImage);
				bitMap.put(defaultFalidImage, defaultFailLoading);
			}
		}
	}

	@Override
	public Bitmap getLoadFailImage() {
		return defaultFailLoading;
	}

	@Override
	public int getThreadCount() {
		return 20;
	}

	@Override
	public String getImageDir() {
		return Config.SDCARD_PHOTO_HEAD;
	};

	@Override
	public float getMemoryCacheSizePercent() {
		return 0.5f;
	}

	@Override
	public String patternUrl(String urlValue) {
		String url = urlValue;
		// Empty input yields "", a path with no "://" is prefixed with the image root, and full
		// addresses pass through as given.
		if (StringUtil.isEmpty(url)) {
			url = "";
		} else if (!StringUtil.isEmpty(url) && url.indexOf("://") < 0) {
			url = Constants.GET_IMAGE_ROOT_URL() + url;
		}
		return url;
	}
}
