/*
 * Fixes ListResp's element type to SubjectEntity for topic-list responses.
 */
package cn.welravia.external.photo.resp;

import cn.welravia.external.photo.entity.SubjectEntity;

/**
 * 专题列表应答
 */
public class SubjectResp extends ListResp<SubjectEntity> {
	private static final long serialVersionUID = 1L;
}
