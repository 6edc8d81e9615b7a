/*
 * Adapter for the latest, subject and favourites lists. A row shows the thumbnail (or the full
 * image when the thumbnail is empty), the text, and one time field chosen by mType. A tap stores
 * the position in clickPosition and opens the entry full screen through PhotoTools with the
 * fragment, which may be null.
 */
package cn.welravia.external.photo.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qh.aixining.R;
import cn.welravia.external.photo.entity.PhotoEntity;
import cn.welravia.external.photo.tools.PhotoTools;
import cn.welravia.wisdom.tools.StringUtil;

import java.util.List;

/**
 * 分享列表（最新、专题、我的收藏）：图片、文字、时间；点一项全屏查看。
 * type 0 显示发布时间，type 1（我的收藏）显示收藏时间。
 */
public class PhotoLatestAdapter extends PhotoListAdapter<PhotoEntity> {
	public static final int TYPE_LATEST = 0;
	public static final int TYPE_COLLECT = 1;

	private final Fragment mFragment;
	private final int mType;
	/** 最近点开的一项 */
	public int clickPosition;

	/** fragment 可以为 null，这时结果回到 activity */
	public PhotoLatestAdapter(Activity activity, Fragment fragment, int type) {
		super(activity);
		mFragment = fragment;
		mType = type;
	}

	/**
	 * Returns the backing list itself, not a copy, so changes made through it alter the adapter's
	 * data.
	 */
	public List<PhotoEntity> getmData() {
		return mData;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(R.layout.photo_list_item_latest, parent, false);
		}
		final PhotoEntity entity = getItem(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.photo_item_image);
		String thumbnail = entity.getThumbnail_url();
		mLoader.loadUrl(image, StringUtil.isEmpty(thumbnail) ? entity.getImage_url() : thumbnail);
		((TextView) convertView.findViewById(R.id.photo_item_content)).setText(entity.getContent());
		((TextView) convertView.findViewById(R.id.photo_item_time)).setText(
				mType == TYPE_COLLECT ? entity.getCollect_time() : entity.getCreate_time());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickPosition = position;
				PhotoTools.showFullScreen(mActivity, mFragment, entity);
			}
		});
		return convertView;
	}
}
