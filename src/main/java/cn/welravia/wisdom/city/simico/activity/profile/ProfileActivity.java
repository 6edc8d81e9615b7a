/*
 * Builds the profile tab: a header that shows either a guest prompt or the signed-in user's
 * avatar, name and level progress, and a grid of personal-center entries. The grid rows come from
 * per-city values in SharedPreferences, and clicking an entry opens a web page or a native screen
 * as those values describe. init must run first because it creates the adapter, image loader and
 * push helper that later methods use. Each resume re-reads the login state. For a signed-in user,
 * setUserInfo calls sendRequest for the balance, and a successful reply calls getTelephoneBill,
 * which stores the bill URL in webUrl. That URL is what the balance entry opens later.
 */
package cn.welravia.wisdom.city.simico.activity.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.external.watercoal.activity.PersionalBillsActivity;
import cn.welravia.widget.AutoMarqueeTextView;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.mybill.MyRelevanceActivityNew;
import cn.welravia.wisdom.city.personcenter.ChangeInformationMainActivity;
import cn.welravia.wisdom.city.personcenter.LoginActivity;
import cn.welravia.wisdom.city.personcenter.PersonCenterActivityNew;
import cn.welravia.wisdom.city.personcenter.RegisterActivity;
import cn.welravia.wisdom.city.personcenter.bo.PersonCenterBo;
import cn.welravia.wisdom.city.personcenter.datamgr.AccountMgr;
import cn.welravia.wisdom.city.personcenter.entity.Account;
import cn.welravia.wisdom.city.personcenter.entity.PersonCenterExtsEntity;
import cn.welravia.wisdom.city.personcenter.entity.PersonCenterExtsResp;
import cn.welravia.wisdom.city.personcenter.entity.PhoneBillResp;
import cn.welravia.wisdom.city.personcenter.entity.RelevanceAddEntity;
import cn.welravia.wisdom.city.push.NotificationActivity;
import cn.welravia.wisdom.city.push.PushMsgBo;
import cn.welravia.wisdom.city.setting.SettingPageActivity;
import cn.welravia.wisdom.city.simico.activity.collection.CollectionActivity;
import cn.welravia.wisdom.city.simico.activity.home.HomeTabhostActivityNew;
import cn.welravia.wisdom.city.simico.activity.profile.adapter.ProfileAdapter;
import cn.welravia.wisdom.city.simico.api.model.ApiResponse;
import cn.welravia.wisdom.city.simico.api.model.ProfileResource;
import cn.welravia.wisdom.city.simico.api.request.BaseRequestListener;
import cn.welravia.wisdom.city.simico.api.request.GetHfyeRequest;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.city.simico.image.CommonImageLoader;
import cn.welravia.wisdom.city.simico.kit.activity.PSFragmentActivity;
import cn.welravia.wisdom.city.simico.ui.grid.UnScrollableGridView;
import cn.welravia.wisdom.city.web.BrowserActivity;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.BitmapUtil;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.MD5;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qh.aixining.R;
import com.qq.e.ads.appwall.APPWall;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements ProfileAdapter.ProfileDelegate so the grid adapter can call back into
 * onProfileItemClick. Header clicks arrive through onClick, which is registered on the views in
 * init.
 */
public class ProfileActivity extends PSFragmentActivity implements ProfileAdapter.ProfileDelegate {
	/**
	 * Holds the rows that back the grid. setListConfig rebuilds it, and the balance and relevance
	 * callbacks change row tips in place. Changes appear only after the list is passed to
	 * mAdapter.setData again.
	 */
	private ArrayList<ProfileResource> list = new ArrayList<ProfileResource>();

	private Activity mActivity;
	private Context mContext;
	private PersonCenterBo personCenterBo;
	private CommonImageLoader loader;
	private ProfileAdapter mAdapter;
	private UnScrollableGridView mListView;
	
	private ImageView myMsg;
	private ImageView setting;
	
	private LinearLayout mBtnLayout;
	private ImageView mIvUserPhoto;
	private TextView mTvUserName;
	private Button mBtnLogin;
	private Button mBtnRegister;
	private AutoMarqueeTextView mTvLevel;
	private ProgressBar mPbUser;
	private TextView mTvSignature;
	private ImageView mIvUser;
	private PushMsgBo pushBo;
	/**
	 * Holds the cached account of the signed-in user. setUserInfo fills it, getTelephoneBill reads
	 * it, and the item clicks read it for user ids. It stays null until a signed-in header has
	 * been shown.
	 */
	private Account.AccountData data;
	/**
	 * These are request codes for startActivityForResult. onActivityResult refreshes the header
	 * for LOGIN, REGIST, PERSON_CENTER_NEW and SETTING. EDIT_INFO is not among them.
	 */
	private int LOGIN = 3;
	private int REGIST = 4;
	private int PERSON_CENTER_NEW = 5;
	private int SETTING = 6;
	private int EDIT_INFO = 7;
	/**
	 * GetRelevanceAddCallBack sets this flag. In fixed-list mode the wxyj entry outside province
	 * "5400" opens the relevance screen only while the flag is true.
	 */
	private boolean hasWXYJMenuData = false;

