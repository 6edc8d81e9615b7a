package cn.welravia.external.photo.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.qh.aixining.R;
import cn.welravia.external.photo.base.PhotoBaseActivity;
import cn.welravia.external.photo.common.Config;
import cn.welravia.external.photo.tools.DetailImageLoader;
import cn.welravia.external.photo.tools.PhotoTools;
import cn.welravia.wisdom.photo.wiget.GestureImageView;
import cn.welravia.wisdom.tools.AppHelper;
import cn.welravia.wisdom.tools.BitmapUtil;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.MD5;
import cn.welravia.wisdom.tools.SdCardTool;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

import java.io.File;

/**
 * 图片全屏界面
 * */
public class PhotoFullScreenActivity extends PhotoBaseActivity {

	/**
	 * When the bottom menu is hidden, this holds a local file path decoded by convertBitmap.
	 * Otherwise it is a URL given to DetailImageLoader. The save file name is always the MD5 of
	 * this value.
	 */
	private String imageUrl;
	private String thubnailUrl;
	private String content = "";
	private boolean showBottom = true;
	private LinearLayout layoutBottom;// 底部菜单
	private Button mSaveLocal;// 保存到本地
	private Button mShareTo;// 分享到
	private GestureImageView mGestureImageView;
	private Bitmap bitmap;// 图片

	private DetailImageLoader detailLoader;
	private Long guid;

	@Override
	protected void initComponents() {
		layoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);
		mSaveLocal = (Button) findViewById(R.id.photo_save_as);
		mSaveLocal.setOnClickListener(new OnSaveClickListener());
		mShareTo = (Button) findViewById(R.id.photo_share_to);
		mShareTo.setOnClickListener(new OnShareClickListener());
		mGestureImageView = (GestureImageView) findViewById(R.id.image);
	}

	private void closeProcess() {
		this.finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		closeProcess();
	}

	@Override
	protected void initData() {
		imageUrl = getIntent().getStringExtra("k_image_url");
		thubnailUrl = getIntent().getStringExtra("k_thumbnail_url");
		content = getIntent().getStringExtra("k_share_content");
		showBottom = getIntent().getBooleanExtra("k_show_bottom", true);
		// Defaults to 0 when the extra is absent, so the share link then carries guid=0.
		guid = getIntent().getLongExtra("k_guid", 0L);

		downloadImage();
	}

	/** 下载图片 */
	private void downloadImage() {
		// With neither address set, nothing is loaded and the image view stays empty.
		if (StringUtil.isEmpty(imageUrl) && StringUtil.isEmpty(thubnailUrl)) {
			CommonUtils.showToast(mActivity, R.string.photo_detail_full_fail, Toast.LENGTH_SHORT);
			return;
		}
		// Without the full image address the thumbnail is shown.
		if (StringUtil.isEmpty(imageUrl)) {
			imageUrl = thubnailUrl;
		}

		// Full-screen preview of a local file: it is decoded synchronously here, and save and
		// share are hidden.
		if (!showBottom) {
			convertBitmap();
			layoutBottom.setVisibility(View.GONE);
			return;
		}

		detailLoader = new DetailImageLoader(mContext);
		detailLoader.loadUrl(mGestureImageView, imageUrl);

	}

	/** Convert bitmap */
	private void convertBitmap() {
		// Bounds the decode to half the screen, e.g. 540x960 on a 1080x1920 display.
		int mDesWidth = AppHelper.getScreenWidth(mContext) / 2;
		int mDesHeight = AppHelper.getScreenHeight(mContext) / 2;
		BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), BitmapUtil.compressBitmapFromFile(imageUrl, mDesWidth, mDesHeight));
		bitmap = BitmapUtil.drawable2Bitmap(drawable);
		mGestureImageView.setImageBitmap(bitmap);
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.photo_act_full_screen;
	}

	// 保存图片到本地
	class OnSaveClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Read from the view because the loader fills it asynchronously. Until then it is null
			// and the click does nothing.
			bitmap = mGestureImageView.getImageBitmap();
			if (bitmap != null) {
				// The same image address always maps to the same file, so an earlier save is
				// reported rather than written again.
				String fileFullPath = Config.SDCARD_PHOTO_SAVE + "/" + MD5.getMD5Str(imageUrl) + ".png";
				String fileName = MD5.getMD5Str(imageUrl) + ".png";
				File file = new File(fileFullPath);
				if (file.exists()) {
					CommonUtils.showToast(mActivity, getString(R.string.photo_detail_image_has_saved) + fileFullPath, Toast.LENGTH_SHORT);
				} else {
					if (SdCardTool.isMounted()) {
						try {
							File saveFile = SdCardTool.save(bitmap, Config.SDCARD_PHOTO_SAVE, fileName);
							if (saveFile != null) {
								CommonUtils.showToast(mActivity, getString(R.string.photo_detail_image_save_success) + fileFullPath, Toast.LENGTH_SHORT);
							} else {
								CommonUtils.showToast(mActivity, getString(R.string.photo_detail_image_save_fail), Toast.LENGTH_SHORT);
							}
						} catch (Exception e) {
							CommonUtils.showToast(mActivity, getString(R.string.photo_detail_image_save_fail), Toast.LENGTH_SHORT);
						}
					} else {
						CommonUtils.showToast(mActivity, "请检查手机内存卡", Toast.LENGTH_SHORT);
					}
				}
			}

		}
	}

	// 分享到..
	class OnShareClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			bitmap = mGestureImageView.getImageBitmap();
			if (bitmap != null) {
				String url = SharedPreferencesUtil.getValue(mContext, "k_share_url");
				// Appends guid as an extra parameter when the link already has a query, e.g.
				// "s?a=1" becomes "s?a=1&guid=5", else "s?guid=5".
				if (url.contains("?")) {
					url = url.concat("&guid=" + guid);
				} else {
					url = url.concat("?guid=" + guid);
				}
				PhotoTools.startSharePlatform(mActivity, content, bitmap, url);
			}
		}
	}

}
