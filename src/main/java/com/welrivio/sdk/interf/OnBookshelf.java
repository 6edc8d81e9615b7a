package com.welrivio.sdk.interf;

/** 宿主应用的书架，阅读器把书的更新信息交给它 */
public interface OnBookshelf {
	/**
	 * @param bid 书号
	 * @param updateCount 新章节数
	 * @param finished 0 连载，1 完结
	 */
	void setUpdteInfo(String bid, int updateCount, int finished);

	/** 保存书架 */
	void save();
}
