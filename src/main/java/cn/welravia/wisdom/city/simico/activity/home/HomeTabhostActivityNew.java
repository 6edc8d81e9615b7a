/*
 * Runs the app's main tabbed home screen together with a left slide-out drawer that lists
 * downloadable apps. The bottom tabs come either from a fixed default set of three activities or
 * from per-index SharedPreferences entries (type, name, class or web url, icon urls) whose keys
 * end in the city code and the tab index, and downloaded icons and names replace the defaults once
 * every file is verified. onCreate builds the tabs, starts the drawer's network request and an
 * auto-login whose callback refreshes the drawer header and the visible tab, while the first
 * window focus triggers log upload, apk reporting and a version check. cityChange sets a stored
 * flag before restarting this activity, and onResume uses that flag to clear and rebuild the tabs,
 * besides forwarding push notification extras. The static mTabHost lets setTab switch tabs from
 * elsewhere between onCreate and onDestroy.
 */
package cn.welravia.wisdom.city.simico.activity.home;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.config.CityContentProviderTool;
import cn.welravia.ui.tools.AlertBaseHelper;
import cn.welravia.widget.LoadingDialog;
import cn.welravia.wisdom.city.bo.LogReportBo;
import cn.welravia.wisdom.city.bo.MenuBo;
import cn.welravia.wisdom.city.changecity.ChangeCityBo;
import cn.welravia.wisdom.city.changecity.location.LocationBo;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.datamgr.LogReportMgr;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.download.ApkRunException;
import cn.welravia.wisdom.city.download.report.ApkReportBo;
import cn.welravia.wisdom.city.entity.CityEntity;
import cn.welravia.wisdom.city.home.HomePageActivity;
import cn.welravia.wisdom.city.personcenter.ChangeInformationMainActivity;
import cn.welravia.wisdom.city.personcenter.LoginActivity;
import cn.welravia.wisdom.city.personcenter.bo.LoginBo;
import cn.welravia.wisdom.city.personcenter.bo.PersonCenterBo;
import cn.welravia.wisdom.city.personcenter.bo.QueryRelevanceBo;
import cn.welravia.wisdom.city.personcenter.datamgr.AccountMgr;
import cn.welravia.wisdom.city.personcenter.entity.Account;
import cn.welravia.wisdom.city.personcenter.entity.PersonCenterExtsEntity;
import cn.welravia.wisdom.city.personcenter.entity.PersonCenterExtsResp;
import cn.welravia.wisdom.city.push.PushMsgBo;
import cn.welravia.wisdom.city.setting.about.VersionCheckBo;
import cn.welravia.wisdom.city.setting.about.VersionResp;
import cn.welravia.wisdom.city.simico.activity.Utils;
import cn.welravia.wisdom.city.simico.activity.home.cache.IndexCacheUtils;
import cn.welravia.wisdom.city.simico.activity.profile.ProfileActivity;
import cn.welravia.wisdom.city.simico.api.model.ApiResponse;
import cn.welravia.wisdom.city.simico.api.model.MenuHelper;
import cn.welravia.wisdom.city.simico.api.request.BaseRequestListener;
import cn.welravia.wisdom.city.simico.api.request.GetAppofexchangeList;
import cn.welravia.wisdom.city.simico.base.AppDownloadService;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.city.simico.image.CommonImageLoader;
import cn.welravia.wisdom.city.simico.kit.activity.DownloadAlertActivity;
import cn.welravia.wisdom.city.simico.kit.adapter.PageMenuAdapter;
import cn.welravia.wisdom.city.splashs.SplashBo;
import cn.welravia.wisdom.city.sqlite.model.LogItem;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.city.utils.AppMgrUtils;
import cn.welravia.wisdom.city.utils.LogReportUtil;
import cn.welravia.wisdom.city.utils.TrafficStatisticsFlowUtils;
import cn.welravia.wisdom.city.web.BrowserActivity;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.lbs.LBSLocationClient;
import cn.welravia.wisdom.push.PushUtil;
import cn.welravia.wisdom.tools.BitmapUtil;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.MD5;
import cn.welravia.wisdom.tools.SdCardTool;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.ops.appunion.sdk.AppUnionSDK;
import com.nineoldandroids.view.ViewHelper;
import com.qh.aixining.R;
import com.qq.e.ads.appwall.APPWall;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements PageMenuAdapter.MenuDelegate so that taps on drawer list rows reach onMenuClick; as a
 * TabActivity it hosts each tab's content as an embedded activity, which getCurrentActivity
 * returns for the selected tab.
 */
public class HomeTabhostActivityNew extends TabActivity implements PageMenuAdapter.MenuDelegate {

    /**
     * Static so setTab can reach it without an instance; it is assigned in onCreate and set to
     * null in onDestroy, so setTab only works while this activity exists.
     */
    private static TabHost mTabHost = null;
    /**
     * 再按一次退出程序描述
     */
    private boolean backPressedOnce = false;

    // 底部导航栏配置标记位置
    private static final int BOTTOM_NAVIGATION_CONFIG_ITEM_HOME = 0;
    /**
     * These values index mTabTexts and tabClassNames. ONLINEMART is the content activity for every
     * tab configured as "wap", and CONFIGURATION the content for native entries whose class name
     * contains the surfingscene package, so several configured tabs can share one activity class.
     */
    private static final int BOTTOM_NAVIGATION_CONFIG_ITEM_SERVICE = 1;
    private static final int BOTTOM_NAVIGATION_CONFIG_ITEM_PROFILE = 2;
    private static final int BOTTOM_NAVIGATION_CONFIG_ITEM_ONLINEMART = 3;
    private static final int BOTTOM_NAVIGATION_CONFIG_ITEM_CONFIGURATION = 4;
    /*
     * 显示的文字
     */
    private String[] mTabTexts = {"资讯", "发现", "我", "惠购", "配置"};
    /*
     * 对应的页面（Activity 类名）
     */
    private String[] tabClassNames = new String[]{
            "cn.welravia.wisdom.city.simico.activity.home.HomeActivity",
            "cn.welravia.wisdom.city.simico.activity.service.ServiceActivity",
            "cn.welravia.wisdom.city.simico.activity.profile.ProfileActivity",
            "cn.welravia.wisdom.city.simico.activity.home.OnlineMartActivity",
            "cn.welravia.wisdom.city.simico.activity.home.TabhostConfigurationActivity"
    };

    /*
     * 最大固定配置底部导航栏项
     */
    private int iBottomNavigationConfigItemsMaxNum = 5;
    /*
     * 默认的底部导航栏配置项值
     */
    private int iBottomNavigationConfigItemsDefaultNum = 3;
    /*
     * 当前的底部导航栏配置值
     */
    private int iBottomNavigationConfigItemsNum = 5;

    /**
     * Target size in pixels of a bottom tab icon: getBitmapFromFile derives its sample size from
     * these, and ThumbnailUtils.extractThumbnail then scales and center-crops each icon to exactly
     * 40 by 40.
     */
    private static final int BOTTOM_NAVIGATION_ICON_SIZE_HEIGHT = 40;
    private static final int BOTTOM_NAVIGATION_ICON_SIZE_WIDTH = 40;


    /*
     * 显示的图片
     */
    private int[] mTabIconIds = new int[]{
            R.drawable.simico_footer_default,
            R.drawable.simico_footer_default,
            R.drawable.simico_footer_default,
            R.drawable.simico_footer_default,
            R.drawable.simico_footer_default
    };

    /**
     * mContext is the application context set in onCreate and is used for preferences, managers
     * and push; mActivity is this activity, used where a dialog or an activity start needs an
     * Activity.
     */
    private Context mContext;
    private Activity mActivity;
    private PageMenuAdapter mAdapter;
    //侧滑菜单列表
    private ListView menuList;
    //侧滑菜单背景
    protected DrawerLayout mMenuDrawer;

    /**
     * 紧急
     */
    public static final String EXIGENCE = "3";

    public static final String IMPORTANT = "2";

    public static final String NORMAL = "1";
    private TextView mTvUserName;
    private TextView mTvLevel;
    private ImageView mIvUserPhoto;
    /**
     * Badge view for new push messages; getIndicatorView assigns it only for an indicator whose
     * text equals the profile tab text, so it stays null when no tab uses that text and
     * refreshMsgCount then does nothing.
     */
    private TextView tvMessageCount;
    /**
     * Created lazily by login and reused for every later password login; the empty-credential path
     * builds a fresh LoginBo each time instead.
     */
    private LoginBo mLoginBo;
    private Account.AccountData data;
    private CommonImageLoader loader;

