/*
 * Tests the tab host against the stub server. pickCity goes through the city list to get the tab
 * host's intent, and show builds the host through setup with window focus. Tabs come from
 * preferences keyed by city code and tab index, which tab writes for 6301. XGPushManager and
 * APPWall keep static call lists that setUp clears. The located city is a system property that
 * tearDown clears. Further tests cover push routing, auto login, forced updates, the drawer's app
 * download and the located-city prompt.
 */
package cn.welravia.wisdom.city.simico.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.qh.aixining.R;
import com.qq.e.ads.appwall.APPWall;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.welravia.stubserver.ReplacementServer;
import cn.welravia.wisdom.city.AppTestSupport;
import cn.welravia.wisdom.city.changecity.ChangeCityActivity;
import cn.welravia.wisdom.city.datamgr.LogReportMgr;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.personcenter.datamgr.AccountMgr;
import cn.welravia.wisdom.city.push.PushMsgBo;
import cn.welravia.wisdom.city.simico.activity.profile.ProfileActivity;
import cn.welravia.wisdom.city.simico.base.AppDownloadService;
import cn.welravia.wisdom.city.simico.kit.activity.DownloadAlertActivity;
import cn.welravia.wisdom.city.sqlite.model.LogItem;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.city.web.BrowserActivity;
import cn.welravia.wisdom.lbs.LBSLocationClient;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

/** The tab host's configured tabs, startup work, side drawer and city switch. */
@RunWith(RobolectricTestRunner.class)
public class TabHostTest {
    /**
     * Used for preferences, broadcasts, strings and package info.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // The call lists are static, so without this they would keep entries from earlier tests.
        XGPushManager.CALLS.clear();
        APPWall.CALLS.clear();
    }

    @After
    public void tearDown() {
        // A system property is process-wide, so it is cleared after every test; otherwise it would
        // set the located city for later tests.
        System.clearProperty(LBSLocationClient.LOCATION_CITY_PROPERTY);
    }

    /** Picks a city in the city list (0 西宁, 1 海东) as the user does; returns the tab host's intent. */
    private static Intent pickCity(int position) throws Exception {
        // The position is passed as both position and id. Picking a city starts the tab host, and
        // that intent is returned without running it.
        ChangeCityActivity cities = AppTestSupport.start(ChangeCityActivity.class, new Intent());
        ((ListView) cities.findViewById(R.id.item_list)).performItemClick(null, position, position);
        return AppTestSupport.waitForStarted(cities);
    }

    /** The tab host shown and focused, as on a device. */
    private static ActivityController<HomeTabhostActivityNew> show(Intent intent) {
        // setup takes the activity through create, start, resume and visible; focus is then given,
        // as on a device.
        return Robolectric.buildActivity(HomeTabhostActivityNew.class, intent).setup().windowFocusChanged(true);
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling runs the work that the button's handler queued, before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String tabText(TabHost tabs, int i) {
        return ((TextView) tabs.getTabWidget().getChildAt(i).findViewById(R.id.tabText)).getText().toString();
    }