	private ProfileResource[] profileResource;
	private String provinceCode = "";
	private String webUrl;
	/**
	 * Holds the last balance string received. It is cleared to "" on logout, and setHuafei treats
	 * "" as having no balance to show.
	 */
	private String huafei = "";
	/**
	 * Gives each configured slot an id by its position. There are 15 ids, equal to
	 * PERSON_CENTER_CONFIG_MAX_SIZE, so index i in setListConfig stays inside this array after the
	 * size is clamped.
	 */
	private String[] profileID = {
			"collect", "active", "tzxx", "sshf",
			"ldx", "sdmcx", "wxyj", "wzcx",
			"collect1", "active1", "tzxx1", "sshf1",
			"ldx1", "sdmcx1", "wxyj1",
	};
	/**
	 * A value of -1 means the matching row is not yet known. myPersonCenterItemClick records the
	 * index when a slot with that special flag is clicked, and tip updates skip the row while the
	 * index is negative.
	 */
	private int wxyj_index = -1;
	private int sshf_index = -1;
	private int wzcx_index = -1;
	public static final String KEY_TYPE = "key_type";
	public static final int TYPE_TRAFFIC = 1;
	public static final int TYPE_RELEVANCE = 2;
	public static final int REQUEST_PERSON_CENTER_TASK_FINISH = 1;
	public static final int REQUEST_PERSON_CENTER_TASK_FINISH_IN_CONTINUE = 2;

	// true 时使用固定列表，false 时使用个人中心配置
	private boolean bSetList = false;

	public static final int PERSON_CENTER_ICON_SIZE_WIDTH = 50;
	/**
	 * Caps the configured slot count. For example, a stored size of 20 yields 15 rows.
	 */
	public static final int PERSON_CENTER_CONFIG_MAX_SIZE = 15;

	protected int getLayoutId() {
		return R.layout.simico_activity_profile;
	}

	@Override
	protected void init() {
		// The order matters here. pushBo exists before its listener is registered, and mAdapter
		// exists before setListConfig and initUserStatus push data into it.
		super.init();
		this.mActivity = this;
		this.mContext = getApplicationContext();

		personCenterBo = new PersonCenterBo(mActivity);
		loader = new CommonImageLoader(mContext);
		loader.setDefaultFailImage(R.drawable.simico_default_avatar_withe);

		pushBo = new PushMsgBo(this);
		// Each refresh broadcast recounts unread messages. The listener is removed in onDestroy.
		pushBo.registerRefreshMsgBroadcast(new PushMsgBo.IrefreshMsg() {
			@Override
			public void onRefreshMsg() {
				refreshMsgCount();
			}
		});
		// The province code is read once here and compared against "5400" throughout. setHuafei
		// reads it again.
		provinceCode = MenuMgr.getInstance().getProvinceCode(mContext);

		initActionBar();
		mBtnLayout = (LinearLayout) findViewById(R.id.btn_lay);

		mIvUserPhoto = (ImageView) findViewById(R.id.iv_user_photo);
		mIvUserPhoto.setOnClickListener(this);
		mTvUserName = (TextView) findViewById(R.id.tv_display_name);
		mTvSignature = (TextView) findViewById(R.id.tv_signature);
		mTvLevel = (AutoMarqueeTextView) findViewById(R.id.tv_level);
		mBtnLogin = (Button) findViewById(R.id.btn_login);
		mBtnLogin.setOnClickListener(this);
		mBtnRegister = (Button) findViewById(R.id.btn_register);
		mBtnRegister.setOnClickListener(this);
		mIvUser = (ImageView) findViewById(R.id.iv_user);
		mIvUser.setOnClickListener(this);
		mPbUser = (ProgressBar) findViewById(R.id.pb_user);

		mListView = (UnScrollableGridView) findViewById(R.id.list);
		mAdapter = new ProfileAdapter(this, this);
		mListView.setAdapter(mAdapter);
		// bSetList is false here, so the grid is built from the stored configuration. setList has
		// an empty body.
		if (bSetList) {
			setList();
		} else {
			setListConfig();
		}
		initUserStatus();
	}

	/**
	 * 初始化标题栏
	 */
	private void initActionBar() {
		// Icons
		myMsg = (ImageView) findViewById(R.id.iv_message);
		setting = (ImageView) findViewById(R.id.iv_setting_new);
		// 点击事件
		myMsg.setOnClickListener(this);
		setting.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver that init registered before the activity is torn down.
		pushBo.unregisterRefreshMsgBroadcast();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen. It re-reads the login state, which also repeats the
		// relevance and balance requests, then recounts messages and lets the adapter update its
		// ldx entry.
		initUserStatus();
		refreshMsgCount();
		mAdapter.updateLdx();
	}

	/**
	 * Requests the phone-bill URL for the signed-in user, so data must already be set by
	 * setUserInfo. The sendRequest success path guarantees that ordering. An empty IMSI is
	 * replaced by the literal "imsi". GetPhoneBillCallBack handles the reply.
	 */
	public void getTelephoneBill() {
		HashMap<String, String> map = new HashMap<String, String>();
		String imsi = data.getImsi();
		String phone = data.getMobile();
		if (!StringUtil.isEmpty(imsi)) {
			map.put("imsi", data.getImsi());
		} else {
			map.put("imsi", "imsi");
		}
		map.put("accNbr", phone);
		personCenterBo.getPhoneBill(new GetPhoneBillCallBack(), mContext, map);
	}

