/*
 * Runs tasks on one shared cached thread pool, which starts threads as needed and reuses idle
 * ones.
 */
package cn.welravia.wisdom.tools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtil {
	private static final ExecutorService POOL = Executors.newCachedThreadPool();

	/** 在后台线程池中执行 */
	public static void executeMore(Runnable runnable) {
		POOL.execute(runnable);
	}
}
