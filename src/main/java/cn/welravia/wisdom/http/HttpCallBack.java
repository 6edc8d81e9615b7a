/*
 * Callbacks for one network request: progress updates, a failed connection and the finished
 * result.
 */
package cn.welravia.wisdom.http;

/**
 * 网络请求回调（在主线程调用）。
 */
public interface HttpCallBack<T> {
	void progress(Object... o);

	/** 连接失败 */
	void onNetWorkError();

	void call(T t);
}
