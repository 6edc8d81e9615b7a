/*
 * Robolectric tests that walk the app from launch through the guide to the tab host, switch to the
 * 我 tab and check the profile page's header, login, configured grid items, activities page and
 * house-info edit pages against a local server started before each test. Most helpers follow one
 * pattern: click a view, then read the intent the shadow activity recorded as its next started
 * activity. Where a result is needed, the target activity is built from that same intent and its
 * result is fed back with receiveResult, so the caller matches it to its own request. Expected
 * URLs are built from the server root that setUp stores, and startApp is public static so other
 * tests can reuse the launch path.
 */
package cn.welravia.wisdom.city.simico.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qh.aixining.R;
import com.yl.android.sdk.utils.AiXiuAddView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.welravia.external.watercoal.activity.PersionalBillsActivity;
import cn.welravia.wisdom.city.AppTestSupport;
import cn.welravia.wisdom.city.NewbieGuid1Activity;
import cn.welravia.wisdom.city.WelcomeActivity;
import cn.welravia.wisdom.city.mybill.MyRelevanceActivityNew;
import cn.welravia.wisdom.city.personcenter.ChangeHouseCellInfoActivity;
import cn.welravia.wisdom.city.personcenter.ChangeHouseOwnerInfoActivity;
import cn.welravia.wisdom.city.personcenter.ChangeInformationMainActivity;
import cn.welravia.wisdom.city.personcenter.LoginActivity;
import cn.welravia.wisdom.city.personcenter.PersonCenterActivityNew;
import cn.welravia.wisdom.city.personcenter.RegisterActivity;
import cn.welravia.wisdom.city.push.NotificationActivity;
import cn.welravia.wisdom.city.setting.SettingPageActivity;
import cn.welravia.wisdom.city.simico.activity.home.HomeTabhostActivityNew;
import cn.welravia.wisdom.city.sqlite.service.CityDbHelper;
import cn.welravia.wisdom.city.web.BrowserActivity;

