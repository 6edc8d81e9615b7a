/*
 * Shows one subject's shares in a paged list and lets the user join it by taking or picking a
 * photo. initData fixes subjectId before the first load, and the pager's load reads that field on
 * every page, so it relies on initComponents having built the pager first. A chosen photo's path
 * is stored in the k_share_photo preference, then the publish screen is opened for a result, and
 * an OK result reloads the list.
 */
package cn.welravia.external.photo.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.qh.aixining.R;
import cn.welravia.external.photo.adapter.PhotoLatestAdapter;
import cn.welravia.external.photo.base.PhotoBaseActivity;
import cn.welravia.external.photo.bo.LatestBo;
import cn.welravia.external.photo.common.Config;
import cn.welravia.external.photo.datamgr.ParamMgr;
import cn.welravia.external.photo.entity.PhotoEntity;
import cn.welravia.external.photo.tools.PhotoTools;
import cn.welravia.external.photo.widget.PhotoAlertDialog;
import cn.welravia.external.photo.widget.PhotoPager;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

/**
 * 一个专题（或活动）的分享：下拉刷新、上拉加载更多，"我要参与"拍照或选图后发布到该专题。
 * 专题 id 取 extra k_subject_id（从专题页进来），没有时取活动 id（从活动入口进来）。
 */
public class PhotoActivitySubjectListActivity extends PhotoBaseActivity implements View.OnClickListener {
	/**
	 * Bound to the list and empty views; its load override queries the latest shares filtered by
	 * subjectId.
	 */
	private PhotoPager<PhotoEntity> mPager;
	private String subjectId;
	/** 发布界面的请求码，发布成功后重新加载 */
	private static final int TO_PUBLISH = 200;

	@Override
	protected int getMainContentViewId() {
		return R.layout.photo_act_activity_subject;
	}

	@Override
	protected void initComponents() {
		findViewById(R.id.photo_btn_return).setOnClickListener(this);
		findViewById(R.id.photo_subject_join).setOnClickListener(this);
		String title = getIntent().getStringExtra("k_subject_title");
		TextView top = (TextView) findViewById(R.id.top_title);
		if (StringUtil.isEmpty(title)) {
			top.setText(R.string.photo_subject);
		} else {
			top.setText(title);
		}
		// The adapter gets a null fragment, so full-screen results come back to this activity.
		mPager = new PhotoPager<PhotoEntity>(mActivity, getWindow().getDecorView(), R.id.photo_subject_listview,
				R.id.photo_subject_nocontent, new PhotoLatestAdapter(mActivity, null, PhotoLatestAdapter.TYPE_LATEST)) {
			@Override
			public void load(int page) {
				LatestBo.newInstance(mContext).queryLatest(callBack(page), page, subjectId);
			}
		};
	}

	@Override
	protected void initData() {
		// This has to be set before mPager.load(1) below, because load reads subjectId at call
		// time.
		subjectId = getIntent().getStringExtra("k_subject_id");
		if (StringUtil.isEmpty(subjectId)) {
			subjectId = ParamMgr.getInstance().getActivityCode(mContext);
		}
		findViewById(R.id.loading_bar).setVisibility(View.VISIBLE);
		mPager.load(1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PhotoAlertDialog.dismissAlertDialog(mActivity);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.photo_btn_return) {
			finish();
		} else if (id == R.id.photo_subject_join) {
			// The first listener shoots a photo into the share folder; the second opens the
			// gallery picker with request code 100. Both close the dialog.
			PhotoAlertDialog.pickPhoto(mActivity, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PhotoTools.camera(mActivity, Config.SDCARD_PHOTO_SHARE);
					PhotoAlertDialog.dismissAlertDialog(mActivity);
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PhotoAlertDialog.dismissAlertDialog(mActivity);
					startActivityForResult(new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 100);
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results, including a cancelled publish, leave everything as it is.
		if (resultCode != RESULT_OK) {
			return;
		}
		// The publish succeeded, so the list is reloaded, skipping the photo handling below.
		if (requestCode == TO_PUBLISH) {
			mPager.reload(false);
			return;
		}
		String path = null;
		// A gallery pick (code 100) turns the returned URI into a file path, and code 1002 is
		// treated as the camera result at PhotoTools.FILE_FULL_PATH. Any other code, or a pick
		// with no data, ends here.
		if (requestCode == 100 && data != null) {
			Uri uri = data.getData();
			path = PhotoTools.getAlbumPath(uri, mActivity);
		} else if (requestCode == 1002) {
			path = PhotoTools.FILE_FULL_PATH;
		} else {
			return;
		}
		// The path goes through the preference, not an extra; the publish screen reads
		// k_share_photo in its initData.
		SharedPreferencesUtil.setValue(mContext, "k_share_photo", path);
		Intent intent = new Intent(mActivity, PhotoPublishActivity.class);
		intent.putExtra("k_return_title", getString(R.string.photo_share_return));
		// subjectId is passed on so the share lands in this subject, and TO_PUBLISH brings the
		// result back to the reload branch above.
		intent.putExtra("k_subject_id", subjectId);
		startActivityForResult(intent, TO_PUBLISH);
	}
}
