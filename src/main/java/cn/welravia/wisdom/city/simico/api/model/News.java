/*
 * Holds one news item, builds items from server JSON, and merges new items into date groups for
 * display. makeAll keeps the existing groups and records their ids in the caller's set. It then
 * appends each new, unseen item to the last group when the dates match, or to a new group
 * otherwise. The item also travels between components as a Parcelable, whose read order and write
 * order must match.
 */
package cn.welravia.wisdom.city.simico.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一条资讯。服务器字段：id(int), title, summary, img_url, url, source, pub_time(yyyy-MM-dd HH:mm:ss)。
 */
public class News implements Parcelable {
	private int id;
	private String title;
	private String summary;
	private String imgUrl;
	private String url;
	private String source;
	private String pubTime;

	public News() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; changing one order without the
	 * other scrambles the fields.
	 */
	private News(Parcel in) {
		id = in.readInt();
		title = in.readString();
		summary = in.readString();
		imgUrl = in.readString();
		url = in.readString();
		source = in.readString();
		pubTime = in.readString();
	}

	/**
	 * 把新资讯并入已有分组：按发布日期（pub_time 的前 10 位）分组，id 已出现过的跳过。
	 */
	public static ArrayList<NewsGroup> makeAll(ArrayList<NewsGroup> groups, JSONArray array,
			HashSet<Integer> ids) {
		// Existing groups are reused, not copied, so new items may be appended to the caller's own
		// last group.
		ArrayList<NewsGroup> result = new ArrayList<NewsGroup>();
		if (groups != null) {
			for (NewsGroup g : groups) {
				result.add(g);
				for (News n : g.getNews()) {
					// ids must be non-null; it is filled in place, so the caller's set ends up
					// holding every kept id.
					ids.add(n.getId());
				}
			}
		}
		if (array == null) {
			return result;
		}
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			// HashSet.add returns false for an id already seen, which skips both repeats within
			// the array and items already grouped. Items without an id read as 0, so only the
			// first of them is kept.
			if (o == null || !ids.add(o.optInt("id"))) {
				continue;
			}
			News n = make(o);
			// The first ten characters of pub_time form the group title; a shorter or empty value
			// is used whole.
			String date = n.pubTime.length() >= 10 ? n.pubTime.substring(0, 10) : n.pubTime;
			NewsGroup last = result.isEmpty() ? null : result.get(result.size() - 1);
			// Only the last group is compared, so dates arriving as A, A, B, A give three groups:
			// A, B, A.
			if (last == null || !date.equals(last.getTitle())) {
				last = new NewsGroup(date);
				result.add(last);
			}
			last.getNews().add(n);
		}
		return result;
	}

	private static News make(JSONObject o) {
		News n = new News();
		n.id = o.optInt("id");
		n.title = str(o, "title");
		n.summary = str(o, "summary");
		n.imgUrl = str(o, "img_url");
		n.url = str(o, "url");
		n.source = str(o, "source");
		n.pubTime = str(o, "pub_time");
		return n;
	}

	private static String str(JSONObject o, String key) {
		return o.isNull(key) ? "" : o.optString(key);
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getUrl() {
		return url;
	}

	public String getSource() {
		return source;
	}

	public String getPubTime() {
		return pubTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(summary);
		dest.writeString(imgUrl);
		dest.writeString(url);
		dest.writeString(source);
		dest.writeString(pubTime);
	}

	public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {
		@Override
		public News createFromParcel(Parcel in) {
			return new News(in);
		}

		@Override
		public News[] newArray(int size) {
			return new News[size];
		}
	};
}
