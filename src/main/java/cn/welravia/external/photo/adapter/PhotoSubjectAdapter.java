/*
 * Adapter for the subject list. Each row shows the cover, a title line formatted from the title
 * and the photo count, and the description. A tap opens PhotoActivitySubjectListActivity with the
 * subject's id and title as extras; that screen uses them to filter its query and set its header.
 */
package cn.welravia.external.photo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qh.aixining.R;
import cn.welravia.external.photo.activity.PhotoActivitySubjectListActivity;
import cn.welravia.external.photo.entity.SubjectEntity;

/**
 * 专题列表：封面、标题、说明和张数；点一项打开该专题的分享。
 */
public class PhotoSubjectAdapter extends PhotoListAdapter<SubjectEntity> {

	public PhotoSubjectAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(R.layout.photo_list_item_subject, parent, false);
		}
		final SubjectEntity subject = getItem(position);
		// The cover uses image_url directly, with no thumbnail fallback.
		mLoader.loadUrl((ImageView) convertView.findViewById(R.id.photo_item_image), subject.getImage_url());
		((TextView) convertView.findViewById(R.id.photo_item_title)).setText(
				mActivity.getString(R.string.photo_subject_title, subject.getTitle(), subject.getPhoto_count()));
		((TextView) convertView.findViewById(R.id.photo_item_content)).setText(subject.getDescription());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, PhotoActivitySubjectListActivity.class);
				// These keys must match the extras the subject screen reads in initComponents and
				// initData.
				intent.putExtra("k_subject_id", subject.getId());
				intent.putExtra("k_subject_title", subject.getTitle());
				mActivity.startActivity(intent);
			}
		});
		return convertView;
	}
}
