/*
 * Buffers per-book update info reported through the OnBookshelf callback in memory and writes it
 * out on save. Both methods are synchronized on the instance, so a save cannot interleave with an
 * incoming update. Entries are cleared after the commit, so each save writes only what arrived
 * since the previous one.
 */
package cn.welravia.wisdom.city.reader;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrivio.sdk.interf.OnBookshelf;

import java.util.HashMap;
import java.util.Map;

/**
 * 宿主的书架：记下阅读器报来的每本书的更新信息，save 时写入 SharedPreferences（reader_bookshelf），
 * 键为 {bid}_update（新章节数）和 {bid}_finished（0 连载，1 完结）。
 */
class ReaderBookshelf implements OnBookshelf {
	private final SharedPreferences prefs;
	/**
	 * Book id mapped to {updateCount, finished}; a repeated bid overwrites the earlier pair, so
	 * only the latest report is written.
	 */
	private final Map<String, int[]> updates = new HashMap<String, int[]>();

	ReaderBookshelf(Context context) {
		prefs = context.getSharedPreferences("reader_bookshelf", Context.MODE_PRIVATE);
	}

	@Override
	public synchronized void setUpdteInfo(String bid, int updateCount, int finished) {
		updates.put(bid, new int[] { updateCount, finished });
	}

	@Override
	public synchronized void save() {
		SharedPreferences.Editor editor = prefs.edit();
		for (Map.Entry<String, int[]> e : updates.entrySet()) {
			editor.putInt(e.getKey() + "_update", e.getValue()[0]);
			editor.putInt(e.getKey() + "_finished", e.getValue()[1]);
		}
		// commit writes synchronously on the calling thread before the buffer is cleared.
		editor.commit();
		updates.clear();
	}
}
