package cn.welravia.external.photo.resp;

import cn.welravia.external.photo.entity.PhotoEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 分享列表应答：{"status","msg","timestamp","list":[...]}
 */
public class PhotoResp implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<PhotoEntity> list;

	public List<PhotoEntity> getList() {
		return list;
	}
}