	/**
	 * Opens the information-change page with three house fields. It is started for result with
	 * EDIT_INFO, which onActivityResult does not react to.
	 */
	private void startCIMAActivity(String house_ownername, String house_name, String house_cellname) {
		// 打开信息变更页面
		Intent iChangeInfoIntent = new Intent(this,
		                                      ChangeInformationMainActivity.class);
		iChangeInfoIntent.putExtra("house_ownername", house_ownername);
		iChangeInfoIntent.putExtra("house_name", house_name);
		iChangeInfoIntent.putExtra("house_cellname", house_cellname);
		startActivityForResult(iChangeInfoIntent, EDIT_INFO);
	}

	public void onClick(View v) {
		// Every branch that requires login falls back to LoginActivity with the LOGIN request
		// code. A successful login therefore returns through onActivityResult and refreshes the
		// header.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_login:
			Intent loginIntent = new Intent(this, LoginActivity.class);
			startActivityForResult(loginIntent, LOGIN);
			break;
		case R.id.btn_register:
			Intent registIntent = new Intent(mContext, RegisterActivity.class);
			startActivityForResult(registIntent, REGIST);
			break;
		case R.id.iv_message:// 消息
			Intent intent = new Intent(mContext, NotificationActivity.class);
			startActivity(intent);
			break;
		// For a signed-in user, tapping the avatar only fires the extension-info request.
		// GetUserExtsCallback opens the edit page once the reply arrives or the network fails.
		case R.id.iv_user_photo:// 已登录用户查询扩展信息做编辑资料
			boolean isLogin = AccountMgr.getInstance().isLogin(
			                        getApplicationContext());
			if(isLogin){
				personCenterBo.getUserExts(new GetUserExtsCallback(), mContext);
			}else{// 未登录时跳转登录页面
				Intent iLoginIntent = new Intent(this, LoginActivity.class);
				startActivityForResult(iLoginIntent, LOGIN);
			}
			break;
		case R.id.iv_user:
			boolean isUserLogin = AccountMgr.getInstance().isLogin(
			                          getApplicationContext());
			if (isUserLogin) {
				Intent personCenterIntent = new Intent(this,
				        PersonCenterActivityNew.class);
				startActivityForResult(personCenterIntent, PERSON_CENTER_NEW);

				// Records a personal-center event tagged with the user's mobile after the screen
				// is launched.
				Application.instance().addEventLog(
				    "index",
				    AccountMgr.getInstance().getMobile(mContext),
				    "personal-center");
			} else {
				Intent iLoginIntent = new Intent(this, LoginActivity.class);
				startActivityForResult(iLoginIntent, LOGIN);
			}
			break;
		case R.id.iv_setting_new:
			Intent settingIntent = new Intent(this, SettingPageActivity.class);
			startActivityForResult(settingIntent, SETTING);
			break;
		default:
			break;
		}
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The header is refreshed only when one of these four screens returns RESULT_OK. Cancelled
		// results and other request codes leave the header unchanged.
		if ((requestCode == PERSON_CENTER_NEW || requestCode == LOGIN|| requestCode == REGIST || requestCode == SETTING )
		        && resultCode == Activity.RESULT_OK) {
			initUserStatus();
		}
	}

	public void initUserStatus() {
		// The relevance data is re-requested on every call for any province other than "5400", so
		// the wxyj tip follows the latest server answer.
		if(!"5400".equals(provinceCode)){
			getwxyjData();
		}
		boolean isLogin = AccountMgr.getInstance().isLogin(getApplicationContext());
		if (isLogin) {
			setUserLogin();  // 登录后将自己的信息显示在页面上
		} else {
			setUserNotLogin();
		}
	}

	/**
	 * Hides the guest signature and the login and register buttons, and shows the user icon, level
	 * text and progress bar. setUserInfo then fills those views.
	 */
	private void setUserLogin() {
		mTvSignature.setVisibility(View.GONE);
		mBtnLayout.setVisibility(View.GONE);
		mIvUser.setVisibility(View.VISIBLE);
		mPbUser.setVisibility(View.VISIBLE);
		mTvLevel.setVisibility(View.VISIBLE);
		setUserInfo();
	}

	/**
	 * Resets the header to the guest state with the default avatar. It sets the balance row tip to
	 * the carrier prompt, or leaves it blank in province "5400". Fixed-list mode uses slot 3;
	 * config mode uses sshf_index only once it is known. Clearing huafei stops setHuafei from
	 * showing a previous user's balance.
	 */
	private void setUserNotLogin() {
		mTvUserName.setText("游客");
		mTvSignature.setText("i西宁等着你，赶快来登录哦");
		mTvSignature.setVisibility(View.VISIBLE);
		mBtnLayout.setVisibility(View.VISIBLE);
		mIvUser.setVisibility(View.GONE);
		mTvLevel.setVisibility(View.GONE);
		mPbUser.setVisibility(View.GONE);
		mIvUserPhoto.setImageResource(R.drawable.simico_default_avatar_withe);
		if (bSetList) {

			if ("5400".equals(provinceCode)) {
				list.get(3).tip = "";
			} else {
				list.get(3).tip = "天翼用户可以查看实时话费哦";
			}
		} else if (sshf_index >= 0) {

			if ("5400".equals(provinceCode)) {
				list.get(sshf_index).tip = "";
			} else {
				list.get(sshf_index).tip = "天翼用户可以查看实时话费哦";
			}
		}

		mAdapter.setData(list);
		mAdapter.notifyDataSetChanged();
		huafei = "";
	}

	/**
	 * 设置用户的信息
	 */
	public void setUserInfo() {
		// The level line is produced by formatting the person_center_level string resource with
		// the level name, the score and the high value.
		data = AccountMgr.getInstance().getAccount(mContext).getData();
		String Score = String.valueOf(data.getGradeScore());
		String high = String.valueOf(data.getHigh());
		String format = getResources().getString(R.string.person_center_level);
		String mylevel = String.format(format, data.getLevelName(), Score,high);

		String iconurl = data.getIconUrl();
		String mobile = data.getMobile();
		// A local file named after the mobile number, decoded at 50x50, takes priority over the
		// server icon. Otherwise a relative icon URL is prefixed with the image root; for example,
		// "img/a.png" becomes the root followed by "img/a.png". When the URL is empty or "null",
		// the default avatar is set first, and the loader is still called with that value.
		Bitmap bm = BitmapUtil.compressBitmapFromFile(Config.SDCARD_CITY_TMP + File.separator + mobile + ".jpg",PERSON_CENTER_ICON_SIZE_WIDTH,PERSON_CENTER_ICON_SIZE_WIDTH);
		if (bm != null) {
			mIvUserPhoto.setImageBitmap(bm);
		} else {
			if (!StringUtil.isEmpty(iconurl) && !"null".equals(iconurl)) {
				if(iconurl.indexOf("http://") < 0 && iconurl.indexOf("https://") < 0){
					iconurl = Config.GET_IMAGE_ROOT_URL() + iconurl;
				}
			} else {
				mIvUserPhoto.setImageResource(R.drawable.simico_default_avatar_withe);
			}
			loader.loadUrl(mIvUserPhoto, iconurl);  // 加载用户头像的图片
		}
		// Falls back to the mobile number when no user name is set.
		if (data.getUserName() != null) {
			mTvUserName.setText(data.getUserName()); // 用户的名称
		} else {
			mTvUserName.setText(data.getMobile());
		}
		mTvLevel.setText(mylevel);  //等级
		// 加载等级的进度条
		int iScore = data.getGradeScore();
		int iHigh = data.getHigh();
		// The progress bar runs from 0 to high. For example, a score of 120 with a high of 200
		// fills 60 percent of the bar.
		mPbUser.setMax(iHigh);
		mPbUser.setProgress(iScore);
		
		// Starts the chain that fetches the balance, then the bill URL, and refreshes the grid.
		sendRequest();  // 刷新话费余额
	}

	/**
	 * Decodes the image in two passes: the first reads only its dimensions, and the second decodes
	 * with a sample size derived from the longer side. For example, a 420x300 image gives ratio =
	 * 420/50 = 8 by integer division, target dimensions of 50x37 and inSampleSize 9. Any exception
	 * is swallowed, and the result is then null.
	 */
	public static Bitmap getBitmapFromFile(String pathName) {

		Bitmap bitmap = null;

		try {

			BitmapFactory.Options opts = new BitmapFactory.Options();

			opts.inJustDecodeBounds = true;

			// 加载第一次，只读取图片的边框数据

			BitmapFactory.decodeFile(pathName, opts);

			int srcWidth = opts.outWidth;

			int srcHeight = opts.outHeight;

			int destWidth = 0;

			int destHeight = 0;

			int maxLength = PERSON_CENTER_ICON_SIZE_WIDTH;

			double ratio;

			// 缩放比例

			if (srcWidth > srcHeight) {

				// An image narrower than 50 pixels makes the ratio 0. The division then gives an
				// infinite height, the clamp below caps it at 50, and inSampleSize becomes 1.
				ratio = srcWidth / maxLength;

				destWidth = maxLength;

				destHeight = (int) (srcHeight / ratio);

				if (destHeight > maxLength) {

					destHeight = maxLength;

				}

			}

			else {

				ratio = srcHeight / maxLength;

				destHeight = maxLength;

				destWidth = (int) (srcWidth / ratio);

				if (destWidth > maxLength) {

					destWidth = maxLength;

				}

			}

			// 创建缩放比例

			BitmapFactory.Options newOpts = new BitmapFactory.Options();

			// 设置缩放比例

			newOpts.inSampleSize = (int) ratio + 1;

			newOpts.inJustDecodeBounds = false;

			newOpts.outHeight = destHeight;

			newOpts.outWidth = destWidth;

			// 加载第二次，读取缩放后的图片

			bitmap = BitmapFactory.decodeFile(pathName, newOpts);

		} catch (Exception e) {
		}
		return bitmap;
	}

	/**
	 * Builds the icon directory for a slot as icons root, then city code, then index, then the MD5
	 * of the stored URL string. It returns null when no URL is stored or when building the path
	 * throws.
	 */
	private String getStoredPersonCenterIconPath(String cityCode, int index) {
		String path = null;
		try {
			String personCenterIconsRoot = Config.SDCARD_PERSON_CENTER_ICONS;
			String urls = getPersonCenterIconsUrls(cityCode,index);
			if (urls == null) {
				path = null;
			} else {
				String urlKey = MD5.getMD5Str(urls);

				path = personCenterIconsRoot + File.separator + cityCode + File.separator + index + File.separator + urlKey;
			}
		} catch (Exception e) {
			Log.e(e.getMessage(), e.toString());
		}
		return path;

	}

	/**
	 * Only directories are handled here. An empty directory is deleted. In a non-empty directory,
	 * each child is deleted, with subdirectories emptied recursively first, while the directory
	 * itself is kept. A plain-file path is left as it is. Errors are logged.
	 */
	public void delFiles(String path) {
		if (!StringUtil.isEmpty(path)) {

			// 删除文件或(递归)删除目录
			try {
				File file = new File(path);
				if (file.exists()) { // 如果文件

					if (file.isDirectory()) { // 如果是目录
						File delFile[] = file.listFiles();
						if (delFile != null) {
							int i;
							int fileLenth = delFile.length;
							if (fileLenth == 0) {
								file.delete();
							} else {
								for (i = 0; i < fileLenth; i++) {
									if (delFile[i].isDirectory()) {
										delFiles(delFile[i].getAbsolutePath());
										// 递归调用删除
									}
									delFile[i].delete(); // 删除同一级目录下文件
								}
							}
						}
					}
				}

			} catch (Exception e) {
				Log.e("delFiles", e.getMessage());
			}
		}
	}

	/**
	 * Runs the deletion on a new thread so that isPersonCenterIconsCompleteDown does not block its
	 * caller on disk work.
	 */
	private void doDelFiles(final String path) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				delFiles(path);
			}
		}).start();
	}

	/**
	 * The completion flag is stored in SharedPreferences under the MD5 of the URL string. An empty
	 * URL always reads as not complete.
	 */
	public Boolean getPersonCenterIconPngFlag(String url) {
		Boolean complete;
		if (StringUtil.isEmpty(url)) {
			complete = false;
		} else {
			String urlKey = MD5.getMD5Str(url);
			complete = SharedPreferencesUtil.getBoolean(mActivity, urlKey);
		}

		return complete;
	}

	/**
	 * Same layout as getStoredPersonCenterIconPath; an empty URL gives an empty path.
	 */
	public String getPersonCenterIconsPath(String url, String cityCode,
	                                       int idx) {
		String path = "";
		if (!StringUtil.isEmpty(url)) {
			String urlKey = MD5.getMD5Str(url);

			String iconsRoot = Config.SDCARD_PERSON_CENTER_ICONS;

			// For example, a city code c with index 3 gives root/c/3/ followed by the MD5 of the
			// URL.
			path = iconsRoot + File.separator + cityCode + File.separator + idx
			       + File.separator + urlKey;
		}

		return path;

	}

	public boolean isFileExist(String url, String cityCode, int idx) {
		String path = getPersonCenterIconsPath(url, cityCode, idx);
		File file = new File(path);
		return file.exists();
	}

	public void clearPersonCenterIconsUrls(String cityCode, int index) {
		// Writes "" rather than removing the key. Callers test the value with StringUtil.isEmpty,
		// so the slot then counts as having no icons.
		SharedPreferencesUtil.setValue(mActivity,
		        "k_person_center_icons_png_complete" + cityCode + index, "");
	}

	public String getPersonCenterIconsUrls(String cityCode, int index) {
		// This per-city, per-slot key holds the icon URL string. setListConfig also passes that
		// string to each grid row.
		return SharedPreferencesUtil.getValue(mActivity,"k_person_center_icons_png_complete" + cityCode + index);
	}

	/**
	 * There are four outcomes. With no stored URL the result is false. If the stored URL's
	 * directory is missing, the result is false and the stored URL is cleared. If the directory
	 * exists but is not flagged complete, the result is false and the directory is deleted in the
	 * background. If it is flagged complete, the result is true.
	 */
	public boolean isPersonCenterIconsCompleteDown(String cityCode, int idx) {
		boolean flag = false;
		String urls = getPersonCenterIconsUrls(cityCode,idx);

		if (StringUtil.isEmpty(urls)) {
			flag = false;
		} else {
			if (!isFileExist(urls, cityCode, idx)) { // 文件不存在
				flag = false;
				clearPersonCenterIconsUrls(cityCode, idx);
			} else {
				// 未标记为下载完成的图标目录直接删除
				boolean isUsing = getPersonCenterIconPngFlag(urls);
				if (isUsing) {
					flag = true;
				} else {
					String path = getPersonCenterIconsPath(urls, cityCode,idx);
					flag = false;
					doDelFiles(path);
				}
			}
		}
		return flag;
	}

	private String getPersonCenterIcons(String cityCode, int index) {
		String path = null;

		// A path is returned only after the completeness check passes, and that check may clear or
		// delete stale data as a side effect.
		boolean flag = isPersonCenterIconsCompleteDown(cityCode,index);
		if (flag) {
			path = getStoredPersonCenterIconPath(cityCode, index);
		}
		return path;
	}


	public void setListConfig() {
		// A stored size of -1, meaning the key is absent, leaves the list empty and does not touch
		// the adapter. Otherwise slot i gets profileID[i], its stored name, its introduction as
		// the tip and its icon URL string. For example, a size of 3 yields the ids collect, active
		// and tzxx.
		list.clear();

		String org_code = MenuMgr.getInstance().getCityCode(mContext);
		int size = SharedPreferencesUtil.getInteger(mContext,
		                                    "k_person_center_num_size"+org_code, -1);
		if(size != -1){

			if (size > PERSON_CENTER_CONFIG_MAX_SIZE) {
				size = PERSON_CENTER_CONFIG_MAX_SIZE;
			}
			profileResource = new ProfileResource[size];
			for(int i = 0;i< size;i++){
				String name = SharedPreferencesUtil.getValue(mContext,"k_person_center_name"+org_code+i);
				String tip= SharedPreferencesUtil.getValue(mContext,"k_person_center_introduction"+org_code+i);
				list.add(new ProfileResource(profileID[i], name, tip, getPersonCenterIconsUrls(org_code, i), 0, size));
			}

			mAdapter.setData(list);
			mAdapter.notifyDataSetChanged();
			// Recounts messages after the rows are rebuilt.
			refreshMsgCount();
		}
	}


	public void setList() {
	}

	private void sendRequest() {

		// 查询话费信息,更新UI
		GetHfyeRequest req = new GetHfyeRequest(new BaseRequestListener() {
			public void onRequestSuccess(ApiResponse json) throws Exception {
				JSONObject data = (JSONObject) json.getData();

				if (data != null && !data.isNull("balance") ) {
					if (bSetList) {
						if ("5400".equals(provinceCode)) {
							list.get(3).tip = "";
						} else {
							list.get(3).tip = "余额 " + data.getString("balance") + "元";
						}

					} else if (sshf_index >= 0) {
						if ("5400".equals(provinceCode)) {
							list.get(sshf_index).tip = "";
						} else {
							list.get(sshf_index).tip = "余额 " + data.getString("balance") + "元";
						}

					}

					huafei = data.getString("balance");
				}


				getTelephoneBill();
			}

			// Hands the possibly changed rows back to the grid once the request completes.
			public void onRequestFinish() {
				mAdapter.setData(list);
				mAdapter.notifyDataSetChanged();
			}

			public void onRequestFaile(ApiResponse json, Exception e) {

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});

		Application.instance().addToRequestQueue(req);
	}

	public void setHuafei() {
		// Re-applies the balance tip from cached state without a network call. The tip is blank
		// for province "5400". Otherwise it shows the cached balance when the user is signed in
		// and huafei is non-empty, and the carrier prompt in all other cases.
		provinceCode = MenuMgr.getInstance().getProvinceCode(mContext);
		if ("5400".equals(provinceCode)) {
			if (bSetList) {
				list.get(3).tip = "";
			} else {
				if (sshf_index >= 0) {
					list.get(sshf_index).tip = "";
				}
			}
			mAdapter.setData(list);
			mAdapter.notifyDataSetChanged();
		} else {
			boolean isLogin = AccountMgr.getInstance().isLogin(
			                        getApplicationContext());
			if (bSetList) {
				if (isLogin) { // 登录后显示话费余额
					if (!huafei.equals("")) {
						list.get(3).tip = "余额 " + huafei + "元";
					} else {
						list.get(3).tip = "天翼用户可以查看实时话费哦";
					}
				} else {
					list.get(3).tip = "天翼用户可以查看实时话费哦";
				}
			} else {
				if (sshf_index >= 0) {
					if (isLogin) { // 登录后显示话费余额
						if (!huafei.equals("")) {
							list.get(sshf_index).tip = "余额 " + huafei + "元";
						} else {
							list.get(sshf_index).tip = "天翼用户可以查看实时话费哦";
						}
					} else {
						list.get(sshf_index).tip = "天翼用户可以查看实时话费哦";
					}
				}
			}
			mAdapter.setData(list);
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 获取五险一金数据
	 */
	public void getwxyjData() {
		// The reply is handled by GetRelevanceAddCallBack, which updates the wxyj tip and
		// hasWXYJMenuData.
		personCenterBo.getRelevanceAdd(new GetRelevanceAddCallBack(), mContext);
	}

	/**
	 * A non-empty relevance list clears the wxyj tip and sets the flag to true. A null or empty
	 * list shows "拼命建设中..." and sets it to false. The fixed slot is 6 for province "5400" and 7
	 * otherwise, and config mode uses wxyj_index once known. An unsuccessful response leaves both
	 * unchanged. The adapter is not notified here; the tip appears at the next setData.
	 */
	class GetRelevanceAddCallBack implements HttpCallBack<BaseResp> {

		public void call(BaseResp response) {
			try {
				if (response.isSuccess()) {
					RelevanceAddEntity entity = (RelevanceAddEntity) response.getObj();
					List<RelevanceAddEntity.RelevanceAdd> relevanceList = entity.getData();
					int wxyj = 6;
					if(!"5400".equals(provinceCode))
						wxyj = 7;
					if (relevanceList != null && relevanceList.size() > 0) {
						if (bSetList) {
							list.get(wxyj).tip = "";
						} else {
							if (wxyj_index >= 0) {
								list.get(wxyj_index).tip = "";
							}
						}
						hasWXYJMenuData = true;
					} else {
						if (bSetList) {
							list.get(wxyj).tip = "拼命建设中...";
						} else {
							if (wxyj_index >= 0) {
								list.get(wxyj_index).tip = "拼命建设中...";
							}
						}
						hasWXYJMenuData = false;
					}
				}
			} catch (Exception e) {
				Log.e("GetRelevanceAddCallBack", "Exception" + e);
			}

		}

		public void progress(Object... obj) {
		}

		public void onNetWorkError() {
		}
	}

	/**
	 * Stores the bill page URL in webUrl for later balance-entry clicks. Unsuccessful or failing
	 * replies leave the previous value, which starts as null.
	 */
	class GetPhoneBillCallBack implements HttpCallBack<BaseResp> {

		public void call(BaseResp response) {
			try {
				if (response.isSuccess()) {
					// 获取话费单
					PhoneBillResp entity = (PhoneBillResp) response.getObj();
					if (entity != null) {
						webUrl = entity.getData().getUrl();
					}
				}

			} catch (Exception e) {

			}
		}

		public void progress(Object... obj) {
		}

		public void onNetWorkError() {
		}
	}

	@Override
	public void onProfileItemClick(ProfileResource profile) {
		// In config mode the click is resolved by slot index from the stored settings. The fixed
		// ids below are used only when bSetList is true. Ids without a branch, such as ldx or the
		// ids ending in 1, do nothing.
		boolean isLogin = AccountMgr.getInstance().isLogin(getApplicationContext());
		if (!bSetList) {
			myPersonCenterItemClick(isLogin, profile.index);
		} else {
			if ("collect".equals(profile.id)) { // 我的收藏
				Intent intent = new Intent(mContext, CollectionActivity.class);
				startActivity(intent);
			} else if ("active".equals(profile.id)) { // 我的活动
				Intent intent = new Intent(mContext, ActiveWebActivity.class);
				startActivity(intent);
			} else if ("tzxx".equals(profile.id)) { // 通告消息
				Intent intent = new Intent(mContext, NotificationActivity.class);
				startActivity(intent);
			} else if ("sshf".equals(profile.id)) { // 实时话费
				// The balance page needs a signed-in user. It opens webUrl, which is set only
				// after the bill callback succeeds.
				if (!isLogin) {
					Application.showToast("实时话费信息只有登录后才能查看，请登录！");
				} else {
					Intent intent = new Intent(mContext, BrowserActivity.class);
					intent.putExtra("url", webUrl);
					intent.putExtra("title", mContext.getString(R.string.personcenter_fare_search));
					intent.putExtra("isQuery", "1");
					startActivity(intent);

					CommonUtils.showToast(this, "正玩命加载中。。。", Toast.LENGTH_LONG);

				}
			} else if ("sdmcx".equals(profile.id)) { // 水电煤查询
				Intent intent = new Intent(mContext,
				                            PersionalBillsActivity.class);
				intent.putExtra("title", "水电煤");
				// The user id is added only when the user is signed in and account data has been
				// loaded.
				if (isLogin) {
					if(data != null){
						intent.putExtra("k_user_id", data.getUserId() + "");
					}
				}
				String cityCode = MenuMgr.getInstance().getCityCode(mContext);
				intent.putExtra("k_icity_citycode", cityCode);
				startActivity(intent);
			} else if ("wxyj".equals(profile.id)) { // 五险一金查询
				if("5400".equals(provinceCode)){
					Intent intent = new Intent(mContext, BrowserActivity.class);
					intent.putExtra("url", "http://203.0.113.10/gongjijin/index.jsp");
					intent.putExtra("title", "五险一金");
					intent.putExtra("isQuery", "1");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					CommonUtils.showToast(this, "正玩命加载中。。。", Toast.LENGTH_LONG);
				}else{
					// Outside province "5400" the relevance screen opens only if the last
					// relevance reply had entries. Otherwise the click does nothing.
					if(hasWXYJMenuData){
						Intent i = new Intent(mContext, MyRelevanceActivityNew.class);
						if(isLogin){
							if(data != null){
								i.putExtra("paId", String.valueOf(data.getId()));
							}
						}
						i.putExtra(KEY_TYPE, TYPE_RELEVANCE);
						i.putExtra("title", "五险一金");
						startActivity(i);
					}
				}

			} else if ("wzcx".equals(profile.id)) { // 违章查询
				Intent intent = new Intent(mContext, BrowserActivity.class);
				intent.putExtra("url", "http://cha.example/city");
				// Putting the same key again replaces the earlier URL, so province "5400" gets its
				// own page.
				if ("5400".equals(provinceCode)) {
					intent.putExtra("url", "http://203.0.113.20/cheliangweizhang/quanguo.htm");
				}
				intent.putExtra("title", "违章查询");
				intent.putExtra("isQuery", "1");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				CommonUtils.showToast(this, "正玩命加载中。。。", Toast.LENGTH_LONG);
			}
		}
	}

	/**
	 * Reads the slot's settings using the city code and index as the key suffix. A click whose
	 * index is not below the stored size does nothing. A "wap" slot is gated by is_need_login == 1
	 * and opens in the browser. Its special flag selects the source: sshf uses webUrl and records
	 * sshf_index, wxyj records wxyj_index, and the others use the stored URL.
	 */
	private void myPersonCenterItemClick(boolean isLogin, int iItem) {
		String org_code = MenuMgr.getInstance().getCityCode(mContext);
		int size = SharedPreferencesUtil.getInteger(mContext,
		                                    "k_person_center_num_size"+org_code, -1);

		// 和profileID对应的值
		if (iItem < size) {
			int i = iItem;
			String name = SharedPreferencesUtil.getValue(mContext,"k_person_center_name"+org_code+i);
			String tip= SharedPreferencesUtil.getValue(mContext,"k_person_center_introduction"+org_code+i);

			int is_need_login = SharedPreferencesUtil.getInteger(mContext,"k_person_center_is_need_login" + org_code+i);
			String special_flag = SharedPreferencesUtil.getValue(mContext,"k_person_center_special_flag"+org_code+i);
			String app_type = SharedPreferencesUtil.getValue(mContext,"k_person_center_app_type" + org_code+i);

			if (app_type.equals("wap")) {
				String url = SharedPreferencesUtil.getValue(mContext, "k_person_center_url"+org_code+i);


				if (is_need_login == 1 && !isLogin) {
					Application.showToast("登录后才能查看，请登录！");
				} else {
					Intent intent = new Intent(mContext, BrowserActivity.class);

					if (special_flag.equals("sshf")) {
						sshf_index = i;
						intent.putExtra("url", webUrl);
						intent.putExtra("title", mContext.getString(R.string.personcenter_fare_search));
					} else if (special_flag.equals("wxyj")) {
						wxyj_index = i;
						intent.putExtra("url", url);
						intent.putExtra("title", name);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					} else if (special_flag.equals("wzcx")) {
						intent.putExtra("url", url);
						intent.putExtra("title", name);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					} else {
						intent.putExtra("title", name);
						intent.putExtra("url", url);
					}


					startActivity(intent);
				}
			} else if (app_type.equals("native_app")) {

				SharedPreferencesUtil.getValue(mContext,"k_person_center_android_pkgname" + org_code+i);
				String android_clsname = SharedPreferencesUtil.getValue(mContext,"k_person_center_android_clsname"+org_code+i);
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				/**
				 * native app 跳转
				 */
				//广点通应用墙
				if("com.qq.e.ads.ADActivity".equals(android_clsname)){
					Log.i("个人中心",android_clsname);
					APPWall wall = new APPWall(this, "YOUR_APP_ID",
					                                             "YOUR_POS_ID");
					wall.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT);
					wall.doShowAppWall();
					return;
				}

				intent.setClassName(this, android_clsname);
				intent.putExtra("title", name);
				intent.putExtra("k_icity_citycode", org_code);
				intent.putExtra("AREA_CODE", org_code + "00");

				// is_need_login does not block native slots. When login is required and the user
				// is signed in with data loaded, the user id is passed, plus paId for wxyj. In
				// every other case a wxyj slot records its index and passes TYPE_RELEVANCE.
				if (is_need_login == 1 && isLogin) {
					if (data != null) {
						intent.putExtra("k_user_id", data.getUserId() + "");
						//获取Paid参数
						if(special_flag.equals("wxyj")) {
							intent.putExtra("paId", String.valueOf(data.getId()));//保留用户json里的id
						}
					}
				}else {
					if(special_flag.equals("wxyj")) {
						wxyj_index = i;
						intent.putExtra(KEY_TYPE, TYPE_RELEVANCE);
					}
				}
				startActivity(intent);

			}
		}
	}

	/**
	 * Creates the push helper if it is missing. Only in fixed-list mode, and only when the unread
	 * count differs from slot 2's count, does it update that row, refresh the grid and ask the
	 * parent tab host to recount. With bSetList false the count is read and nothing else changes.
	 */
	private void refreshMsgCount() {
		if (pushBo == null) {
			pushBo = new PushMsgBo(mContext);
		}
		int count = pushBo.getNewMsgCount();
		if (bSetList && (count != list.get(2).count)) { // 新消息数发生变化时刷新UI
			list.get(2).count = count;
			mAdapter.setData(list);
			mAdapter.notifyDataSetChanged();
			((HomeTabhostActivityNew) getParent()).refreshMsgCount();
		}

	}

	@Override
	public void onBackPressed() {
		((HomeTabhostActivityNew) getParent()).onBack();
	}

	/**
	 * Always opens the information-change page. On success with at least one entry, it fills the
	 * fields from the first one: field1 is the house name, field2 the owner and field3 the cell.
	 * Otherwise, and on a network error, the fields are empty strings.
	 */
	class GetUserExtsCallback implements HttpCallBack<BaseResp> {

		public void call(BaseResp response) {
			String house_ownername = "";
			String house_name = "";
			String house_cellname = "";
			if (response.isSuccess()) {
				PersonCenterExtsResp resp = (PersonCenterExtsResp) response
				                            .getObj();
				List<PersonCenterExtsEntity> data = resp.getData();
				if (data != null && !data.isEmpty()) {
					PersonCenterExtsEntity entry = data.get(0);
					if (entry != null && !entry.equals("")) {
						house_name = entry.getField1();
						house_ownername = entry.getField2();
						house_cellname = entry.getField3();
					}
				}
			}
			// 进入住信息页面
			startCIMAActivity(house_ownername,
			                  house_name, house_cellname);
		}

		public void progress(Object... obj) {
		}

		public void onNetWorkError() {
			startCIMAActivity("", "", "");
		}
	}
}