    // 海东's menu configures four tabs: a wap page with its icons, native classes by name.
    @Test
    public void configuredTabsOfTheCity() throws Exception {
        Intent next = pickCity(1);
        // Waits until that preference is stored before the tab host is built, so the tab drawables
        // checked below are in place.
        AppTestSupport.waitFor(() -> !"".equals(SharedPreferencesUtil.getValue(app, "k_bottom_icons_pngs_complete63212")));
        HomeTabhostActivityNew host = show(next).get();
        TabHost tabs = host.getTabHost();
        assertEquals(4, tabs.getTabWidget().getTabCount());
        assertEquals("资讯 发现 惠购 我", tabText(tabs, 0) + " " + tabText(tabs, 1) + " " + tabText(tabs, 2) + " " + tabText(tabs, 3));
        TextView mart = (TextView) tabs.getTabWidget().getChildAt(2).findViewById(R.id.tabText);
        // Index 1 of the compound drawables is the top one; a StateListDrawable there holds
        // separate images per state.
        assertTrue(mart.getCompoundDrawables()[1] instanceof StateListDrawable);

        tabs.setCurrentTab(2);
        Activity page = host.getCurrentActivity();
        assertTrue(page instanceof OnlineMartActivity);
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webviewroot)).getChildAt(0);
        // The mart page gets the city code twice, as city and as citycode.
        assertEquals(AppTestSupport.startServer() + "files/mart.html?city=6321&citycode=6321",
                shadowOf(web).getLastLoadedUrl());
        tabs.setCurrentTab(3);
        assertTrue(host.getCurrentActivity() instanceof ProfileActivity);

        // back goes to the first tab, then twice more exits with the exit broadcast
        host.getCurrentActivity().onBackPressed();
        assertEquals(0, tabs.getCurrentTab());
        // From the first tab, this back press only shows the exit hint; the next one finishes the
        // host.
        host.getCurrentActivity().onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(host.isFinishing());
        host.getCurrentActivity().onBackPressed();
        assertTrue(host.isFinishing());
        // Only the last broadcast is read, since earlier ones may come before the exit broadcast.
        assertEquals("com.qh.aixining.action_exit_app", shadowOf(app).getBroadcastIntents().get(
                shadowOf(app).getBroadcastIntents().size() - 1).getAction());
    }

    /**
     * Writes the four preferences one configured tab is read from, keyed by the name, city code
     * 6301 and tab index. Each tab written here is a native app given by package and class name;
     * the tab count is stored separately.
     */
    private void tab(int i, String name, String pkg, String cls) {
        String c = "6301";
        SharedPreferencesUtil.setValue(app, "k_bottom_navigation_name" + c + i, name);
        SharedPreferencesUtil.setValue(app, "k_bottom_navigation_app_type" + c + i, "native_app");
        SharedPreferencesUtil.setValue(app, "k_bottom_navigation_android_pkgname" + c + i, pkg);
        SharedPreferencesUtil.setValue(app, "k_bottom_navigation_android_clsname" + c + i, cls);
    }

    // A surfingscene class opens the configuration tab, which starts it; the ad-wall name shows the wall.
    @Test
    public void configuredTabKinds() throws Exception {
        Intent next = pickCity(0);
        // The tab count is 3, matching the three tab calls below.
        SharedPreferencesUtil.setInteger(app, "k_bottom_navigation_data_items_num63010", 3);
        tab(0, "资讯", "com.qh.aixining", HomeActivity.class.getName());
        tab(1, "景区", "com.qh.aixining", "cn.welravia.wisdom.surfingscene.SceneActivity");
        tab(2, "推荐", "com.qh.aixining", "com.qq.e.ads.ADActivity");
        HomeTabhostActivityNew host = show(next).get();
        TabHost tabs = host.getTabHost();
        // Clears what was started while the host came up, so the next intent read is the scene
        // tab's.
        shadowOf((Activity) host).clearNextStartedActivities();

        tabs.setCurrentTab(1);
        assertEquals(1, tabs.getCurrentTab());
        // The local activity is looked up by its tag, which is the tab's name.
        TabhostConfigurationActivity scene = (TabhostConfigurationActivity) host.getLocalActivityManager().getActivity("景区");
        Intent started = shadowOf(scene).getNextStartedActivity();
        assertEquals("cn.welravia.wisdom.surfingscene.SceneActivity", started.getComponent().getClassName());
        // The started scene screen gets area code 630100, the same value the bills screen gets for
        // this city.
        assertEquals("630100", started.getStringExtra("AREA_CODE"));

        tabs.setCurrentTab(2);
        // The ad-wall tab is seen only through the call recorded by APPWall.
        assertTrue(APPWall.CALLS.contains("doShowAppWall:YOUR_POS_ID"));
    }

    // A bar with no tab named 我 still takes the message count refresh.
    @Test
    public void messageCountRefreshWithoutAMeTab() throws Exception {
        Intent next = pickCity(0);
        // Two tabs, with the profile screen named 个人 rather than 我.
        SharedPreferencesUtil.setInteger(app, "k_bottom_navigation_data_items_num63010", 2);
        tab(0, "资讯", "com.qh.aixining", HomeActivity.class.getName());
        tab(1, "个人", "com.qh.aixining", ProfileActivity.class.getName());
        HomeTabhostActivityNew host = show(next).get();
        // Marking all messages read leads to the count refresh; the check is that it finishes and
        // leaves the label as set.
        new PushMsgBo(app).setAllRead();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("个人", tabText(host.getTabHost(), 1));
    }

    // Push extras open the named screen and the pushed page, once: back returns to the tab host.
    @Test
    public void pushExtrasAreRoutedOnce() throws Exception {
        Intent next = pickCity(0);
        // The value names the screen class, jump_url goes to that screen, and url is opened in the
        // browser.
        next.putExtra("k_xg_notification_value", "cn.welravia.external.news.city.NewsPushActivity");
        next.putExtra("k_xg_notification_jump_url", "http://news.example/1");
        next.putExtra("k_xg_notification_url", "http://news.example/2");
        ActivityController<HomeTabhostActivityNew> controller = show(next);
        HomeTabhostActivityNew host = controller.get();
        // The browser page is started before the named screen, so the two reads must come in this
        // order.
        Intent page = shadowOf((Activity) host).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://news.example/2", page.getStringExtra("url"));
        Intent news = shadowOf((Activity) host).getNextStartedActivity();
        assertEquals("cn.welravia.external.news.city.NewsPushActivity", news.getComponent().getClassName());
        assertEquals("http://news.example/1", news.getStringExtra("k_xg_notification_jump_url"));
        // A pause and resume must not route the same extras again.
        controller.pause().resume();
        assertNull(shadowOf((Activity) host).getNextStartedActivity());
    }

    private void storeCredentials(String user, String pwd) {
        // Both values are stored Base64-encoded without line breaks; startupWork shows that auto
        // login succeeds with them.
        SharedPreferencesUtil.setValue(app, "user_name", Base64.encodeToString(user.getBytes(), Base64.NO_WRAP));
        SharedPreferencesUtil.setValue(app, "user_pwd", Base64.encodeToString(pwd.getBytes(), Base64.NO_WRAP));
    }

    // Auto login with the stored credentials, push register, relevance query, log report.
    @Test
    public void startupWork() throws Exception {
        Intent next = pickCity(1);
        // The located city matches the picked city 海东, so no city-change prompt appears, as the
        // last assertion checks.
        System.setProperty(LBSLocationClient.LOCATION_CITY_PROPERTY, "海东");
        storeCredentials("13800000001", "123456");
        // A start event is logged before the host starts; the wait below ends when it is gone from
        // the stored logs.
        cn.welravia.wisdom.city.simico.base.Application.instance().addEventLog("index", "start", "open");
        final HomeTabhostActivityNew host = show(next).get();
        // Auto login finishes later, so the test waits for the account manager to report a login.
        AppTestSupport.waitFor(() -> AccountMgr.getInstance().isLogin(app));
        assertEquals("小宁", ((TextView) host.findViewById(R.id.tv_display_name)).getText().toString());
        // The push registration carries the logged-in mobile number.
        assertTrue(XGPushManager.CALLS.contains("registerPush:13800000001"));
        // The relevance data is saved under a key that ends in the user id from the login.
        AppTestSupport.waitFor(() -> SharedPreferencesUtil.getValue(app, "k_wz_relevance" + "u1001").contains("青A12345"));
        // Returns true only once no stored log item has the id start.
        AppTestSupport.waitFor(() -> {
            for (LogItem log : LogReportMgr.getInstance().queryLogs(app)) {
                if ("start".equals(log.getItemId())) {
                    return false;
                }
            }
            return true;
        });
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    // A refused login is retried a few times, then the user stays logged out.
    @Test
    public void refusedLoginStaysOut() throws Exception {
        // earlier tests' tab hosts may still be retrying their own refused logins on the main
        // looper: let them end first, so that only this host's registrations are counted
        long settled = System.currentTimeMillis() + 1000;
        AppTestSupport.waitFor(() -> System.currentTimeMillis() > settled);
        XGPushManager.CALLS.clear();
        Intent next = pickCity(0);
        storeCredentials("13800000001", "wrong");
        HomeTabhostActivityNew host = show(next).get();
        // the first try and three more, each followed by an anonymous push registration
        AppTestSupport.waitFor(() -> Collections.frequency(XGPushManager.CALLS, "registerPush") == 4);
        assertFalse(AccountMgr.getInstance().isLogin(app));
        // The drawer's name view shows the logged-out text.
        assertEquals("请登录", ((TextView) host.findViewById(R.id.tv_display_name)).getText().toString());
    }

    // Update type "3" forces the update: cancelling exits; other updates can be put off.
    @Test
    public void forcedUpdateCancelExits() throws Exception {
        Intent next = pickCity(0);
        // Copies the stub data into a temporary directory. version.json there is then overwritten
        // with version 3 and a lowest allowed version of 2, which a second server serves.
        File dir = Files.createTempDirectory("data").toFile();
        Path data = Paths.get("stubs/data");
        try (Stream<Path> all = Files.walk(data)) {
            // A method-reference Iterable lets a plain for loop walk the stream, so Files.copy can
            // throw IOException straight out of the test.
            for (Path p : (Iterable<Path>) all::iterator) {
                Path to = dir.toPath().resolve(data.relativize(p).toString());
                if (!Files.isDirectory(p)) {
                    Files.createDirectories(to.getParent());
                    Files.copy(p, to);
                }
            }
        }
        Files.write(new File(dir, "version.json").toPath(), ("{\"version_code\": 3, \"min_version_code\": 2,"
                + " \"download_url\": \"{root}files/app.apk\", \"update_desc\": \"必须升级\"}").getBytes("UTF-8"));
        // The data directory reaches the server through a system property, which is cleared right
        // after start. Port 0 lets the system choose a free port.
        System.setProperty("aixining.server.data", dir.getPath());
        ReplacementServer server = ReplacementServer.start(0);
        System.clearProperty("aixining.server.data");
        try {
            AppTestSupport.pointAt("http://127.0.0.1:" + server.port() + "/");
            HomeTabhostActivityNew host = show(next).get();
            AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
            // Not cancelable, so the forced dialog can only be left through a button.
            assertFalse(shadowOf(forced).isCancelable());
            click(forced, AlertDialog.BUTTON_NEGATIVE);
            assertTrue(host.isFinishing());
            // Cancelling the forced update shows the version toast and finishes the host;
            // afterwards the aixining preferences hold a received-traffic byte count.
            assertEquals(app.getString(R.string.version_high_update_desc), ShadowToast.getTextOfLatestToast());
            assertTrue(app.getSharedPreferences("aixining", 0).contains("k_traffic_rx_bytes"));

            // version 2 is above the lowest allowed: the update is offered, and cancelling keeps the app
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
            // The installed version code was raised to 2 through the package manager shadow, so
            // the same reply is now an optional update. The reset makes the wait see only the new
            // dialog.
            ShadowAlertDialog.reset();
            host = show(next).get();
            AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
            assertFalse(host.isFinishing());
        } finally {
            // The second server is stopped even when an assertion fails.
            server.stop();
        }
    }

    // The drawer lists the city's apps; one not installed is offered for download and downloaded.
    @Test
    public void drawerDownloadsAnApp() throws Exception {
        Intent next = pickCity(0);
        HomeTabhostActivityNew host = show(next).get();
        final ListView list = (ListView) host.findViewById(R.id.soft_list);
        // The drawer's list for city 6301 has four apps; the fourth, 公交助手, is the one offered for
        // download.
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 4);
        MenuItem bus = (MenuItem) list.getAdapter().getItem(3);
        assertEquals("公交助手", bus.getMenuName());
        list.getAdapter().getView(3, null, list).performClick();
        // Tapping it starts the download alert rather than the app.
        Intent alert = shadowOf((Activity) host).getNextStartedActivity();
        assertEquals(DownloadAlertActivity.class.getName(), alert.getComponent().getClassName());

        DownloadAlertActivity ask = AppTestSupport.start(DownloadAlertActivity.class, alert);
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        Intent service = shadowOf(ask).getNextStartedService();
        // Robolectric only records started services, so the download service is built and run by
        // hand with the recorded intent.
        Robolectric.buildService(AppDownloadService.class, service).create().startCommand(0, 1);
        // The downloaded file is named after the package, and its body is checked for the app's
        // name text.
        final File apk = new File(cn.welravia.wisdom.city.simico.activity.Utils.getAppFilePath(), "org.sample.busguide.apk");
        AppTestSupport.waitFor(() -> apk.isFile());
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").contains("公交助手"));

        // without the server the drawer shows the cached list
        AppTestSupport.pointAt("http://127.0.0.1:1/");
        // Every request fails for this host, so the four apps it lists come from the cache.
        HomeTabhostActivityNew offline = show(next).get();
        final ListView cached = (ListView) offline.findViewById(R.id.soft_list);
        AppTestSupport.waitFor(() -> cached.getAdapter().getCount() == 4);
    }

    // Located in 海东 while on 西宁: the prompt switches the city and the tab host reloads its tabs.
    @Test
    public void locatedCityPromptSwitchesAndReloads() throws Exception {
        Intent next = pickCity(0);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The located name carries a 市 suffix, yet the prompt checked below names 海东 without it.
        System.setProperty(LBSLocationClient.LOCATION_CITY_PROPERTY, "海东市");
        ActivityController<HomeTabhostActivityNew> controller = show(next);
        HomeTabhostActivityNew host = controller.get();
        // Before the switch, the host still shows the three tabs of 西宁.
        assertEquals(3, host.getTabHost().getTabWidget().getTabCount());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.loc_citychanged_tips, "海东"), shadowOf(prompt).getMessage().toString());
        click(prompt, AlertDialog.BUTTON_POSITIVE);

        // Accepting starts a new tab host intent, and the code 6321 and the name 海东 are stored.
        Intent again = AppTestSupport.waitForStarted(host);
        assertEquals(HomeTabhostActivityNew.class.getName(), again.getComponent().getClassName());
        assertEquals("6321", MenuMgr.getInstance().getCityCode(app));
        assertEquals("海东", SharedPreferencesUtil.getValue(app, "k_select_city"));
        // The wait ends once the splash value for 6321 is stored, before the host reloads.
        AppTestSupport.waitFor(() -> SharedPreferencesUtil.getValue(app, "k_splash_urls6321").length() > 0);
        ShadowAlertDialog.reset();
        // The new intent is delivered through pause, newIntent and resume, so the same host
        // reloads and shows 海东's four tabs.
        controller.pause().newIntent(again).resume();
        assertEquals(4, host.getTabHost().getTabWidget().getTabCount());
        assertEquals("惠购", tabText(host.getTabHost(), 2));
        // No prompt this time, since the located city now matches the selected one.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    // Declining the prompt keeps the city and asks no more.
    @Test
    public void declinedPromptIsNotRepeated() throws Exception {
        Intent next = pickCity(0);
        System.setProperty(LBSLocationClient.LOCATION_CITY_PROPERTY, "海东");
        ActivityController<HomeTabhostActivityNew> controller = show(next);
        // Declining leaves city 6301, and a pause and resume brings no new prompt.
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        ShadowAlertDialog.reset();
        controller.pause().resume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("6301", MenuMgr.getInstance().getCityCode(app));
    }
}
