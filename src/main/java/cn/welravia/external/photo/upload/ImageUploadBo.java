/*
 * Starts a photo upload whose address is the BaseConfig upload root, the fixed action path and the
 * area code, with the result reported through the given callback.
 */
package cn.welravia.external.photo.upload;

import cn.welravia.config.BaseConfig;
import cn.welravia.wisdom.http.HttpCallBack;

public class ImageUploadBo {
	// 上图地址
	private final String UP_LOAD_IMAGE_URL = "uploadFile.action?businessType=photo&cityCode=";

	// 上传图片
	public void imageUpLoad(HttpCallBack<UpLoadImageResp> httpCallBack,
			String localPath, String areaCode) {
		ImageUpLoadTask imgTask = new ImageUpLoadTask(httpCallBack);
		// areaCode is appended unencoded as the cityCode value, e.g. "A1" gives ...cityCode=A1;
		// null would append "null".
		imgTask.setUpUrl(BaseConfig.GET_UP_LOAD_IMAGE_ROOT_URL()
				+ UP_LOAD_IMAGE_URL + areaCode);
		imgTask.setLocalFilePath(localPath);
		imgTask.execute();
	}
}