    // 菜单数据
    private ArrayList<MenuItem> menuData = new ArrayList<MenuItem>();
    /**
     * Guards onWindowFocusChanged so that reporting and the version check run once per activity
     * instance.
     */
    private boolean first = true;

    private long exitTime = 0L;

    /**
     * Acts on the first focus change only, whatever hasFocus is, so log upload, apk reporting and
     * the version check start after the window is first shown rather than inside onCreate.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (first) {
            first = false;
            logReport();
            apkReport();
            autoCheckVersion();
        }
    }

    /**
     * 版本检测
     */
    private void autoCheckVersion() {
        // The VersionCheckBo callback ignores progress and network errors. On a successful
        // response that says an update is needed, update type "3" shows a two-button confirm where
        // both buttons end the app (HighUpdateVersion opens the download url first, CancelOnclick
        // shows a notice first); any other type shows a single-listener confirm whose
        // UpdateVersion opens the url and leaves the app running.
        VersionCheckBo versionBo = new VersionCheckBo(
                mContext, new HttpCallBack<BaseResp>() {

            @Override
            public void progress(Object... obj) {

            }

            @Override
            public void onNetWorkError() {

            }

            @Override
            public void call(BaseResp response) {
                if (response.isSuccess()) {
                    VersionResp verResp = (VersionResp) response.getObj();
                    boolean needUpdate = verResp.getNeedupdate();
                    String updateType = verResp.getUpdate_type();
                    if (needUpdate) {
                        String downLoadUrl = verResp.getDownload_url();
                        // Type "3" is the forced-update case: no button of this dialog keeps the
                        // app open.
                        if ("3".equals(updateType)) {
                            AlertBaseHelper
                                    .showConfirm(
                                            mActivity,
                                            getString(R.string.version_high_update),
                                            "\n"
                                                    + verResp
                                                    .getUpdate_desc()
                                                    + "\n", "", "",
                                            new HighUpdateVersion(
                                                    downLoadUrl),
                                            new CancelOnclick());

                        } else {
                            AlertBaseHelper
                                    .showConfirm(
                                            mActivity,
                                            getString(R.string.version_update),
                                            "\n"
                                                    + verResp
                                                    .getUpdate_desc()
                                                    + "\n",
                                            new UpdateVersion(
                                                    downLoadUrl));
                        }
                    }
                }
            }
        });
        versionBo.check();
    }

    // 监听版本
    class CancelOnclick implements View.OnClickListener {

        /**
         * Declining a forced update is handled like quitting: a toast with the high-update
         * description, then the full doExit teardown.
         */
        @Override
        public void onClick(View v) {
            CommonUtils.showToast(mActivity, getString(R.string.version_high_update_desc), Toast.LENGTH_SHORT);
            doExit();
        }

    }

    /**
     * 退出应用
     */
    private void doExit() {
        // Tears down in a fixed order: log out, send traffic stats, reset the stored exit
        // timestamp to zero, stop location updates, clear Config and the V7 city cache, broadcast
        // the exit action so any receiver registered for it can react, and finish last.
        AccountMgr.getInstance().loginOut(mContext);

        sendTrafficStats();

        // 清楚上次退出标示
        SharedPreferencesUtil.setLong(mContext, "k_exit_icity", Long.valueOf(0));
        // 停止定位服务
        LBSLocationClient.getInstance(mContext).stopLocationService();
        // 清理缓存
        Config.clear();
        CityContentProviderTool.clearV7CityCache();

        sendBroadcast(new Intent("com.qh.aixining.action_exit_app"));
        finish();
    }

    /**
     * Makes sendTrafficStats stop the traffic statistics at most once per instance; if doExit runs
     * again, the second call only logs.
     */
    private boolean isFirstSendTraffic = true;

    private void sendTrafficStats() {

        if (isFirstSendTraffic) {
            TrafficStatisticsFlowUtils.stopTrafficStats(mContext);
            isFirstSendTraffic = false;
        } else {
            Log.d("本次应用关闭时已经统计过了");
        }
    }

    /**
     * 版本上报
     */
    protected void apkReport() {
        ApkReportBo.getInstance(mContext).reportApks();
    }

    /**
     * 日志上传
     */
    private void logReport() {
        // Reads stored log items and uploads them only when there is at least one and the network
        // is reachable; otherwise nothing is sent and the logs stay stored for a later launch. On
        // success the same list object that was serialized is passed to deleteLogs, so items
        // written after the query are not part of that delete call; a failed upload only logs and
        // keeps everything.
        final List<LogItem> logs = LogReportMgr.getInstance().queryLogs(
                mContext);
        if (logs != null && logs.size() > 0) {
            // 有网就上传,无网则不上传
            if (!CommonUtils.isNetConnectionAvailable(mContext)) {
                return;
            }
            final String jsonBody = LogReportUtil.logItemToJson(mContext, logs);
            // An empty JSON body means the conversion produced nothing to send, so no request is
            // made.
            if (!StringUtil.isEmpty(jsonBody)) {
                LogReportBo logBo = new LogReportBo(mActivity,
                        new HttpCallBack<BaseResp>() {

                            @Override
                            public void call(BaseResp response) {
                                if (response.isSuccess()) {
                                    // 上传成功,删除日志
                                    LogReportMgr.getInstance().deleteLogs(
                                            mContext, logs);
                                } else {
                                    Log.e("日志上传失败");
                                }

                            }

                            @Override
                            public void progress(Object... obj) {

                            }

                            @Override
                            public void onNetWorkError() {

                            }

                        });
                logBo.reportLogs(jsonBody);
            }
        }
    }

    /**
     * Callback for both the saved-credential login and LoginBo's auto-login. On success it stores
     * the returned account, fetches relevance data, records the app-open event once, refreshes the
     * drawer header and the visible tab, and registers push with the account. On failure it
     * retries a bounded number of times and registers push without an account whenever push is
     * enabled.
     */
    class AutoLoginCallBack implements HttpCallBack<BaseResp> {

        @Override
        public void progress(Object... obj) {

        }

        @Override
        public void onNetWorkError() {

        }

