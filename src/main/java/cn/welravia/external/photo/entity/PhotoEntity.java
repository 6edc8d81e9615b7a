/*
 * Serializable holder for one share, with getters only; the fields carry server-style names.
 */
package cn.welravia.external.photo.entity;

import java.io.Serializable;

/**
 * 一条随手拍分享。图片地址可以是相对地址（拼在图片根地址后面）或完整地址。
 */
public class PhotoEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private long guid;
	private String image_url;
	/**
	 * May be empty; the adapters then load image_url instead.
	 */
	private String thumbnail_url;
	private String content;
	private String create_time;
	/** 收藏时间，只在我的收藏里有 */
	private String collect_time;
	/**
	 * The hot list shows this count through a formatted string.
	 */
	private int praise_count;

	public long getGuid() {
		return guid;
	}

	public String getImage_url() {
		return image_url;
	}

	public String getThumbnail_url() {
		return thumbnail_url;
	}

	public String getContent() {
		return content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getCollect_time() {
		return collect_time;
	}

	public int getPraise_count() {
		return praise_count;
	}
}
