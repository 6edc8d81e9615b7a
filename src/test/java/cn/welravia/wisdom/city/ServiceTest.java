/*
 * Drives the 发现 tab's service screens under Robolectric against the stub server, reading what is
 * shown back out of list and grid adapters. found reaches the tab through the first-run guide and
 * the tab host. services and cityLife start a screen on its own after storing city code 6301. Both
 * end in loaded, which waits until the pull-to-refresh list stops refreshing. rows, names, tap and
 * cell turn adapter views into comparable strings or clickable cells. Several tests point the app
 * at an unreachable address so that requests fail.
 */
package cn.welravia.wisdom.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qh.aixining.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import cn.welravia.external.watercoal.activity.PersionalBillsActivity;
import cn.welravia.wisdom.city.personcenter.datamgr.AccountMgr;
import cn.welravia.wisdom.city.personcenter.entity.Account;
import cn.welravia.wisdom.city.simico.activity.home.HomeTabhostActivityNew;
import cn.welravia.wisdom.city.simico.activity.search.SearchActivity;
import cn.welravia.wisdom.city.simico.activity.service.SecondServiceActivity;
import cn.welravia.wisdom.city.simico.activity.service.ServiceActivity;
import cn.welravia.wisdom.city.simico.activity.service.ServiceCustomActivity;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.city.simico.ui.grid.EmptyView;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.city.sqlite.service.MenuService;
import cn.welravia.wisdom.city.web.BrowserActivity;
import cn.welravia.wisdom.tools.JsonUtil;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