        @Override
        public void call(final BaseResp response) {
            if (response.isSuccess()) {
                Account account = (Account) response.getObj();
                // 保存或刷新账号
                AccountMgr.getInstance().refresh(mContext, account);

                // 拉取缓存关联信息
                new QueryRelevanceBo(mContext).startGetWzRelevance();

                // open starts true and is cleared the first time either a successful login or the
                // final failed retry records the "open" event, so that event is logged at most
                // once per instance.
                if (open) {
                    open = false;
                    // 打开应用
                    Application
                            .instance()
                            .addEventLog("index",
                                    AccountMgr.getInstance().getMobile(mContext),
                                    "open");
                }

                // 刷新 UI
                initUserStatus();
                //底部导航栏配置
                String org_code = MenuMgr.getInstance().getCityCode(mContext);
                // The count is stored per city under the item-count key with a trailing "0"; zero
                // or less means the default three-tab layout, 1 to 5 the configured layout, and
                // anything above 5 skips both branches so no tab is refreshed.
                iBottomNavigationConfigItemsNum = SharedPreferencesUtil.getInteger(mContext, "k_bottom_navigation_data_items_num" + org_code + "0");
                if (iBottomNavigationConfigItemsNum <= 0) {
                    try {
                        // In the default layout tab positions equal the indexes in tabClassNames,
                        // so position 0 holds HomeActivity and position 2 ProfileActivity; a
                        // failing cast or call is caught and printed.
                        if (mTabHost.getCurrentTab() == BOTTOM_NAVIGATION_CONFIG_ITEM_HOME) {
                            HomeActivity homeactivity = (HomeActivity) getCurrentActivity();
                            homeactivity.refreshService();
                        }
                        if (mTabHost.getCurrentTab() == BOTTOM_NAVIGATION_CONFIG_ITEM_PROFILE) {
                            ProfileActivity profileActivity = (ProfileActivity) getCurrentActivity();
                            profileActivity.initUserStatus();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (iBottomNavigationConfigItemsNum <= iBottomNavigationConfigItemsMaxNum) {
                    // For each configured index only "native_app" entries are checked, and only
                    // the entry at the currently selected position can match. A class name
                    // containing a dot is compared as a full name; otherwise package and class are
                    // joined with a dot, so package
                    // "cn.welravia.wisdom.city.simico.activity.profile" with class
                    // "ProfileActivity" matches the profile entry.
                    for (int idx = 0; idx < iBottomNavigationConfigItemsNum; idx++) {
                        String app_type = SharedPreferencesUtil.getValue(mContext, "k_bottom_navigation_app_type" + org_code + idx);
                        if (app_type.equals("native_app")) {
                            String android_pkgname = SharedPreferencesUtil.getValue(mContext, "k_bottom_navigation_android_pkgname" + org_code + idx);
                            String android_clsname = SharedPreferencesUtil.getValue(mContext, "k_bottom_navigation_android_clsname" + org_code + idx);
                            if (android_clsname.contains(".")) {
                                if (android_clsname.equals(tabClassNames[BOTTOM_NAVIGATION_CONFIG_ITEM_HOME]) && mTabHost.getCurrentTab() == idx) {
                                    HomeActivity homeactivity = (HomeActivity) getCurrentActivity();
                                    homeactivity.refreshService();
                                } else if (android_clsname.equals(tabClassNames[BOTTOM_NAVIGATION_CONFIG_ITEM_PROFILE]) && mTabHost.getCurrentTab() == idx) {
                                    ProfileActivity profileActivity = (ProfileActivity) getCurrentActivity();
                                    profileActivity.initUserStatus();
                                }
                            } else {
                                try {
                                    if ((android_pkgname + "." + android_clsname).equals(tabClassNames[BOTTOM_NAVIGATION_CONFIG_ITEM_HOME]) && mTabHost.getCurrentTab() == idx) {
                                        HomeActivity homeactivity = (HomeActivity) getCurrentActivity();
                                        homeactivity.refreshService();
                                    } else if ((android_pkgname + "." + android_clsname).equals(tabClassNames[BOTTOM_NAVIGATION_CONFIG_ITEM_PROFILE]) && mTabHost.getCurrentTab() == idx) {
                                        ProfileActivity profileActivity = (ProfileActivity) getCurrentActivity();
                                        profileActivity.initUserStatus();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                if (PushUtil.getPushEnabled(mContext)) {
                    registerXG(account);
                }
            } else {
                // loginCount counts retries: after the first failure it becomes 1, and retries
                // continue until it reaches 3, so at most four login attempts are made. Once it is
                // 3, the next failure records the open event instead of retrying, if that event
                // was not logged yet.
                if (loginCount < 3) {
                    loginCount++;
                    Log.e("login error, reLogin: " + loginCount);
                    autoLogin();
                } else if (open) {
                    open = false;
                    Application
                            .instance()
                            .addEventLog("index",
                                    AccountMgr.getInstance().getMobile(mContext),
                                    "open");
                }
                // Registration without an account runs on every failed callback, including those
                // followed by a retry, as long as push is enabled.
                if (PushUtil.getPushEnabled(mContext)) {
                    registerXG();
                }
            }
        }
    }

    private int loginCount = 0;
    private PushMsgBo pushBo = null; // 消息推送

    private boolean open = true; // 应用打开关闭统计

    /**
     * Request codes for startActivityForResult; onActivityResult refreshes the drawer header only
     * when one of these returns RESULT_OK.
     */
    private int USER_LOGIN = 1;
    private int EDIT_INFO = 2;

    /**
     * The saved name and password are read as stored; login treats them as Base64 text and decodes
     * them before sending.
     */
    private void autoLogin() {
        String nameStr = SharedPreferencesUtil.getValue(mContext, "user_name");
        String pwdStr = SharedPreferencesUtil.getValue(mContext, "user_pwd");
        login(nameStr, pwdStr);
    }

    /**
     * If either saved value is empty, LoginBo's own autoLogin path is used; otherwise both are
     * Base64-decoded into strings and sent through the shared mLoginBo. Both paths report to a new
     * AutoLoginCallBack, so retries triggered from its failure branch come back through here.
     */
    private void login(String mobile, String passWord) {
        if (StringUtil.isEmpty(mobile) || StringUtil.isEmpty(passWord)) {
            new LoginBo(new AutoLoginCallBack(), this).autoLogin(mContext);

        } else {
            String userName = new String(Base64.decode(mobile, Base64.DEFAULT));
            String password = new String(Base64.decode(passWord, Base64.DEFAULT));

            if (mLoginBo == null) {
                mLoginBo = new LoginBo(new AutoLoginCallBack(), this);
            }
            mLoginBo.login(userName, password, mContext);
        }
    }

    /*
     * 底部导航栏图标下载需要
     */

    public String getBottomIconsPath(String url, String cityCode, int idx) {

        String path = "";
        if (!StringUtil.isEmpty(url)) {

            String urlKey = MD5.getMD5Str(url);
            path = Config.SDCARD_BOTTOM_ICONS + File.separator
                    + cityCode + File.separator + idx + File.separator
                    + urlKey;

        }

        return path;
    }

    public boolean isFileExist(String url, String cityCode, int idx) {

        // With an empty url the path is "" and File("").exists() is false, so the icon counts as
        // missing.
        String path = getBottomIconsPath(url, cityCode, idx);

        File file = new File(path);
        // 检测图标文件是否存在
        return file.exists();
    }

    /**
     * The comma-separated list of icon urls recorded for one city and tab index; an empty value
     * means no icon set is known for that tab.
     */
    public String getBottomIconsUrls(String cityCode, int index) {
        return SharedPreferencesUtil.getValue(mActivity, "k_bottom_icons_pngs_complete" + cityCode + index);
    }

    public void clearBottomIconsUrls(String cityCode, int index) {
        SharedPreferencesUtil.setValue(mActivity, "k_bottom_icons_pngs_complete" + cityCode + index, "");
    }

    /**
     * Each url has its own completion flag, stored under the MD5 of the url as the preference key;
     * an empty url is always reported as not complete.
     */
    public Boolean getBottomIconPngFlag(String url) {
        if (StringUtil.isEmpty(url)) {
            return false;
        } else {
            String urlKey = MD5.getMD5Str(url);
            return SharedPreferencesUtil.getBoolean(mActivity, urlKey);
        }
    }

    /**
     * Recursive delete that returns quietly for an empty path, a missing file or any exception,
     * which is only logged. A plain file or an empty directory is deleted; for a non-empty
     * directory each child is deleted, with subdirectories emptied first, while the directory
     * itself is left in place.
     */
    public void delFiles(String path) {
        if (StringUtil.isEmpty(path)) {
            return;
        }
        try {
            File f = new File(path);
            if (!f.exists()) {  // 判断 文件是否 存在
                return;
            }
            if (f.isDirectory()) {
                File[] delFile = f.listFiles();// 里面有数据就进行递归
                if (delFile != null) {
                    if (delFile.length == 0) { // 空目录
                        f.delete(); // 删除目录
                    } else {
                        int n = delFile.length;
                        for (int j = 0; j < n; j++) {
                            // 子目录先递归删除其内容
                            if (delFile[j].isDirectory()) {
                                delFiles(delFile[j].getAbsolutePath());
                            }
                            delFile[j].delete();
                        }
                    }
                }
            } else {
                f.delete(); // 删除文件
            }
        } catch (Exception e) {
            Log.e(e.getMessage());
        }
    }

    /**
     * Runs delFiles on a new thread and returns at once, so the caller does not wait for the
     * deletion to finish.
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
     * Returns true only when the stored url list is non-empty and every url has both an existing
     * file and a set completion flag. Urls are checked in order and the first failure decides: a
     * missing file clears the whole stored list, and a present file without its flag is deleted in
     * the background. Example: list "a,b" where a is fine and b's file is missing clears the list
     * and returns false.
     */
    public boolean isBottomIconsCompleteDown(String cityCode, int idx) {

        String urls = getBottomIconsUrls(cityCode, idx);
        if (!StringUtil.isEmpty(urls)) {
            String[] urlArray = urls.split(",");

            int len = urlArray.length;

            if (len > 0) {
                for (int i = 0, imax = len; i < imax; i++) {

                    if (!isFileExist(urlArray[i], cityCode, idx)) {
                        clearBottomIconsUrls(cityCode, idx);
                        return false;
                    }

                    if (!getBottomIconPngFlag(urlArray[i])) { // 文件存在, 但是没有下载完成,全部删除
                        doDelFiles(getBottomIconsPath(urlArray[i], cityCode, idx));
                        return false;
                    }
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Returns null when no url list is stored, otherwise the stored list split on commas.
     */
    private String[] splitBottomIconsUrls(String cityCode, int index) {
        String urls = getBottomIconsUrls(cityCode, index);
        String[] urlArray = null;
        if (!StringUtil.isEmpty(urls)) {
            urlArray = urls.split(",");
        }
        return urlArray;
    }

    /**
     * Two-pass decode: the first pass with inJustDecodeBounds only reads the size, then ratio is
     * the longer side divided by 40 in integer arithmetic and inSampleSize is ratio + 1. For a 120
     * by 80 file ratio is 3 and inSampleSize 4, so the bitmap decodes at 30 by 20. For a 30 by 30
     * file ratio is 0 and inSampleSize 1, so it decodes at full size. Any exception yields null.
     */
    public static Bitmap getBitmapFromFile(String pathName) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            //开始读入图片，此时把options.inJustDecodeBounds 设为true

            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(pathName, opts);
            int w = opts.outWidth;
            int h = opts.outHeight;

            int sizeW = BOTTOM_NAVIGATION_ICON_SIZE_WIDTH;
            int sizeH = BOTTOM_NAVIGATION_ICON_SIZE_HEIGHT;


            //  缩放比是压缩的标准
            double ratio = 1.0;//压缩的标准

            // The longer side sets the ratio; a square image takes the else branch and uses its
            // height.
            if (w > h) {
                ratio = w / (sizeW);
                sizeW = BOTTOM_NAVIGATION_ICON_SIZE_WIDTH;
                sizeH = (int) (h / ratio);
                if (sizeH > BOTTOM_NAVIGATION_ICON_SIZE_HEIGHT) {
                    sizeH = BOTTOM_NAVIGATION_ICON_SIZE_HEIGHT;
                }
            } else {
                ratio = h / (sizeH);
                sizeH = BOTTOM_NAVIGATION_ICON_SIZE_HEIGHT;
                sizeW = (int) (w / ratio);
                if (sizeW > BOTTOM_NAVIGATION_ICON_SIZE_WIDTH) {
                    sizeW = BOTTOM_NAVIGATION_ICON_SIZE_WIDTH;
                }
            }
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            newOpts.inSampleSize = (int) ratio + 1;
            newOpts.inJustDecodeBounds = false;
            newOpts.outHeight = sizeH;
            newOpts.outWidth = sizeW;
            bitmap = BitmapFactory.decodeFile(pathName, newOpts);

        } catch (Exception e) {

        }

        return bitmap;
    }

    /**
     * Loads the verified icons for one tab: each url's cached file is decoded small,
     * center-cropped to 40 by 40 and wrapped in a BitmapDrawable. The drawable from the second url
     * becomes the normal-state image and the one from the first url the focused, selected or
     * pressed image. With a single url the normal slot stays null; a third url throws on
     * drawable[2], which the catch only logs, leaving the tab icon unchanged.
     */
    private void setDataToBottomIcons(String cityCode, int index) {
        try {
            Drawable[] drawable = new Drawable[2];
            String bottomIconsRoot = Config.SDCARD_BOTTOM_ICONS;
            String[] urls = splitBottomIconsUrls(cityCode, index);
            int length = urls.length;
            if (urls != null && length > 0) {
                for (int i = 0, imax = length; i < imax; i++) {
                    String urlKey = MD5.getMD5Str(urls[i]);
                    String path = bottomIconsRoot + File.separator
                            + cityCode + File.separator + index + File.separator
                            + urlKey;
                    Bitmap bitmap = getBitmapFromFile(path);
                    Bitmap b = ThumbnailUtils.extractThumbnail(bitmap, BOTTOM_NAVIGATION_ICON_SIZE_WIDTH, BOTTOM_NAVIGATION_ICON_SIZE_HEIGHT);
                    drawable[i] = new BitmapDrawable(getResources(), b);
                }
                updateBottomIcon(index, drawable[1], drawable[0]);
            }
        } catch (Exception e) {
            Log.e(e.getMessage(), e);
        }
    }

    /**
     * Icons are only swapped after isBottomIconsCompleteDown confirms every file; otherwise the
     * indicator keeps the default drawable it was built with.
     */
    private void replaceBottomIcons(String cityCode, int index) {
        if (isBottomIconsCompleteDown(cityCode, index)) {
            setDataToBottomIcons(cityCode, index);
        }
    }

    /**
     * A stored name for the index wins; an empty one falls back to the default text at the same
     * index.
     */
    private void replaceBottomText(String cityCode, int index) {
        String text = SharedPreferencesUtil.getValue(mContext, "k_bottom_navigation_name" + cityCode + index);
        if (StringUtil.isEmpty(text)) {
            text = mTabTexts[index];
        }
        updateTabText(index, text);
    }

    private void updateBottomNavigation(String cityCode, int index) {
        replaceBottomIcons(cityCode, index);
        replaceBottomText(cityCode, index);
    }

    /**
     * Adds one default tab: its tag and indicator text are mTabTexts[index] and its content is the
     * activity named in tabClassNames[index]. The tag matters later, since onTabChanged identifies
     * the profile tab by the text "我" in the default layout.
     */
    private void initTabSpecByIndex(int index, Intent intent) {
        intent.setClassName(this, tabClassNames[index]);
        TabHost.TabSpec tabSpec = mTabHost
                .newTabSpec(mTabTexts[index])
                .setIndicator(
                        getIndicatorView(mTabTexts[index],
                                mTabIconIds[index])).setContent(intent);
        mTabHost.addTab(tabSpec);
    }

    private void initTabSpecByIndex(int index) {
        Intent intent = new Intent();
        initTabSpecByIndex(index, intent);
    }

    /**
     * The tab tag is the configured name, or the default text at that index, and it also becomes
     * the indicator text.
     */
    private String getBottomNavigationConfigItemTagByIndex(int index, String org_code) {
        String text = SharedPreferencesUtil.getValue(mContext, "k_bottom_navigation_name" + org_code + index);
        if (StringUtil.isEmpty(text)) {
            text = mTabTexts[index];
        }
        return text;
    }

    private int getBottomNavigationConfigItemImgIdByIndex(int index, String org_code) {
        return 0;
    }

    /**
     * Appends the signed-in mobile as accnbr, then every parameter with a non-empty value as
     * "&name=value". Example with mobile M and city code C: "h/p" becomes
     * "h/p?accnbr=M&citycode=C"; without a mobile it becomes "h/p?&citycode=C"; an url already
     * holding "?" only gets "&" pairs. The null item_id and empty imsi are skipped. On an
     * exception the url built so far is returned.
     */
    private static String urlConverter(String url, Context context, List<BasicNameValuePair> params) {
        try {
            Account account = AccountMgr.getInstance().getAccount(context);
            if (url.indexOf('?') == -1) {
                if (!StringUtil.isEmpty(account.getData().getMobile())) {
                    url += ("?accnbr=" + account.getData().getMobile());
                } else {
                    url += "?";
                }
            } else {
                if (!StringUtil.isEmpty(account.getData().getMobile())) {
                    url += ("&accnbr=" + account.getData().getMobile());
                }
            }

            for (BasicNameValuePair param : params) {
                if (!StringUtil.isEmpty(param.getValue())) {
                    url += ("&" + param.getName() + "=" + param.getValue());
                }
            }
            return url;
        } catch (Exception e) {
            Log.e(e.getMessage());
        }
        return url;
    }

    /**
     * Resolves the content intent of a configured tab from its stored app type. "wap" stores the
     * converted url under this index's key and under the single onlinemart key, so after a full
     * build that key holds the last wap tab's url until onTabChanged rewrites it, and the content
     * is OnlineMartActivity. "native_app" resolves the class three ways and passes the city code
     * plus AREA_CODE, the code with "00" appended (code X gives "X00"). Any other type returns an
     * Intent with no component.
     */
    private Intent getBottomNavigationConfigItemIntentbyIndex(int index, String org_code) {
        Intent intent = new Intent();
        String app_type = SharedPreferencesUtil.getValue(mContext, "k_bottom_navigation_app_type" + org_code + index);
        if (app_type.equals("wap")) {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("citycode", MenuMgr.getInstance().getCityCode(mContext)));
            params.add(new BasicNameValuePair(
                    "item_id", null));
            params.add(new BasicNameValuePair("imsi", ""));
            String url = SharedPreferencesUtil.getValue(mContext, "k_bottom_navigation_platform_url" + org_code + index);
            String url_new = urlConverter(url, mContext, params);
            SharedPreferencesUtil.setValue(mContext, "k_bottom_navigation_converter_url" + org_code + index, url_new);
            SharedPreferencesUtil.setValue(this, "k_bottom_navigation_onlinemart_url" + org_code, url_new);
            intent.setClassName(this, tabClassNames[BOTTOM_NAVIGATION_CONFIG_ITEM_ONLINEMART]);
        } else if (app_type.equals("native_app")) {
            intent = new Intent();
            String android_pkgname = SharedPreferencesUtil.getValue(mContext, "k_bottom_navigation_android_pkgname" + org_code + index);
            String android_clsname = SharedPreferencesUtil.getValue(mContext, "k_bottom_navigation_android_clsname" + org_code + index);
            // The surfingscene check comes first because those class names also contain dots and
            // would otherwise be launched directly instead of through
            // TabhostConfigurationActivity.
            if (android_clsname.contains("cn.welravia.wisdom.surfingscene")) {
                intent.setClassName(this, tabClassNames[BOTTOM_NAVIGATION_CONFIG_ITEM_CONFIGURATION]);
            } else if (android_clsname.contains(".")) {
                intent.setClassName(this, android_clsname);
            } else {
                intent.setClassName(this, android_pkgname + "." + android_clsname);
            }
            intent.putExtra("AREA_CODE", org_code + "00");
            intent.putExtra("k_icity_citycode", org_code);
        }
        return intent;
    }

    /**
     * addTab must run before replaceBottomIcons, since updateBottomIcon finds the indicator
     * through the tab widget's child at this index, which only exists once the tab is added.
     */
    private void configTabSpecByIndex(int index, String org_code) {
        String tag = getBottomNavigationConfigItemTagByIndex(index, org_code);
        Intent intent = getBottomNavigationConfigItemIntentbyIndex(index, org_code);

        TabHost.TabSpec tabSpec = mTabHost
                .newTabSpec(tag)
                .setIndicator(
                        getIndicatorView(tag,
                                mTabIconIds[index])).setContent(intent);

        mTabHost.addTab(tabSpec);

        replaceBottomIcons(org_code, index);
    }

    /**
     * Switches the visible tab of the static host; valid only between onCreate and onDestroy,
     * while mTabHost is set.
     */
    public static void setTab(int index) {
        mTabHost.setCurrentTab(index);
    }

    /**
     * Order matters: the tab indicators, including tvMessageCount, are built before the push
     * broadcast that calls refreshMsgCount is registered, and the drawer header views are found
     * before initUserStatus reads them. Login runs asynchronously, so its callback refreshes the
     * header and the visible tab again later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simico_home_tabhost);
        mContext = this.getApplicationContext();
        mActivity = this;

        mMenuDrawer = (DrawerLayout) findViewById(R.id.menu_drawerLayout);
        // Locked closed blocks opening by swipe; showMenu still opens the drawer through
        // openDrawer, which this lock mode does not prevent.
        mMenuDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
        initDrawerEvents();

        mTabHost = getTabHost();
        mTabHost.getTabWidget().setBackgroundResource(R.drawable.simico_footer_bg);
        // 获取配置值
        String org_code = MenuMgr.getInstance().getCityCode(mContext);
        iBottomNavigationConfigItemsNum = SharedPreferencesUtil.getInteger(mContext, "k_bottom_navigation_data_items_num" + org_code + "0");
        // Default layout when no count is stored: the first three entries of mTabTexts and
        // tabClassNames. A count above iBottomNavigationConfigItemsMaxNum adds no tabs at all.
        if (iBottomNavigationConfigItemsNum <= 0) {
            for (int i = 0; i < iBottomNavigationConfigItemsDefaultNum; i++) {
                initTabSpecByIndex(i);
            }
        } else if (iBottomNavigationConfigItemsNum <= iBottomNavigationConfigItemsMaxNum) {
            for (int i = 0; i < iBottomNavigationConfigItemsNum; i++) {
                configTabSpecByIndex(i, org_code);
            }
        }

        // In the default layout the profile tab is recognised by its tag and told to reload its
        // list. In the configured layout the stored entry at the selected position decides: the
        // ADActivity class name opens an APPWall over the screen, a surfingscene class is loaded
        // into the current TabhostConfigurationActivity, a short class name joining to the profile
        // class reloads its list, and a "wap" entry copies that tab's converted url to the shared
        // onlinemart key.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                String org_code = MenuMgr.getInstance().getCityCode(mContext);
                int iSelectTab = mTabHost.getCurrentTab();
                if (iSelectTab == 0) {
                    mTabHost.refreshDrawableState();
                }
                if (iBottomNavigationConfigItemsNum <= 0) {
                    if (tabId.equals("我")) {
                        ProfileActivity profileActivity = (ProfileActivity) getCurrentActivity();
                        profileActivity.setListConfig();
                    }
                } else {
                    String app_type = SharedPreferencesUtil.getValue(mContext, "k_bottom_navigation_app_type" + org_code + iSelectTab);
                    if (app_type.equals("native_app")) {
                        String android_pkgname = SharedPreferencesUtil.getValue(mContext, "k_bottom_navigation_android_pkgname" + org_code + iSelectTab);
                        String android_clsname = SharedPreferencesUtil.getValue(mContext, "k_bottom_navigation_android_clsname" + org_code + iSelectTab);
                        // The ADActivity class is matched as an exact full name; the stored
                        // package name is not consulted for it.
                        if ("com.qq.e.ads.ADActivity".equals(android_clsname)) {
                            Log.i("底部导航配置" + android_clsname);
                            APPWall wall = new APPWall(HomeTabhostActivityNew.this, "YOUR_APP_ID", "YOUR_POS_ID");
                            wall.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            wall.doShowAppWall();
                        } else {
                            if (android_clsname.contains("cn.welravia.wisdom.surfingscene")) {
                                TabhostConfigurationActivity configurationActivity = (TabhostConfigurationActivity) getCurrentActivity();
                                configurationActivity.loadNativeApp(android_pkgname,android_clsname);
                            }
                            // This comparison joins package and class, so it matches only when the
                            // stored class name is short; a full profile class name does not
                            // trigger setListConfig here.
                            if ((android_pkgname + "." + android_clsname).equals(tabClassNames[BOTTOM_NAVIGATION_CONFIG_ITEM_PROFILE])) {
                                ProfileActivity profileActivity = (ProfileActivity) getCurrentActivity();
                                profileActivity.setListConfig();
                            }

                        }

                    } else if (app_type.equals("wap")) {
                        String url = SharedPreferencesUtil.getValue(mContext, "k_bottom_navigation_converter_url" + org_code + iSelectTab);
                        SharedPreferencesUtil.setValue(mContext, "k_bottom_navigation_onlinemart_url" + org_code, url);
                    }
                }
            }
        });

        // The broadcast registration is undone in onDestroy; each refresh broadcast updates the
        // badge on the profile indicator.
        pushBo = new PushMsgBo(this);
        pushBo.registerRefreshMsgBroadcast(new PushMsgBo.IrefreshMsg() {
            @Override
            public void onRefreshMsg() {
                refreshMsgCount();
            }
        });

        menuList = (ListView) findViewById(R.id.soft_list);
        mTvUserName = (TextView) findViewById(R.id.tv_display_name);
        mTvLevel = (TextView) findViewById(R.id.tv_level);
        mIvUserPhoto = (ImageView) findViewById(R.id.iv_user_photo);
        // Signed-in users first fetch extra profile fields and then open the edit screen with
        // EDIT_INFO; others go to LoginActivity with USER_LOGIN, and a RESULT_OK from either
        // refreshes the header.
        mIvUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLogin = AccountMgr.getInstance().isLogin(
                        getApplicationContext());
                if (isLogin) {
                    new PersonCenterBo(mActivity).getUserExts(new GetUserExtsCallback(), mContext);
                } else {
                    startActivityForResult(new Intent(HomeTabhostActivityNew.this, LoginActivity.class), USER_LOGIN);
                }
            }
        });

        mAdapter = new PageMenuAdapter(this);
        menuList.setAdapter(mAdapter);

        loader = new CommonImageLoader(mContext);
        loader.setDefaultFailImage(R.drawable.simico_default_avatar);

        sendMenuRequest();

        boolean isLogin = AccountMgr.getInstance().isLogin(
                getApplicationContext());
        // Without a session the auto-login callback handles push registration; with one, push is
        // registered right away with the stored account.
        if (!isLogin) {
            autoLogin();
        } else {// 开启信鸽推送
            if (PushUtil.getPushEnabled(mContext)) {// 如果是开启推送
                Account account = AccountMgr.getInstance().getAccount(mContext);
                registerXG(account);
            }
        }

        initUserStatus();

        AppUnionSDK.getInstance(this).initSdk();
    }

    /**
     * Opens the edit screen whatever the response says: a failed request or empty data passes
     * three empty strings. Field1, field2 and field3 of the first entry map to house name, owner
     * name and cell name. onNetWorkError does nothing, so a network error opens nothing.
     */
    class GetUserExtsCallback implements HttpCallBack<BaseResp> {
        @Override
        public void call(BaseResp response) {
            String house_name = "";
            String house_cellname = "";
            String house_ownername = "";
            if (response.isSuccess()) {
                PersonCenterExtsResp resp = (PersonCenterExtsResp) response.getObj();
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
            startCIMAActivity(house_ownername, house_name, house_cellname);
        }

        @Override
        public void progress(Object... obj) {

        }

        @Override
        public void onNetWorkError() {

        }
    }

    /**
     * 启动CIMA界面
     */
    private void startCIMAActivity(String house_ownername, String house_name, String house_cellname) {
        Intent iChangeInfoIntent = new Intent(HomeTabhostActivityNew.this, ChangeInformationMainActivity.class);
        iChangeInfoIntent.putExtra("house_ownername", house_ownername);
        iChangeInfoIntent.putExtra("house_name", house_name);
        iChangeInfoIntent.putExtra("house_cellname", house_cellname);
        startActivityForResult(iChangeInfoIntent, EDIT_INFO);
    }

    /**
     * Only onDrawerSlide acts: it shifts the main content, child 0 of the DrawerLayout, right by
     * the drawer width times slideOffset, since 1 - scale equals slideOffset; a 300-pixel drawer
     * half open moves it 150 pixels. ViewHelper from NineOldAndroids applies the translation.
     */
    private void initDrawerEvents() {
        mMenuDrawer.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                View content = mMenuDrawer.getChildAt(0);
                float scale = 1 - slideOffset;
                ViewHelper.setTranslationX(content,
                        drawerView.getMeasuredWidth() * (1 - scale));
                content.invalidate();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }
        });
    }

    /**
     * Chooses the header state from the current session; the auto-login callback, onResume and
     * onActivityResult all call it so the header follows login changes.
     */
    private void initUserStatus() {
        boolean isLogin = AccountMgr.getInstance().isLogin(getApplicationContext());
        if (isLogin) {
            setUserLogin();
        } else {
            setUserNotLogin();
        }
    }

    private void setUserLogin() {
        mTvLevel.setVisibility(View.VISIBLE);
        setUserInfo();
    }

    private void setUserNotLogin() {
        mIvUserPhoto.setImageResource(R.drawable.simico_default_avatar);
        mTvLevel.setVisibility(View.GONE);
        mTvUserName.setText("请登录");
    }

    /**
     * The avatar prefers a local file named after the mobile in SDCARD_CITY_TMP, decoded down to
     * 53 by 53. Without it, an empty or "null" icon url sets the default avatar and a relative url
     * is prefixed with the image root; in both cases loader.loadUrl then runs with that url. The
     * name falls back to the mobile when the user name is null, and the level text formats the
     * level name into the person_center_level_new string.
     */
    public void setUserInfo() {
        data = AccountMgr.getInstance().getAccount(mContext).getData();
        String format = getResources().getString(com.qh.aixining.R.string.person_center_level_new);
        String mylevel = String.format(format, data.getLevelName());
        String iconurl = data.getIconUrl();
        String mobile = data.getMobile();

        Bitmap bm = BitmapUtil.compressBitmapFromFile(
                Config.SDCARD_CITY_TMP + File.separator + mobile + ".jpg", 53, 53);
        if (bm != null) {
            mIvUserPhoto.setImageBitmap(bm);
        } else {
            if (StringUtil.isEmpty(iconurl) || "null".equals(iconurl)) {
                mIvUserPhoto.setImageResource(R.drawable.simico_default_avatar);
            } else {
                if (iconurl.indexOf("http://") < 0 && iconurl.indexOf("https://") < 0) {
                    iconurl = Config.GET_IMAGE_ROOT_URL() + iconurl;
                }
            }
            loader.loadUrl(mIvUserPhoto, iconurl);
        }
        if (data.getUserName() != null) {
            mTvUserName.setText(data.getUserName());
        } else {
            mTvUserName.setText(data.getMobile());
        }
        mTvLevel.setText(mylevel);
    }

    /**
     * 给Tab按钮设置图标和文字
     */
    private View getIndicatorView(String name, int imgId) {
        View v = getLayoutInflater()
                .inflate(R.layout.simico_home_indicator, null);
        TextView tv = (TextView) v.findViewById(R.id.tabText);
        Drawable drawable = this.getResources().getDrawable(imgId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, drawable, null, null);
        tv.setText(name);
        if ("我".equals(name)) {
            tvMessageCount = (TextView) v.findViewById(R.id.tv_count);
        }
        return v;
    }

    /**
     * index is the indicator's position in the tab widget, and that indicator must already exist.
     */
    private void updateTabText(int index, String text) {
        TextView tv = (TextView) mTabHost.getTabWidget().getChildAt(index)
                .findViewById(R.id.tabText);
        tv.setText(text);
    }

    /**
     * Resets the tab's top drawable to a resource, sized to its minimum dimensions as
     * getIndicatorView does.
     */
    private void updateBottomIcon(int index, int drawableId) {
        TextView tv = (TextView) mTabHost.getTabWidget().getChildAt(index)
                .findViewById(R.id.tabText);
        Drawable drawable = this.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * With both drawables null the tab falls back to its default resource. Otherwise a
     * StateListDrawable picks the first entry whose states match: drawableFirst only when the
     * indicator is not focused, not selected and not pressed, and drawableSecond for any of those
     * three states.
     */
    private void updateBottomIcon(int index, final Drawable drawableFirst, final Drawable drawableSecond) {
        if (drawableFirst == null && drawableSecond == null) {
            updateBottomIcon(index, mTabIconIds[index]);
        } else {
            TextView tv = (TextView) mTabHost.getTabWidget().getChildAt(index)
                    .findViewById(R.id.tabText);
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_selected, -android.R.attr.state_pressed}, drawableFirst);
            drawable.addState(new int[]{android.R.attr.state_focused}, drawableSecond);
            drawable.addState(new int[]{android.R.attr.state_selected}, drawableSecond);
            drawable.addState(new int[]{android.R.attr.state_pressed}, drawableSecond);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * setIntent makes getIntent in onResume return this newer intent, so its push extras are the
     * ones handled.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Runs on every return to the screen: sends the sticky bottom-navigation broadcast, marks the
     * activity started for push when enabled, forwards notification extras, rebuilds the tabs
     * after a city change, refreshes the header and drawer list, and, when no default city is set,
     * compares the located city with the current one.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // 配置修改发送通知改变底部导航 action: action_bottom_navigation
        sendStickyBroadcast(new Intent("action_bottom_navigation"));

        if (PushUtil.getPushEnabled(mContext)) {// 如果是开启推送
            XGPushManager.onActivityStarted(this);
        }
        // The extras are read first and then the class-name and url ones are removed, so a later
        // onResume on the same intent does not launch them again; jump url, content and city code
        // stay but are only used together with the class name.
        String key = getIntent().getStringExtra("k_xg_notification_value");
        String url = getIntent().getStringExtra("k_xg_notification_url");
        String jump_url = getIntent().getStringExtra("k_xg_notification_jump_url");
        String content = getIntent().getStringExtra("k_xg_notification_content");
        String city_code = getIntent().getStringExtra("k_icity_citycode");
        // 推送页只打开一次
        getIntent().removeExtra("k_xg_notification_value");
        getIntent().removeExtra("k_xg_notification_url");
        // key is a class name started within this app's package, given the jump url, the content
        // and, when present, the city code with AREA_CODE set to that code plus "00".
        if (key != null) {
            Intent intent = new Intent();
            intent.setClassName(mActivity, key);
            intent.putExtra("k_xg_notification_jump_url", jump_url);
            intent.putExtra("k_xg_notification_content", content);
            if (city_code != null) {
                intent.putExtra("k_icity_citycode", city_code);
                intent.putExtra("AREA_CODE", city_code + "00");
            }
            mActivity.startActivity(intent);
        }
        if (url != null) {
            Intent intent = new Intent(mActivity, BrowserActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("u_browser_is_push", true);
            intent.putExtra("k_return_title", mActivity.getString(R.string.home_name));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        }
        //底部导航栏配置
        String org_code = MenuMgr.getInstance().getCityCode(mContext);
        // The flag is 1 only after cityChange switched to a V7 city; it is reset to 0 before
        // rebuilding so the rebuild happens once per change.
        int changeCityFlag = SharedPreferencesUtil.getInteger(mContext, "k_bottom_navigation_config_change_city_flag", -1);
        if (changeCityFlag == 1) {
            if (changeCityFlag == 1) {
                SharedPreferencesUtil.setInteger(mContext, "k_bottom_navigation_config_change_city_flag", 0);
            }

            // All tabs are cleared and rebuilt with the same count rules as onCreate, this time
            // reading the count with -1 as default so a missing value gives the default layout.
            mTabHost.clearAllTabs();
            iBottomNavigationConfigItemsNum = SharedPreferencesUtil.getInteger(mContext, "k_bottom_navigation_data_items_num" + org_code + "0", -1);
            if (iBottomNavigationConfigItemsNum <= 0) {
                for (int i = 0; i < iBottomNavigationConfigItemsDefaultNum; i++) {
                    initTabSpecByIndex(i);
                }
            } else if (iBottomNavigationConfigItemsNum <= iBottomNavigationConfigItemsMaxNum) {
                for (int i = 0; i < iBottomNavigationConfigItemsNum; i++) {
                    configTabSpecByIndex(i, org_code);
                }
            }
        }
        initUserStatus();
        mAdapter.notifyDataSetChanged();

        // The location prompt applies only when the isHaveDefaultCity resource is false.
        boolean isEnable = mContext.getResources().getBoolean(R.bool.isHaveDefaultCity);
        if (!isEnable) {
            // 定位城市与当前城市不同时提示切换
            locationTip();
        }

    }

    /**
     * Prompts when the located city code differs from the current one and the stored prompt
     * setting, default true, is still on. Confirm shows a loading dialog and calls cityChange,
     * which dismisses it; cancel stores false so the prompt never appears again. Because this runs
     * on each onResume, a mismatch that is not resolved prompts again on the next resume.
     */
    private void locationTip() {
        boolean showTips = SharedPreferencesUtil.getBoolean(mContext, "k_city_change_no_tips", true);
        if (showTips) {
            final CityEntity city = new LocationBo(mContext).getLocationInfo();
            if (city != null) {
                final String locationCityCode = city.getCity_code();
                final String currentCityCode = MenuMgr.getInstance().getCityCode(
                        mContext);
                if (!locationCityCode.equals(currentCityCode)) {
                    String msgTips = "";
                    // An empty located code still prompts, with an empty city name in the message.
                    if (!StringUtil.isEmpty(locationCityCode)) {
                        msgTips = mContext.getString(
                                R.string.loc_citychanged_tips,
                                city.getCity_name());
                    } else {
                        msgTips = mContext.getString(
                                R.string.loc_citychanged_tips, "");
                    }

                    View.OnClickListener confirmClick = new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AlertBaseHelper.dismissAlert(mActivity);
                            LoadingDialog.getDialog(mActivity)
                                    .setMessage(getString(R.string.common_loading))
                                    .show();
                            cityChange(city);
                        }
                    };

                    View.OnClickListener cancleClick = new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AlertBaseHelper.dismissAlert(mActivity);
                            SharedPreferencesUtil.setBoolean(mContext,
                                    "k_city_change_no_tips", false);
                        }
                    };

                    AlertBaseHelper.showConfirm(mActivity, "", msgTips, "", "",
                            confirmClick, cancleClick);
                }
            }
        }
    }

    /**
     * 城市切换
     *
     * @param city 已切换的城市
     */
    public void cityChange(final CityEntity city) {
        final String locationCityCode = city.getCity_code();
        // 获取当地市对应的菜单配置信息
        String menuVer = MenuMgr.getInstance().getMenuVer(mContext,
                locationCityCode);
        // 获取切换城市
        MenuBo menuBo = new MenuBo(mActivity);
        menuBo.setHttpCallBack(new HttpCallBack<BaseResp>() {

            @Override
            public void progress(Object... obj) {
            }

            @Override
            public void onNetWorkError() {
                LoadingDialog.getDialog(mActivity).dismiss();
                CommonUtils.showToast(mActivity,
                        R.string.loc_citychanged_error, Toast.LENGTH_SHORT);
            }

            @Override
            public void call(BaseResp response) {
                LoadingDialog.getDialog(mActivity).dismiss();
                if (response.isSuccess()) {
                    MenuMgr.getInstance().saveCityCode(
                            mActivity, locationCityCode);
                    MenuMgr.getInstance().loadCityConfig(mActivity,
                            locationCityCode);
                    MenuMgr.getInstance()
                            .notifyDataSetChanged();
                    // 保存城市名称
                    new ChangeCityBo(mContext).setSelectCityName(city.getCity_name());

                    getSplashs(locationCityCode);

                    // 校验是否切到V7城市
                    if (!CityContentProviderTool.getV7City(mContext).contains(
                            locationCityCode)) { // 非V7城市
                        Intent i = new Intent();
                        i.setClass(mContext, HomePageActivity.class);
                        startActivity(i);
                    } else { // V7城市
                        Intent i = new Intent();
                        // Set before starting the activity so the next onResume of this activity
                        // sees it and rebuilds the tabs for the new city.
                        SharedPreferencesUtil.setInteger(mContext, "k_bottom_navigation_config_change_city_flag", 1);
                        i.setClass(mContext, HomeTabhostActivityNew.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }
                } else {
                    CommonUtils.showToast(mActivity,
                            R.string.loc_citychanged_error, Toast.LENGTH_SHORT);
                }
            }
        });
        menuBo.request(mContext, locationCityCode, menuVer);
    }

    /**
     * Splash images need external storage, so nothing is requested when it is not mounted or when
     * the city code is empty.
     */
    private void getSplashs(String cityCode) { // 获取闪屏
        if (!SdCardTool.isMounted()) {
            Log.i("未检测到SD卡,下载地市特色闪屏轮播图片失败!"); // 获取闪屏需要使用到SD卡
        } else {
            if (!StringUtil.isEmpty(cityCode)) {
                new SplashBo(mActivity).reqSplashUrlTask();
            }
        }
    }

    /**
     * Only the login and edit-info request codes are handled, and only RESULT_OK refreshes the
     * header.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == USER_LOGIN || requestCode == EDIT_INFO) {
            if (resultCode == RESULT_OK) {
                initUserStatus();
            }
        }
    }

    /**
     * Unregisters the message broadcast and quits AppUnionSDK before super.onDestroy, then clears
     * the static field so it no longer holds this instance's TabHost.
     */
    @Override
    protected void onDestroy() {
        pushBo.unregisterRefreshMsgBroadcast();
        AppUnionSDK.getInstance(this).quitSdk();
        super.onDestroy();
        mTabHost = null;
    }

    public void showMenu() {
        mMenuDrawer.openDrawer(Gravity.LEFT);
    }

    /**
     * Drawer taps need a package name; without one only a toast appears.
     */
    @Override
    public void onMenuClick(MenuItem menu) {
        if (!TextUtils.isEmpty(menu.getPackage_())) {
            launchApp(menu.getPackage_(), menu);
        } else {
            Application.showToastShort("没有找到包名信息");
        }
    }

    /**
     * 判断软件是否安装
     *
     * @param packageName 包名
     * @return 是否安装
     */
    private boolean isInstalled(String packageName) {
        // Treats a package as installed when its data directory path exists according to
        // File.exists.
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * Installed packages are started through AppMgrUtils, and an ApkRunException is only printed.
     * Otherwise a previously downloaded "<package>.apk" in the app file folder is installed when
     * external storage is mounted and the archive parses. Failing that, the download prompt opens
     * if the menu item has a download url, else a toast reports that no address was found.
     */
    private void launchApp(String packageName, MenuItem menu) {
        if (isInstalled(packageName)) {
            try {
                AppMgrUtils.getInstance().startApp(mActivity, menu, "", false);
            } catch (ApkRunException e) {
                e.printStackTrace();
            }
        } else {

            String apkFileName = menu.getPackage_() + ".apk";
            // 文件存储在根目录
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 首先判断sd卡是否存在或者完好
                File destDir = new File(Utils.getAppFilePath());

                if (destDir.exists()) {
                    // 路径存在并且卡上有app
                    final File destFile = new File(destDir.getPath() + "/" + apkFileName);
                    if (destFile.exists() && destFile.isFile()) {
                        if (checkApkFile(destFile.getPath())) {
                            install(destFile);
                            return;
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(menu.getAppUrl())) {
                Intent intent = new Intent(HomeTabhostActivityNew.this, DownloadAlertActivity.class);

                intent.putExtra("MenuMessage", menu);

                intent.putExtra("isDownload", false);
                // Scans up to 50 running services for AppDownloadService; if it runs, the prompt
                // is told a download is active, and when a different menu item is being downloaded
                // that item is passed instead with isWait set.
                ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningServiceInfo> runningService = manager.getRunningServices(50);

                for (int i = 0; i < runningService.size(); i++) {
                    if (runningService.get(i).service.getClassName().equals("cn.welravia.wisdom.city.simico.base.AppDownloadService")) {
                        intent.putExtra("isDownload", true);
                        if (AppDownloadService.menuItem != null) {
                            if (!menu.getMenuName().equals(AppDownloadService.menuItem.getMenuName())) {
                                intent.putExtra("MenuMessage", AppDownloadService.menuItem);
                                intent.putExtra("isWait", true);
                            }
                        }
                        break;
                    }
                }
                startActivity(intent);
            } else {
                Application.showToastShort("没有找到下载地址");
            }
        }
    }

    /**
     * 检测文件是否完整，不然安装的时候会提示，“系统无法安装”
     *
     * @param apkFilePath
     * @return
     */
    private boolean checkApkFile(String apkFilePath) {
        // getPackageArchiveInfo returns null for a file it cannot parse, so a truncated download
        // yields false and is not handed to the installer; any exception also yields false.
        boolean result = false;

        try {
            PackageManager pManager = getPackageManager();
            PackageInfo pInfo = pManager.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
            if (pInfo == null) {
                result = false;
            } else {
                result = true;
            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 安装下载的apk
     *
     * @param apkFile
     */
    private void install(File apkFile) {
        Uri uri = Uri.fromFile(apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * 发送菜单请求
     */
    private void sendMenuRequest() {
        getDataFromNetwork();
    }

    /**
     * Writes one JSON array to the index cache under the given prefix on a background thread; used
     * both for the app list under PREFIX_APP_DOWNLOAD and for timestamped failure dumps.
     */
    class SaveCacheTask extends AsyncTask<JSONArray, Void, Void> {

        private String prefix;

        SaveCacheTask(String prefix) {
            this.prefix = prefix;
        }

        @Override
        protected Void doInBackground(JSONArray... params) {
            IndexCacheUtils.saveCacheNoUser(
                    params[0], prefix);
            return null;
        }
    }

    /**
     * Fallback when the network request fails: parses the cached app list in the background into
     * menuData and hands it to the adapter in onPostExecute on the main thread. A missing cache or
     * invalid JSON leaves menuData as it was, and the adapter receives that list again;
     * doInBackground always returns null.
     */
    class LoadCacheTask extends AsyncTask<Void, Void, JSONArray> {

        @Override
        protected JSONArray doInBackground(Void... params) {
            String cacheContent = IndexCacheUtils.getCacheNoUser(PREFIX_APP_DOWNLOAD);
            if (!TextUtils.isEmpty(cacheContent)) {
                try {
                    JSONArray tagJson = new JSONArray(cacheContent);
                    if (tagJson != null) {
                        menuData = MenuHelper.makeAppListV2(tagJson);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(JSONArray tagJson) {
            mAdapter.setData(menuData);
            super.onPostExecute(tagJson);
        }
    }

    /**
     * App 缓存名称
     */
    private static final String PREFIX_APP_DOWNLOAD = "APP_DOWNLOAD";

    /**
     * Fetches the drawer's app list through the shared request queue. A parsed response replaces
     * menuData, is cached under PREFIX_APP_DOWNLOAD and records the cache time, and
     * onRequestFinish pushes menuData to the adapter. A reported failure shows an error toast and
     * saves the response and stack trace under a "fail-" prefix, while a transport error shows a
     * toast, loads the cached list and saves its stack trace under an "error-" prefix.
     */
    public void getDataFromNetwork() {
        GetAppofexchangeList req = new GetAppofexchangeList(
                new BaseRequestListener() {
                    @Override
                    public void onRequestSuccess(final ApiResponse json) throws Exception {
                        JSONArray tagJson = (JSONArray) json.getData();

                        if (tagJson != null) {
                            //解析JSON 赋值给 menuData
                            menuData = MenuHelper.makeAppListV2(tagJson);
                            new SaveCacheTask(PREFIX_APP_DOWNLOAD).execute(tagJson);
                            Application.setAppListLastCacheTime(System.currentTimeMillis());
                        }

                    }

                    @Override
                    public void onRequestFinish() {
                        mAdapter.setData(menuData);
                    }

                    @Override
                    public void onRequestFaile(ApiResponse json, Exception e) {
                        e.printStackTrace();
                        Application.showToastShort(getErrorMessage(json));
                        // The yyyy-MM-dd_HH-mm-ss pattern stamps each dump's prefix with the time
                        // to the second.
                        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
                        String time = formatter.format(new Date());
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(json);
                        Writer writer = new StringWriter();
                        PrintWriter printWriter = new PrintWriter(writer);
                        e.printStackTrace(printWriter);
                        printWriter.close();
                        jsonArray.put(writer.toString());
                        new SaveCacheTask("fail-GetAppofexchangeList" + time).execute(jsonArray);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Application.showToastShort(BaseRequestListener.getErrorMessage(null));

                error.printStackTrace();
                new LoadCacheTask().execute();
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
                String time = formatter.format(new Date());
                JSONArray jsonArray = new JSONArray();
                Writer writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                error.printStackTrace(printWriter);
                printWriter.close();
                jsonArray.put(writer.toString());
                new SaveCacheTask("error-GetAppofexchangeList" + time).execute(jsonArray);

            }
        });
        // The "APP_LIST" tag lets Volley cancel this request by tag.
        Application.instance().addToRequestQueue(req, "APP_LIST");
    }

    /**
     * Optional-update button: opens the download url in whatever handles it and closes the dialog,
     * leaving the app running.
     */
    private class UpdateVersion implements View.OnClickListener {
        private String downLoadUrl;

        public UpdateVersion(String downLoadUrl) {
            this.downLoadUrl = downLoadUrl;
        }

        @Override
        public void onClick(View v) {
            Uri uri = Uri.parse(downLoadUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            AlertBaseHelper.dismissAlert(mActivity);
        }
    }

    /**
     * Forced-update button: opens the download url, closes the dialog and then runs doExit, so the
     * app ends after handing off to the download.
     */
    private class HighUpdateVersion implements View.OnClickListener {
        private String downLoadUrl;

        public HighUpdateVersion(String downLoadUrl) {
            this.downLoadUrl = downLoadUrl;
        }

        @Override
        public void onClick(View v) {

            Uri uri = Uri.parse(downLoadUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            AlertBaseHelper.dismissAlert(mActivity);

            doExit();
        }

    }

    /**
     * Called from the push refresh broadcast; creates a PushMsgBo on the application context if
     * none exists. A positive count shows the number on the badge, zero or less hides it, and with
     * no badge view nothing changes.
     */
    public void refreshMsgCount() {
        if (pushBo == null) {
            pushBo = new PushMsgBo(mContext);
        }
        int count = pushBo.getNewMsgCount();
        // 没有名为"我"的底部栏目时没有消息数
        if (tvMessageCount == null) {
            return;
        }
        if (count > 0) {
            tvMessageCount.setVisibility(View.VISIBLE);
            tvMessageCount.setText(String.valueOf(count));
        } else {
            tvMessageCount.setVisibility(View.GONE);
        }
    }

    /**
     * 处理返回键按下
     */
    public void onBack() {
        System.out.println("onBackPressed");
        if (mMenuDrawer.isDrawerOpen(Gravity.LEFT)) {
            mMenuDrawer.closeDrawer(Gravity.LEFT);
        } else if (mTabHost.getCurrentTab() != 0) {
            mTabHost.setCurrentTab(0);
        } else {
            exit();
        }
    }

    /**
     * The first press only sets backPressedOnce and shows a toast; the next back that reaches here
     * exits, with no time limit between presses. This path logs out, clears Config and the V7
     * cache and broadcasts the exit action, but unlike doExit it does not send traffic stats, stop
     * location or reset the exit timestamp.
     */
    private void exit() {
        // 再按一次退出程序描述
        if (!backPressedOnce) {
            backPressedOnce = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            return;
        } else {
            backPressedOnce = false;
            AccountMgr.getInstance().loginOut(mContext);

            Config.clear();
            CityContentProviderTool.clearV7CityCache();

            sendBroadcast(new Intent("com.qh.aixining.action_exit_app"));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Accounts without a mobile fall back to device-only registration; otherwise the mobile
     * becomes the push account. Both callbacks only write to the error log.
     */
    public void registerXG(Account account) {
        if (account.getData().getMobile() == null) {   // 如果账号为空则注册未登陆前
            registerXG();
        } else {
            XGPushManager.registerPush(getApplicationContext(), account.getData().getMobile(),

                    new XGIOperateCallback() {
                        @Override
                        public void onSuccess(Object data, int flag) {
                            android.util.Log.e("xg_push", "注册成功");
                        }

                        @Override
                        public void onFail(Object data, int errCode, String msg) {
                            android.util.Log.e("xg_push", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                        }
                    });
        }
    }

    /**
     * Registers this device for push without an account; success and failure are only logged.
     */
    public void registerXG() {
        XGPushManager.registerPush(getApplicationContext(),

                new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int flag) {
                        android.util.Log.e("xg_push", "注册成功");
                    }

                    @Override
                    public void onFail(Object data, int errCode, String msg) {
                        android.util.Log.e("xg_push", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                    }
                });
    }

}
