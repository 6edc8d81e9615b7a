/*
 * Adapter for the two-column hot list. Each row shows the thumbnail, or the full image when there
 * is no thumbnail, plus the text and the formatted praise count. A tap records the row and opens
 * it full screen through PhotoTools, passing the fragment given to the constructor.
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

/**
 * 热点（两列）：图片、文字、赞数；点一项全屏查看，结果回到 fragment。
 */
public class PhotoHotAdapter extends PhotoListAdapter<PhotoEntity> {
	private final Fragment mFragment;
	/** 最近点开的一项 */
	public int clickPosition;

	public PhotoHotAdapter(Activity activity, Fragment fragment) {
		super(activity);
		mFragment = fragment;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only a fresh one is inflated, so every field below is set
		// again on each call.
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(R.layout.photo_list_item_hot, parent, false);
		}
		final PhotoEntity entity = getItem(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.photo_item_image);
		String thumbnail = entity.getThumbnail_url();
		mLoader.loadUrl(image, StringUtil.isEmpty(thumbnail) ? entity.getImage_url() : thumbnail);
		((TextView) convertView.findViewById(R.id.photo_item_content)).setText(entity.getContent());
		((TextView) convertView.findViewById(R.id.photo_item_praise)).setText(
				mActivity.getString(R.string.photo_praise_count, entity.getPraise_count()));
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stored before opening so code holding the adapter can tell which row was opened
				// last.
				clickPosition = position;
				PhotoTools.showFullScreen(mActivity, mFragment, entity);
			}
		});
		return convertView;
	}
}
