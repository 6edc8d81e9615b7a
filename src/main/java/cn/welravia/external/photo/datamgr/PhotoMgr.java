/*
 * Holds one eagerly created instance; fragments register observers on it and a successful publish
 * notifies them.
 */
package cn.welravia.external.photo.datamgr;

import cn.welravia.wisdom.base.DataManager;

/**
 * 随手拍数据变化（切换地市、发布了新照片）的通知中心。
 */
public class PhotoMgr extends DataManager {
	private static PhotoMgr mInstance = new PhotoMgr();

	public static PhotoMgr getInstance() {
		return mInstance;
	}
}
