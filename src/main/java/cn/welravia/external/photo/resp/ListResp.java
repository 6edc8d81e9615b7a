/*
 * Generic serializable response body that holds one item list; getList returns the field as it was
 * set, which can be null, so callers check it.
 */
package cn.welravia.external.photo.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 列表应答：{"status","msg","timestamp","list":[...]}
 */
public class ListResp<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<T> list;

	public List<T> getList() {
		return list;
	}
}