/** The 发现 tab's service categories, second levels, my services and service search. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    /**
     * The test application context; the city code preference is written through it, and
     * MenuService is given it.
     */
    private Context app;
    /**
     * Set only by found, so waitForStarted(host) is usable only after found; tests that start a
     * screen directly read started intents from that screen instead.
     */
    private HomeTabhostActivityNew host;

    @Before
    public void setUp() throws Exception {
        // Later calls to startServer return the server root that expected URLs are built from.
        // secondLevelsLoadOnAPullAfterANetworkError relies on a later call to point the app back
        // at the stub server after pointAt.
        AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    /** First run through the guide to the tab host, then its 发现 tab, loaded. */
    private ServiceActivity found() throws Exception {
        // The new-user extra plus a click on the guide's last page is the same path StartTest
        // checks; the intent the guide starts is then used to start the tab host.
        NewbieGuid1Activity guide = AppTestSupport.start(NewbieGuid1Activity.class,
                new Intent().putExtra("k_newguid_for_newuser", true));
        guide.findViewById(R.id.newbie_guid1_4).performClick();
        host = AppTestSupport.start(HomeTabhostActivityNew.class, AppTestSupport.waitForStarted(guide));
        // The tab is chosen by its tag, so the tab host must have a tab tagged 发现; its current
        // activity is then cast to ServiceActivity.
        host.getTabHost().setCurrentTabByTag("发现");
        return loaded((ServiceActivity) host.getCurrentActivity());
    }

    /** A screen of the 发现 tab started on its own for the city 6301 (no tab host). */
    private ServiceActivity services(Intent intent) throws Exception {
        SharedPreferencesUtil.setValue(app, "k_city_code", "6301");
        return loaded(AppTestSupport.start(ServiceActivity.class, intent));
    }

    /**
     * Generic, so it returns the same activity type it was given. Callers also use it after a
     * manual setRefreshing, to wait out a reload of a screen that is already open.
     */
    private static <T extends Activity> T loaded(final T a) throws Exception {
        // The refresh flag is the only load signal used here, so every screen passed in must keep
        // its list under R.id.lv_service.
        AppTestSupport.waitFor(() -> !pull(a).isRefreshing());
        return a;
    }

    private static PullToRefreshListView pull(Activity a) {
        return (PullToRefreshListView) a.findViewById(R.id.lv_service);
    }

    /** Rows of a category list, each "name:service,service,...". */
    private static List<String> rows(Activity a) {
        ListView lv = pull(a).getRefreshableView();
        int headers = lv.getHeaderViewsCount();
        List<String> out = new ArrayList<String>();
        // Starts at the header count because adapter positions include header views. Each row view
        // is built fresh from the adapter with no convertView, so rows that are off screen are
        // read as well.
        for (int i = headers; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            GridView g = (GridView) row.findViewById(R.id.gv_service);
            // A row whose grid has no cells gives just the name and a colon, as the second-level
            // rows without a third level do.
            out.add(text(row, R.id.tv_ctg_name) + ":" + String.join(",", names(g)));
        }
        return out;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Builds every cell through the adapter rather than reading laid-out children, so it sees
     * cells the grid has not drawn; getView needs a parent, hence the cast to ViewGroup.
     */
    private static List<String> names(AdapterView<?> g) {
        List<String> out = new ArrayList<String>();
        for (int j = 0; j < g.getAdapter().getCount(); j++) {
            out.add(text(g.getAdapter().getView(j, null, (ViewGroup) g), R.id.tv_name));
        }
        return out;
    }

    /** Taps a cell of a category row. */
    private static void tap(Activity a, int row, String name) {
        ListView lv = pull(a).getRefreshableView();
        // row counts category rows only, so the header count is added back. The fresh row view
        // carries its own grid, whose adapter then builds the cell that is clicked.
        GridView g = (GridView) lv.getAdapter().getView(row + lv.getHeaderViewsCount(), null, lv)
                .findViewById(R.id.gv_service);
        // performClick on the built cell fires only a listener set on that cell view, not the
        // grid's item click listener.
        g.getAdapter().getView(names(g).indexOf(name), null, g).performClick();
    }

    /** The shown cell with this name (a laid-out grid). */
    private static View cell(GridView g, String name) {
        // Unlike names, this reads only the children the grid has laid out. The returned view is
        // therefore the one the grid holds, and its position can be used for touch events. Callers
        // wait for children before calling it.
        for (int j = 0; j < g.getChildCount(); j++) {
            if (name.equals(text(g.getChildAt(j), R.id.tv_name))) {
                return g.getChildAt(j);
            }
        }
        // The message lists every name the adapter has, which tells a missing name apart from one
        // that is merely not laid out.
        throw new AssertionError(name + " not shown in " + names(g));
    }

    private static GridView mine(Activity sc) {
        return (GridView) sc.findViewById(R.id.dragGridView);
    }

    private ServiceCustomActivity custom(Intent intent) throws Exception {
        // Calling custom again with the same intent starts a new screen; the tests use this to
        // check that changes were saved.
        final ServiceCustomActivity sc = AppTestSupport.start(ServiceCustomActivity.class, intent);
        final GridView all = (GridView) sc.findViewById(R.id.mGridView);
        AppTestSupport.waitFor(() -> mine(sc).getAdapter().getCount() > 0 && all.getChildCount() > 0);
        // Both grids are awaited first, then the main looper is idled so that queued work finishes
        // before any cell is read.
        shadowOf(Looper.getMainLooper()).idle();
        return sc;
    }

    private void waitForSaved(final String saved) throws Exception {
        // The caller reads the saved JSON before acting, and this waits until it differs. An
        // action that saves an identical list would therefore never end the wait.
        AppTestSupport.waitFor(() -> !saved.equals(Application.getLastSyncSubscribeServiceJSON()));
    }

    @Test
    public void foundTabListsCategoriesAndOpensWebAndNativeServices() throws Exception {
        // On a fresh start there is no 最近使用 row: exactly the three categories show, each ending
        // with a 更多 tile.
        ServiceActivity sa = found();
        assertEquals(Arrays.asList("便民服务:水电煤,公交查询,违章查询,社保查询,更多",
                "城市生活:随手拍,天气预报,医院挂号,更多", "休闲娱乐:书城,视频监控,景区直播,更多"), rows(sa));

        tap(sa, 0, "公交查询");
        Intent web = AppTestSupport.waitForStarted(host);
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        // The expected address is the server root plus the service's path, with the city code 6301
        // added as a query parameter.
        assertEquals(AppTestSupport.startServer() + "web/bus?city=6301", web.getStringExtra("url"));
        // 水电煤 starts a native screen rather than the browser, and the intent carries the area code
        // 630100 for city 6301.
        tap(sa, 0, "水电煤");
        Intent bills = AppTestSupport.waitForStarted(host);
        assertEquals(PersionalBillsActivity.class.getName(), bills.getComponent().getClassName());
        assertEquals("630100", bills.getStringExtra("AREA_CODE"));
    }

    @Test
    public void recentUseRowShowsTheLastOpenedServicesFirstOnTheNextLoad() throws Exception {
        // Opening 公交查询 and then 随手拍 records both; the recent row below lists the later one first.
        ServiceActivity sa = services(new Intent());
        tap(sa, 0, "公交查询");
        tap(sa, 1, "随手拍");
        // the row of recent use has no 更多 tile; the categories keep theirs; a pull keeps its order
        for (int pulls = 0; pulls < 3; pulls++) {
            // Each pass reloads the same screen by pulling, so the three passes show that repeated
            // loads neither reorder nor duplicate the recent row.
            pull(sa).setRefreshing();
            loaded(sa);
            assertEquals("最近使用:随手拍,公交查询", rows(sa).get(0));
        }
        // Index 1, because the recent row now sits at index 0 ahead of the categories.
        assertEquals("便民服务:水电煤,公交查询,违章查询,社保查询,更多", rows(sa).get(1));
    }

    @Test
    public void categoriesComeFromTheCacheForADayThenFromTheNetworkAndAlwaysOnAPull() throws Exception {
        // The first load fills the category cache and sets its time.
        services(new Intent());
        AppTestSupport.waitFor(() -> Application.getLastCacheTime() > 0);
        // From here on every request fails, so anything shown can only come from the cache.
        AppTestSupport.pointAt("http://127.0.0.1:1/");
        long saved = Application.getLastCacheTime();

        // 2 * 3600 * 1000 = 7,200,000 ms, two hours old and within a day. The new screen shows the
        // three cached rows, and the pull then goes to the network and ends in the error state.
        Application.setLastCacheTime(saved - 2 * 3600 * 1000L);
        ServiceActivity cached = services(new Intent());
        assertEquals(3, rows(cached).size());
        pull(cached).setRefreshing();
        loaded(cached);
        assertEquals(EmptyView.STATE_ERROR, ((EmptyView) cached.findViewById(R.id.empty_view)).getState());

        // 25 * 3600 * 1000 = 90,000,000 ms, past a day. The cache is not used, the network fails,
        // and no rows show.
        Application.setLastCacheTime(saved - 25 * 3600 * 1000L);
        ServiceActivity stale = services(new Intent());
        assertEquals(0, rows(stale).size());
        assertEquals(EmptyView.STATE_ERROR, ((EmptyView) stale.findViewById(R.id.empty_view)).getState());
    }

    @Test
    public void moreTileOpensTheSecondAndThirdLevelsOfTheCategory() throws Exception {
        ServiceActivity sa = found();
        // Row 1 is 城市生活. Robolectric only records the intent its 更多 tile starts, so the test
        // starts SecondServiceActivity with that intent by hand.
        tap(sa, 1, "更多");
        Intent more = AppTestSupport.waitForStarted(host);
        SecondServiceActivity ss = loaded(AppTestSupport.start(SecondServiceActivity.class, more));
        // 随手拍 and 天气预报 have no third level, so nothing follows their colons.
        assertEquals(Arrays.asList("随手拍:", "天气预报:", "医院挂号:省人民医院,市第一人民医院"), rows(ss));

        tap(ss, 2, "省人民医院");
        Intent web = AppTestSupport.waitForStarted(ss);
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        // endsWith leaves the server root out of the comparison; 2031 is the menu id of 省人民医院, as
        // the next test also uses.
        assertTrue(web.getStringExtra("url").endsWith("web/hospital?city=6301&id=2031"));
    }

    private SecondServiceActivity cityLife() throws Exception {
        SharedPreferencesUtil.setValue(app, "k_city_code", "6301");
        // Only the menu id is set on the item; with it, the screen loads the 城市生活 levels asserted
        // in the tests below.
        MenuItem life = new MenuItem();
        life.setMenuId("2000");
        return loaded(AppTestSupport.start(SecondServiceActivity.class, new Intent().putExtra("menu", life)));
    }

    @Test
    public void secondLevelsLoadOnAPullAfterANetworkError() throws Exception {
        // The first load goes to an address where nothing answers, so it fails.
        AppTestSupport.pointAt("http://127.0.0.1:1/");
        SecondServiceActivity ss = cityLife();
        // The server is back before the pull, which shows that a pull retries loading the levels.
        AppTestSupport.startServer();
        pull(ss).setRefreshing();
        loaded(ss);
        assertEquals(Arrays.asList("随手拍:", "天气预报:", "医院挂号:省人民医院,市第一人民医院"), rows(ss));
    }

    @Test
    public void aThirdLevelIconGivenAsAnHttpsAddressIsKept() throws Exception {
        SecondServiceActivity ss = cityLife();
        String icon = "https://127.0.0.1:1/hospital.png";
        // Saves a level-3 record for city 6301 directly through MenuService, under parent 2003,
        // with an https icon. The test then reads the row at index 2.
        MenuService.getInstance(app).save("6301", "3", new JSONArray().put(new JSONObject().put("menu_id", "2031")
                .put("menu_name", "省人民医院").put("parent_id", "2003").put("icon", icon)));
        ListView lv = pull(ss).getRefreshableView();
        GridView g = (GridView) lv.getAdapter().getView(lv.getHeaderViewsCount() + 2, null, lv)
                .findViewById(R.id.gv_service);
        // The cell is built first, so any handling of the icon during getView has already happened
        // when the item's icon is read.
        g.getAdapter().getView(0, null, g);
        assertEquals(icon, ((MenuItem) g.getAdapter().getItem(0)).getIcon());
    }

    @Test
    public void aServiceAddedToAnEmptyMyServicesShowsInTheGrid() throws Exception {
        SharedPreferencesUtil.setValue(app, "k_city_code", "6301");
        // An empty JSON array makes my services start empty, so the added service ends up as the
        // grid's only entry.
        Application.setLastSyncSubscribeServiceJSON("[]");
        final ServiceCustomActivity sc = AppTestSupport.start(ServiceCustomActivity.class, new Intent());
        final GridView all = (GridView) sc.findViewById(R.id.mGridView);
        // Only the all-services grid is awaited, since my services has nothing to show yet.
        AppTestSupport.waitFor(() -> all.getChildCount() > 0);
        cell(all, "天气预报").performClick();
        // the service joins the grid when its flight ends; no frames are drawn here, so two are given
        Animation flight = sc.findViewById(R.id.anim).getAnimation();
        // The animation is asked for its transformation at its start time and then at start plus
        // duration. This carries it from its first frame to its end, and the end fires its
        // listener.
        flight.getTransformation(flight.getStartTime(), new Transformation());
        flight.getTransformation(flight.getStartTime() + flight.getDuration(), new Transformation());
        // Idling runs anything queued on the main looper before the grid is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("天气预报"), names(mine(sc)));
    }

    @Test
    public void myServicesAreAddedDraggedRemovedAndResetAndStaySaved() throws Exception {
        // The custom screen is opened from the 发现 tab, and its intent is kept so that each later
        // custom(intent) reopens the same screen.
        ServiceActivity sa = found();
        sa.findViewById(R.id.tv_custom).performClick();
        Intent intent = AppTestSupport.waitForStarted(host);
        ServiceCustomActivity sc = custom(intent);
        // The expected lists are built from whatever shows first, since the defaults differ
        // between a guest and a logged-in user.
        List<String> defaults = names(mine(sc));
        GridView all = (GridView) sc.findViewById(R.id.mGridView);
        // After reopening, the expected list holds 公交查询 once, which shows that a repeat tap adds
        // nothing.
        cell(all, "公交查询").performClick(); // already mine
        Thread.sleep(1100); // taps closer than a second apart are dropped
        cell(all, "天气预报").performClick();
        Thread.sleep(1100); // taps closer than a second apart are dropped
        cell(all, "医院挂号").performClick();

        sc = custom(intent);
        // Added services follow the defaults in the order they were tapped.
        List<String> added = new ArrayList<String>(defaults);
        added.addAll(Arrays.asList("天气预报", "医院挂号"));
        assertEquals(added, names(mine(sc)));

        // drag 天气预报 onto 医院挂号
        GridView grid = mine(sc);
        View from = cell(grid, "天气预报");
        View to = cell(grid, "医院挂号");
        // A drag is a long press: ACTION_DOWN is held while the looper idles, then the finger
        // moves to the target and releases. Every point is 5 px inside a laid-out cell's top-left
        // corner.
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN,
                from.getLeft() + 5, from.getTop() + 5, 0));
        // One second of looper time is enough for the long-press timeout to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE,
                to.getLeft() + 5, to.getTop() + 5, 0));
        // Read before the release, so that waitForSaved sees the save that follows ACTION_UP.
        String saved = Application.getLastSyncSubscribeServiceJSON();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP,
                to.getLeft() + 5, to.getTop() + 5, 0));
        waitForSaved(saved);
        sc = custom(intent);
        // With two added services, subList(defaults.size(), added.size()) covers exactly those
        // two, now in swapped order.
        assertEquals(Arrays.asList("医院挂号", "天气预报"), names(mine(sc)).subList(defaults.size(), added.size()));

        saved = Application.getLastSyncSubscribeServiceJSON();
        // The remove button on an added cell removes 医院挂号; reopening then shows the list without
        // it.
        cell(mine(sc), "医院挂号").findViewById(R.id.iv_cloer).performClick();
        waitForSaved(saved);
        // a default service has no remove button
        assertEquals(View.GONE, cell(mine(sc), defaults.get(0)).findViewById(R.id.iv_cloer).getVisibility());
        sc = custom(intent);
        added.remove("医院挂号");
        assertEquals(added, names(mine(sc)));

        saved = Application.getLastSyncSubscribeServiceJSON();
        // Reset drops every added service, so reopening shows only the defaults.
        sc.findViewById(R.id.resetService).performClick();
        waitForSaved(saved);
        assertEquals(defaults, names(mine(custom(intent))));
    }

    @Test
    public void aGuestKeepsTheFirstSevenOfMyServicesAndAUserAll() throws Exception {
        SharedPreferencesUtil.setValue(app, "k_city_code", "6301");
        // No account is logged in yet, so this is the guest list of seven.
        List<String> guest = names(mine(custom(new Intent())));
        assertEquals(Arrays.asList("水电煤", "公交查询", "违章查询", "社保查询", "随手拍", "书城", "视频监控"), guest);

        // Logs in through AccountMgr with an account parsed from JSON; the next custom screen is
        // built for that user.
        AccountMgr.getInstance().refresh(app,
                JsonUtil.toObject("{\"data\":{\"userId\":\"u1001\",\"mobile\":\"13800000001\"}}", Account.class));
        List<String> user = names(mine(custom(new Intent())));
        // Eight against the guest's seven: the eighth service, 景区直播, is kept only for a user.
        assertEquals(8, user.size());
        assertEquals("景区直播", user.get(7));
    }

    @Test
    public void searchShowsHotKeywordsFindsServicesAndOpensAResult() throws Exception {
        ServiceActivity sa = found();
        // On the 发现 screen, the view with id tv_name opens search.
        sa.findViewById(R.id.tv_name).performClick();
        final SearchActivity search = AppTestSupport.start(SearchActivity.class,
                AppTestSupport.waitForStarted(host));
        final ViewGroup chips = (ViewGroup) search.findViewById(R.id.keywords);
        // Ten hot-keyword chips appear once the keywords have loaded.
        AppTestSupport.waitFor(() -> chips.getChildCount() == 10);

        final GridView results = search(search, "医院");
        // Hits include both a service and third levels: 医院挂号 and the two hospitals.
        assertEquals(Arrays.asList("医院挂号", "省人民医院", "市第一人民医院"), names(results));
        // Position 1 is 省人民医院; the browser it opens is titled with that name.
        results.performItemClick(null, 1, 0);
        Intent web = AppTestSupport.waitForStarted(search);
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("省人民医院", web.getStringExtra("title"));

        // a hot keyword searches for itself
        View chip = chips.getChildAt(0);
        // A chip's tag holds its keyword. Clicking the chip fills the search box with that keyword
        // and hides the keyword panel.
        chip.performClick();
        assertEquals(chip.getTag(), ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.ly_keywords).getVisibility());
        final EmptyView empty = (EmptyView) search.findViewById(R.id.empty_view);
        // Lets the search started by the chip finish before the test ends.
        AppTestSupport.waitFor(() -> empty.getState() != EmptyView.STATE_LOADING);
    }

    /**
     * Types the keyword, presses search and waits until the empty view leaves its loading state,
     * so both the results and the empty state are settled when this returns.
     */
    private static GridView search(final SearchActivity search, String keyword) throws Exception {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        search.findViewById(R.id.btn_search).performClick();
        final EmptyView empty = (EmptyView) search.findViewById(R.id.empty_view);
        AppTestSupport.waitFor(() -> empty.getState() != EmptyView.STATE_LOADING);
        return (GridView) search.findViewById(R.id.lv_service);
    }

    @Test
    public void searchWithNoHitsShowsEmptyAndACategoryHitOpensItsRowAtTheTop() throws Exception {
        SharedPreferencesUtil.setValue(app, "k_city_code", "6301");
        SearchActivity search = AppTestSupport.start(SearchActivity.class, new Intent());
        // Opening the 公交 hit checks that a service hit opens the browser. It also records 公交查询 for
        // the recent row asserted further down.
        search(search, "公交").performItemClick(null, 0, 0);
        assertEquals(BrowserActivity.class.getName(),
                AppTestSupport.waitForStarted(search).getComponent().getClassName());
        // No service matches, so the grid is empty and the empty view shows STATE_EMPTY rather
        // than an error.
        assertEquals(0, search(search, "火星").getAdapter().getCount());
        assertEquals(EmptyView.STATE_EMPTY, ((EmptyView) search.findViewById(R.id.empty_view)).getState());

        // a category found by search opens 更多服务 with its row at the top, under 最近使用
        search(search, "便民").performItemClick(null, 0, 0);
        Intent intent = AppTestSupport.waitForStarted(search);
        // A category hit starts ServiceActivity, not the browser.
        assertEquals(ServiceActivity.class.getName(), intent.getComponent().getClassName());
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // as on a phone
        // The intent started by the search is replayed into a new screen for city 6301.
        final ServiceActivity sa = services(intent);
        // Only 公交查询 has been opened, so the recent row holds just that.
        assertEquals("最近使用:公交查询", rows(sa).get(0));
        final ListView lv = pull(sa).getRefreshableView();
        // Scrolling to the category finishes later, so the test waits until the first visible
        // child is the 便民服务 row at top 0. The null check skips a first child that has no category
        // name.
        AppTestSupport.waitFor(() -> {
            View top = lv.getChildAt(0);
            return top.getTop() == 0 && top.findViewById(R.id.tv_ctg_name) != null
                    && "便民服务".equals(text(top, R.id.tv_ctg_name));
        });
    }
}
