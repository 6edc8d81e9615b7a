/*
 * Fixes ListResp's element type to PhotoEntity for share-list responses.
 */
package cn.welravia.external.photo.resp;

import cn.welravia.external.photo.entity.PhotoEntity;

/**
 * 分享列表应答
 */
public class PhotoResp extends ListResp<PhotoEntity> {
	private static final long serialVersionUID = 1L;
}
