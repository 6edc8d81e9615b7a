/*
 * Image loader that turns relative image paths into full addresses under the configured image
 * root; the rest of the loading is inherited from CommonImageLoader.
 */
package cn.welravia.wisdom.city.utils;

import android.content.Context;

import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.simico.image.CommonImageLoader;
import cn.welravia.wisdom.tools.StringUtil;

/**
 * 城市图片加载：在通用加载之外，把相对地址补全为图片服务器地址。
 */
public class CityImageLoader extends CommonImageLoader {
	private boolean realTimeShow = true;

	public CityImageLoader(Context context) {
		super(context);
	}

	/**
	 * 是否边下载边显示；本类只在调用方需要时补全地址（patternUrl）。
	 */
	public void setIsRealTimeShowImage(boolean realTimeShow) {
		this.realTimeShow = realTimeShow;
	}

	/**
	 * 相对地址前加图片服务器根地址；空地址返回 ""。
	 */
	public String patternUrl(String url) {
		// Both an empty value and the literal text "null" give "", instead of an address with the
		// root in front.
		if (StringUtil.isEmpty(url) || "null".equals(url)) {
			return "";
		}
		if (url.startsWith("http://") || url.startsWith("https://")) {
			return url;
		}
		// No slash is inserted: "a/b.png" becomes the root immediately followed by "a/b.png", so
		// either the root or the path must supply the separator.
		return Config.GET_IMAGE_ROOT_URL() + url;
	}
}
