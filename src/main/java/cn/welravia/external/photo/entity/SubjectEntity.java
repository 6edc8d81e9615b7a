/*
 * Serializable holder for one subject, with getters only; the subject adapter shows its fields and
 * passes id and title to the subject screen.
 */
package cn.welravia.external.photo.entity;

import java.io.Serializable;

/**
 * 专题（或活动）：它的分享按 id 查询。
 */
public class SubjectEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Used as the subject_id when querying and publishing shares for this subject.
	 */
	private String id;
	private String title;
	private String description;
	private String image_url;
	private int photo_count;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getImage_url() {
		return image_url;
	}

	public int getPhoto_count() {
		return photo_count;
	}
}