/** The tab 我 (header, login, configured items), the activities page, house info edits. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {
    /**
     * Base address of the test server; expected URLs are this prefix plus a path, e.g. root +
     * "web/wzcx?city=6301".
     */
    private String root;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every activity request in the test has a server to answer it.
        root = AppTestSupport.startServer();
    }

    /** The app's start: launcher, the guide's last page (loads 西宁's menu), the tab host. */
    public static HomeTabhostActivityNew startApp() throws Exception {
        Activity welcome = AppTestSupport.start(WelcomeActivity.class, new Intent());
        // Advances the main looper two simulated seconds so work the welcome screen posted within
        // that time, including its next start, runs before waitForStarted reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        NewbieGuid1Activity guide = AppTestSupport.start(NewbieGuid1Activity.class,
                AppTestSupport.waitForStarted(welcome));
        // Tapping the guide's last page is what leads on to the tab host start read below.
        guide.findViewById(R.id.newbie_guid1_4).performClick();
        HomeTabhostActivityNew host = AppTestSupport.start(HomeTabhostActivityNew.class,
                AppTestSupport.waitForStarted(guide));
        // Drains every intent the tab host started while being created, so a test's later
        // getNextStartedActivity sees only what its own tap started.
        while (shadowOf((Activity) host).getNextStartedActivity() != null) {
        }
        return host;
    }

    private static ProfileActivity openProfile() throws Exception {
        HomeTabhostActivityNew host = startApp();
        // Switches by tab tag; the idle lets the switch finish so getCurrentActivity returns the
        // profile page, and the cast fails if that tab holds another class.
        host.getTabHost().setCurrentTabByTag("我");
        shadowOf(Looper.getMainLooper()).idle();
        return (ProfileActivity) host.getCurrentActivity();
    }

    private static LoginActivity login(Intent intent, String user, String pwd) {
        // setup() runs create, start and resume, so the input views exist before their text is
        // set.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.login_name)).setText(user);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(pwd);
        login.findViewById(R.id.login_submit).performClick();
        return login;
    }

    /** Logs in from the header's 登录 button and hands the result back. */
    private static void logIn(ProfileActivity profile, String user, String pwd) throws Exception {
        profile.findViewById(R.id.btn_login).performClick();
        // The intent is used twice: to build the LoginActivity and as the request in
        // receiveResult, so the profile page takes the result as the answer to its own login
        // request.
        Intent intent = AppTestSupport.waitForStarted(profile);
        final LoginActivity login = login(intent, user, pwd);
        AppTestSupport.waitFor(() -> login.isFinishing());
        // Only the result code is passed back, with null data, so the profile page must refresh
        // the account on its own to pass the header checks.
        shadowOf(profile).receiveResult(intent, shadowOf(login).getResultCode(), null);
    }

    private static Intent tap(ProfileActivity profile, int id) {
        profile.findViewById(id).performClick();
        // Null when the click started nothing.
        return shadowOf(profile).getNextStartedActivity();
    }

    /** Taps the configured item at pos; returns what it started (null: nothing). */
    private static Intent tapItem(ProfileActivity profile, int pos) {
        GridView grid = (GridView) profile.findViewById(R.id.list);
        // Builds the cell from the adapter rather than finding it on screen, so pos is the adapter
        // position; the tests use 0 activities, 1 实时话费, 2 bills, 3 a KEY_TYPE item, 4 违章查询.
        grid.getAdapter().getView(pos, null, grid).performClick();
        return shadowOf(profile).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String cls(Intent intent) {
        // Throws NullPointerException for a null or implicit intent, which fails the test at that
        // call.
        return intent.getComponent().getClassName();
    }

    @Test
    public void headerLogsInWithTheServersAccountAndShowsTheLevel() throws Exception {
        // Puts one system notice in the notification table before the tab opens, so the title 停水通知
        // can reach the 小秘书 view when the profile page resumes.
        ContentValues notice = new ContentValues();
        notice.put("msg_type", "system");
        notice.put("msg_info", "{\"title\":\"停水通知\"}");
        notice.put("create_time", 1L);
        CityDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .insert("notification", null, notice);
        // Clears recorded calls so the contains and last-element checks see only calls from this
        // tab opening.
        AiXiuAddView.CALLS.clear();
        ProfileActivity profile = openProfile();
        // 小秘书 gets the newest notice's title on resume
        assertTrue(AiXiuAddView.CALLS.contains("new:null/6/停水通知"));
        // updateView must come after the notice was set, i.e. be the last recorded call.
        assertEquals("updateView", AiXiuAddView.CALLS.get(AiXiuAddView.CALLS.size() - 1));
        assertEquals("游客", text(profile, R.id.tv_display_name));
        // A guest sees nine configured items in the grid.
        assertEquals(9, ((GridView) profile.findViewById(R.id.list)).getAdapter().getCount());

        assertEquals(RegisterActivity.class.getName(), cls(tap(profile, R.id.btn_register)));
        assertEquals(NotificationActivity.class.getName(), cls(tap(profile, R.id.iv_message)));
        assertEquals(SettingPageActivity.class.getName(), cls(tap(profile, R.id.iv_setting_new)));

        Intent intent = tap(profile, R.id.btn_login);
        // A wrong password shows the server's error toast and leaves the login page open instead
        // of finishing it.
        final LoginActivity refused = login(intent, "13800000001", "000000");
        AppTestSupport.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());

        logIn(profile, "13800000001", "123456");
        assertEquals("小宁", text(profile, R.id.tv_display_name));
        // With 120 of 200 points the text shows 青铜会员 and the bar below has max 200 and progress
        // 120.
        assertEquals("等级：青铜会员（积分120/200）", text(profile, R.id.tv_level));
        ProgressBar bar = (ProgressBar) profile.findViewById(R.id.pb_user);
        assertEquals(200, bar.getMax());
        assertEquals(120, bar.getProgress());
    }

    @Test
    public void loginGate_guestsAreSentToLoginOrToldToLogInAndUsersGetTheirData() throws Exception {
        final ProfileActivity profile = openProfile();
        assertEquals(LoginActivity.class.getName(), cls(tap(profile, R.id.iv_user)));
        assertEquals(LoginActivity.class.getName(), cls(tap(profile, R.id.iv_user_photo)));
        // 实时话费 is a wap item that needs login
        assertNull(tapItem(profile, 1));
        assertEquals("登录后才能查看，请登录！", ShadowToast.getTextOfLatestToast());
        // For a guest item 3 still starts something, but with KEY_TYPE 2 and no paId, unlike the
        // logged-in case below.
        Intent guest = tapItem(profile, 3);
        assertEquals(2, guest.getIntExtra(ProfileActivity.KEY_TYPE, 0));
        assertNull(guest.getStringExtra("paId"));

        logIn(profile, "13800000001", "123456");
        assertEquals(PersonCenterActivityNew.class.getName(), cls(tap(profile, R.id.iv_user)));
        // the phone bill page is the one the server gives for the account
        final Intent[] bill = new Intent[1];
        // The tap may give an intent without url until the server's answer arrives, so waitFor
        // repeats the tap, each time another click; the one-element array keeps the last intent
        // because a lambda can only capture effectively final locals.
        AppTestSupport.waitFor(() -> (bill[0] = tapItem(profile, 1)).getStringExtra("url") != null);
        assertEquals(BrowserActivity.class.getName(), cls(bill[0]));
        // accnbr is the number just logged in with.
        assertEquals(root + "web/phonebill?accnbr=13800000001", bill[0].getStringExtra("url"));
        Intent wxyj = tapItem(profile, 3);
        assertEquals(MyRelevanceActivityNew.class.getName(), cls(wxyj));
        // paId and k_user_id come from the logged-in account; the guest intent above had no paId.
        assertEquals("1001", wxyj.getStringExtra("paId"));
        assertEquals("u1001", wxyj.getStringExtra("k_user_id"));
    }

    @Test
    public void configuredItems_wapOpensTheBrowserAndNativeAppItsClass() throws Exception {
        ProfileActivity profile = openProfile();
        Intent wap = tapItem(profile, 4);
        assertEquals(BrowserActivity.class.getName(), cls(wap));
        // The wap item's address is the server root plus its path with the city code 6301; the
        // title travels as an extra.
        assertEquals(root + "web/wzcx?city=6301", wap.getStringExtra("url"));
        assertEquals("违章查询", wap.getStringExtra("title"));
        Intent bills = tapItem(profile, 2);
        assertEquals(PersionalBillsActivity.class.getName(), cls(bills));
        // The native item gets both the city code 6301 and the area code 630100 as extras.
        assertEquals("6301", bills.getStringExtra("k_icity_citycode"));
        assertEquals("630100", bills.getStringExtra("AREA_CODE"));
    }

    @Test
    public void activitiesPageOfTheCityFromTheServerRoot() throws Exception {
        // The intent from item 0 is used to build the activities page directly.
        Intent intent = tapItem(openProfile(), 0);
        ActiveWebActivity page = Robolectric.buildActivity(ActiveWebActivity.class, intent).setup().get();
        // The shadow WebView reports the last URL passed to it without loading it.
        String url = shadowOf((WebView) page.findViewById(R.id.webFile)).getLastLoadedUrl();
        assertEquals(root + "icity-api-client-web/v7/activity/toList?os_type=android&product_id=icity"
                + "&client_type=icity_ver&city_code=6301", url);
        // Fetches the same URL from the server to check which activities it lists for city 6301:
        // one is present, another is absent.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, conn.getResponseCode());
        try (InputStream in = conn.getInputStream()) {
            // The \A delimiter makes the Scanner return the whole stream as one token.
            String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(html.contains("青海湖环湖赛观赛团"));
            assertFalse(html.contains("乐都紫斑牡丹节"));
        }
    }

    /** Opens the edit page for the field at id, enters value, hands the result back. */
    private static void edit(ChangeInformationMainActivity main, int id, Class<? extends Activity> type,
            int btn, int field, String value) {
        // Flow: tap the field, build the edit page from the started intent, submit empty (the page
        // must stay open and flag the field), then submit the value and pass code and data back to
        // the main page.
        main.findViewById(id).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity edit = Robolectric.buildActivity(type, intent).setup().get();
        edit.findViewById(btn).performClick();
        assertFalse(edit.isFinishing());
        assertNotNull(((EditText) edit.findViewById(field)).getError());
        ((EditText) edit.findViewById(field)).setText(" " + value + " ");
        edit.findViewById(btn).performClick();
        assertTrue(edit.isFinishing());
        // Both the result code and the result intent are forwarded; the main page reads the new
        // value from the intent.
        shadowOf(main).receiveResult(intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    @Test
    public void houseOwnerAndCellEditsReachTheInformationPage() throws Exception {
        ProfileActivity profile = openProfile();
        logIn(profile, "13800000001", "123456");
        profile.findViewById(R.id.iv_user_photo).performClick();
        Intent intent = AppTestSupport.waitForStarted(profile);
        // The house owner name comes from the logged-in account's server data.
        assertEquals("张三", intent.getStringExtra("house_ownername"));
        ChangeInformationMainActivity main = Robolectric
                .buildActivity(ChangeInformationMainActivity.class, intent).setup().get();
        edit(main, R.id.cim_house_owner, ChangeHouseOwnerInfoActivity.class, R.id.house_owner_info_btn,
                R.id.et_houseownerinfo, "李四");
        edit(main, R.id.cim_house_cell, ChangeHouseCellInfoActivity.class, R.id.house_cell_info_btn,
                R.id.et_housecellinfo, "5单元");
        // Both edits show on the main page with their labels, e.g. 业主姓名：李四.
        assertEquals("业主姓名：李四", text(main, R.id.cim_house_owner));
        assertEquals("所在小区：5单元", text(main, R.id.cim_house_cell));
        // The main page sets RESULT_OK with the two edited values and the unchanged house_name
        // 夏都花园.
        Intent result = shadowOf(main).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
        assertEquals("李四", result.getStringExtra("house_ownername"));
        assertEquals("5单元", result.getStringExtra("house_cellname"));
        assertEquals("夏都花园", result.getStringExtra("house_name"));
    }

    @Test
    public void anAccountWithoutHouseInfoStillOpensTheEditPage() throws Exception {
        ProfileActivity profile = openProfile();
        // This second account has no house info on the server.
        logIn(profile, "13900000002", "654321");
        profile.findViewById(R.id.iv_user_photo).performClick();
        Intent intent = AppTestSupport.waitForStarted(profile);
        assertEquals(ChangeInformationMainActivity.class.getName(), cls(intent));
        // With no house info the extra is an empty string, not null, and the edit page still
        // opens.
        assertEquals("", intent.getStringExtra("house_ownername"));
    }
}
