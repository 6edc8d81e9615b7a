package cn.welravia.external.photo.resp;

import cn.welravia.external.photo.entity.SubjectEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 专题列表应答：{"status","msg","timestamp","list":[...]}
 */
public class SubjectResp implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<SubjectEntity> list;

	public List<SubjectEntity> getList() {
		return list;
	}
}
