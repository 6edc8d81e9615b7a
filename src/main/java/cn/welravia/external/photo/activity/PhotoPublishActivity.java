/*
 * Publishes one photo share with two requests. The image file is uploaded first, and only when the
 * upload reports success with a URL is the publish call made, carrying that URL, the trimmed text
 * and the subject id. The photo path comes from a preference set by the screen that opened this
 * one. Submit stays disabled while the requests run and fail re-enables it on any error; on
 * success the preference is emptied, PhotoMgr observers are notified, and RESULT_OK closes the
 * screen.
 */
package cn.welravia.external.photo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qh.aixining.R;
import cn.welravia.external.photo.base.PhotoBaseActivity;
import cn.welravia.external.photo.bo.PublishBo;
import cn.welravia.external.photo.datamgr.ParamMgr;
import cn.welravia.external.photo.datamgr.PhotoMgr;
import cn.welravia.external.photo.upload.ImageUploadBo;
import cn.welravia.external.photo.upload.UpLoadImageResp;
import cn.welravia.widget.LoadingDialog;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.AppHelper;
import cn.welravia.wisdom.tools.BitmapUtil;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

import java.io.File;

/**
 * 发布分享：照片路径在偏好 k_share_photo 里；先上传图片，再带上文字发布。
 * 专题/活动 id 取 extra k_subject_id，没有时取活动 id（从活动入口进来时）。
 */
public class PhotoPublishActivity extends PhotoBaseActivity implements View.OnClickListener {
	private ImageView mImage;
	private EditText mContent;
	private Button mSubmit;
	/**
	 * Read once in initData; hasPhoto checks it still names a real file before each use.
	 */
	private String photoPath;
	private String subjectId;

	@Override
	protected int getMainContentViewId() {
		return R.layout.photo_publish;
	}

	@Override
	protected void initComponents() {
		Button back = (Button) findViewById(R.id.photo_btn_return);
		String returnTitle = getIntent().getStringExtra("k_return_title");
		// The back button text is replaced only when the caller supplied one; otherwise the
		// layout's text stays.
		if (!StringUtil.isEmpty(returnTitle)) {
			back.setText(returnTitle);
		}
		back.setOnClickListener(this);
		((TextView) findViewById(R.id.top_title)).setText(R.string.photo_publish);
		mImage = (ImageView) findViewById(R.id.photo_publish_image);
		mImage.setOnClickListener(this);
		mContent = (EditText) findViewById(R.id.photo_publish_content);
		mSubmit = (Button) findViewById(R.id.photo_publish_submit);
		mSubmit.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		photoPath = SharedPreferencesUtil.getValue(mContext, "k_share_photo");
		subjectId = getIntent().getStringExtra("k_subject_id");
		if (StringUtil.isEmpty(subjectId)) {
			subjectId = ParamMgr.getInstance().getActivityCode(mContext);
		}
		if (hasPhoto()) {
			// The preview is decoded with bounds of a third of the screen width and height, for
			// example 360 by 640 on a 1080 by 1920 screen.
			mImage.setImageBitmap(BitmapUtil.compressBitmapFromFile(photoPath,
					AppHelper.getScreenWidth(mContext) / 3, AppHelper.getScreenHeight(mContext) / 3));
		}
	}

	private boolean hasPhoto() {
		// True only for a non-empty path naming an existing regular file; a deleted file or a
		// directory counts as no photo.
		return !StringUtil.isEmpty(photoPath) && new File(photoPath).isFile();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.photo_btn_return) {
			finish();
		} else if (id == R.id.photo_publish_image) {
			// 全屏预览本地照片（不显示保存、分享）
			if (hasPhoto()) {
				Intent intent = new Intent(mActivity, PhotoFullScreenActivity.class);
				intent.putExtra("k_image_url", photoPath);
				intent.putExtra("k_show_bottom", false);
				startActivity(intent);
			}
		} else if (id == R.id.photo_publish_submit) {
			if (!hasPhoto()) {
				CommonUtils.showToast(mActivity, R.string.photo_publish_no_photo, Toast.LENGTH_SHORT);
				return;
			}
			// Disabled before sending so a second tap cannot start another upload; fail turns it
			// back on.
			mSubmit.setEnabled(false);
			LoadingDialog.getDialog(mActivity).setMessage(getString(R.string.photo_publishing)).show();
			// The upload is sent with the current city code, and its callback chains into the
			// publish request.
			new ImageUploadBo().imageUpLoad(new UploadCallBack(), photoPath,
					ParamMgr.getInstance().getCityCode(mContext));
		}
	}

	/**
	 * Shared error exit for both callbacks: it closes the loading dialog, re-enables submit and
	 * shows the message, leaving the screen open for a retry.
	 */
	private void fail(int msg) {
		LoadingDialog.getDialog(mActivity).cancel();
		mSubmit.setEnabled(true);
		CommonUtils.showToast(mActivity, msg, Toast.LENGTH_SHORT);
	}

	class UploadCallBack implements HttpCallBack<UpLoadImageResp> {
		@Override
		public void progress(Object... o) {
		}

		@Override
		public void onNetWorkError() {
			fail(R.string.photo_error);
		}

		@Override
		public void call(UpLoadImageResp resp) {
			// Both the success flag and a non-empty URL are needed; without either, publish is
			// never called.
			if (resp.isSuccess() && !StringUtil.isEmpty(resp.getUrl())) {
				PublishBo.newInstance(mContext).publish(new PublishCallBack(), resp.getUrl(),
						mContent.getText().toString().trim(), subjectId);
			} else {
				fail(R.string.photo_upload_fail);
			}
		}
	}

	class PublishCallBack implements HttpCallBack<BaseResp> {
		@Override
		public void progress(Object... o) {
		}

		@Override
		public void onNetWorkError() {
			fail(R.string.photo_error);
		}

		@Override
		public void call(BaseResp response) {
			if (response.isSuccess()) {
				LoadingDialog.getDialog(mActivity).cancel();
				CommonUtils.showToast(mActivity, R.string.photo_publish_success, Toast.LENGTH_SHORT);
				// Emptying the preference means the next opening of this screen shows no photo
				// until a new one is chosen.
				SharedPreferencesUtil.setValue(mContext, "k_share_photo", "");
				// 让列表重新加载，新照片就出现了
				PhotoMgr.getInstance().notifyDataSetChanged();
				// The subject screen reloads its list when it sees RESULT_OK.
				setResult(RESULT_OK);
				finish();
			} else {
				fail(R.string.photo_publish_fail);
			}
		}
	}
}
