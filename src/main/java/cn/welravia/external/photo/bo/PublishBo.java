/*
 * Sends the publish request for a share whose image is already uploaded: the image's server URL,
 * the text and the subject id go in one post.
 */
package cn.welravia.external.photo.bo;

import android.content.Context;

import cn.welravia.external.photo.resp.PhotoResp;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布分享：图片先上传（ImageUploadBo），再用它在服务器上的地址发布。
 */
public class PublishBo extends BasePhotoBo {

	private PublishBo(Context context) {
		super(context);
	}

	public static PublishBo newInstance(Context context) {
		return new PublishBo(context);
	}

	/** 成功时应答的 list 里是新发布的那一条 */
	public void publish(HttpCallBack<BaseResp> callBack, String imageUrl, String content,
			String subjectId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("image_url", imageUrl);
		params.put("content", content);
		// A null subject id becomes an empty string, so the key is always sent.
		params.put("subject_id", subjectId == null ? "" : subjectId);
		post(callBack, "publishShoot.action", params, PhotoResp.class);
	}
}
