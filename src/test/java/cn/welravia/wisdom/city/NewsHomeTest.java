/*
 * Exercises the home screen's news tab against the replacement server: the channel strip, weather,
 * channel pages, ad banners, the service header, the top-right popup and news search. home()
 * stores the city in shared preferences, builds the tab host and waits until the first channel
 * page lists news and the service header shows "更多服务". page(), news(), titles() and strip() then
 * read the fragment pages and the category strip back as plain strings. Robolectric only records a
 * started screen, so tests read the intent with waitForStarted and build the next screen
 * themselves when they need to act on it.
 */
package cn.welravia.wisdom.city;

import static cn.welravia.wisdom.city.AppTestSupport.find;
import static cn.welravia.wisdom.city.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.qh.aixining.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.welravia.widget.LoadingDialog;
import cn.welravia.wisdom.city.personcenter.LoginActivity;
import cn.welravia.wisdom.city.setting.share.SMSShareActivity;
import cn.welravia.wisdom.city.simico.activity.detail.NewsDetailActivity;
import cn.welravia.wisdom.city.simico.activity.home.HomeActivity;
import cn.welravia.wisdom.city.simico.activity.home.HomeTabhostActivityNew;
import cn.welravia.wisdom.city.simico.activity.home.fragment.NewsFragment;
import cn.welravia.wisdom.city.simico.activity.home.view.CategoryScrollLayout;
import cn.welravia.wisdom.city.simico.activity.search.NewsSearchActivity;
import cn.welravia.wisdom.city.simico.activity.service.ServiceActivity;
import cn.welravia.wisdom.city.simico.activity.service.ServiceCustomActivity;
import cn.welravia.wisdom.city.simico.activity.subscribe.SubscribeDragActivity;
import cn.welravia.wisdom.city.simico.api.model.News;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.city.web.BrowserActivity;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

/** The news tab, its service header, the top-right popup and news search. */
@RunWith(RobolectricTestRunner.class)
public class NewsHomeTest {

    /**
     * Shared preferences are written through the application context, so the values are in place
     * before any activity is built.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by each home() call; a test that calls home() twice keeps only the last tab host here.
     */
    private HomeTabhostActivityNew host;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    /** The tab host of a city (as MenuBo leaves it), once the news tab shows its first page. */
    private HomeActivity home(String city, String name) throws Exception {
        // The keys mirror what MenuBo stores: "k_city_code" holds the chosen code, and the city
        // name is keyed by that code, for example "k_city_name6301".
        SharedPreferencesUtil.setValue(app, "k_city_code", city);
        SharedPreferencesUtil.setValue(app, "k_city_name" + city, name);
        host = AppTestSupport.start(HomeTabhostActivityNew.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With RealTabHost active, the tab host starts its first tab for real, and that tab is
        // expected to be the news screen.
        final HomeActivity home = (HomeActivity) host.getCurrentActivity();
        // Waits for both the first page's news list and the service header, because they load in
        // separate requests.
        AppTestSupport.waitFor(() -> !news(home, 0).isEmpty() && find(home, "更多服务") != null);
        return home;
    }

    /** The shown page of a channel, or null. */
    private static View page(HomeActivity home, int channel) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Only a fragment whose view exists counts as shown, and pages are matched by the
            // "channel_id" argument, not by their pager position.
            if (f instanceof NewsFragment && f.getView() != null
                    && f.getArguments().getInt("channel_id") == channel) {
                return f.getView();
            }
        }
        return null;
    }

    /** The news titles the page of a channel lists. */
    private static List<String> news(HomeActivity home, int channel) {
        View page = page(home, channel);
        return page == null ? new ArrayList<String>() : titles(page);
    }

    private static List<String> titles(View page) {
        List<String> titles = new ArrayList<String>();
        // The refreshable list wraps the real list view, whose adapter mixes News items with other
        // rows; only News rows give a title.
        ListAdapter a = ((PullToRefreshPinnedHeaderListView) page.findViewById(R.id.list))
                .getRefreshableView().getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItem(i) instanceof News) {
                titles.add(((News) a.getItem(i)).getTitle());
            }
        }
        return titles;
    }

    private static List<String> strip(HomeActivity home) {
        // The strip's first child is the group holding one TextView per channel, in display order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.topcategoryscroll)).getChildAt(0);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            names.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private static void startedIs(Intent intent, Class<?> type) {
        // Compares class names because a recorded intent carries only the component name.
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void newsTabShowsChannelPagesWeatherAndSubscribedChannels() throws Exception {
        final HomeActivity home = home("6301", "西宁");
        // The server has six channels; the strip keeps 推荐 and the first four.
        assertEquals(Arrays.asList("推荐", "本地", "民生", "旅游", "财经"), strip(home));
        final TextView weather = (TextView) home.findViewById(R.id.weather_text);
        AppTestSupport.waitFor(() -> weather.getText().length() > 0);
        // The weather text fills in after its own request, so it is waited on before its value is
        // checked.
        assertEquals("3°C~16°C", weather.getText().toString());
        // 推荐 lists the city's news, newest first; ads are switched off for this city.
        assertEquals(7, news(home, 0).size());
        assertEquals("夏都西宁气温回升", news(home, 0).get(0));
        // Channel 0 is 推荐; with ads off for 6301 its banner is expected to be GONE.
        assertEquals(View.GONE, page(home, 0).findViewById(R.id.home_bannerviewpager).getVisibility());

        // A channel's tab shows that channel's page.
        tap(home, "民生");
        AppTestSupport.waitFor(() -> !news(home, 2).isEmpty());
        // Pager position 2 matches 民生, the third entry on the strip.
        assertEquals(2, ((android.support.v4.view.ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(Arrays.asList("水费缴纳可在手机上办理"), news(home, 2));

        // Tapping the title reloads the shown page, which then tells how many news it got.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        final TextView got = (TextView) page(home, 2).findViewById(R.id.tv_update_count);
        assertEquals(View.GONE, got.getVisibility());
        home.findViewById(R.id.title_layout).performClick();
        AppTestSupport.waitFor(() -> got.getVisibility() == View.VISIBLE);
        // The reload brings exactly one news item, hence the count of 1 in the message.
        assertEquals("为您更新了1条资讯", got.getText().toString());

        // Subscribing a further channel puts it on the strip when the tab comes back.
        home.findViewById(R.id.icon_category).performClick();
        Intent subscribe = AppTestSupport.waitForStarted(home);
        startedIs(subscribe, SubscribeDragActivity.class);
        Activity channels = AppTestSupport.start(SubscribeDragActivity.class, subscribe);
        // The channel name's parent is the grid cell, and the cell's parent is the AdapterView,
        // which needs both the cell and its position to perform the click.
        View sport = (View) find(channels, "体育").getParent();
        AdapterView<?> grid = (AdapterView<?>) sport.getParent();
        grid.performItemClick(sport, grid.getPositionForView(sport), 0);
        // Resuming the news screen by hand stands in for coming back to it; the strip then grows
        // from five entries to six, with 体育 last.
        new Instrumentation().callActivityOnResume(home);
        AppTestSupport.waitFor(() -> strip(home).size() == 6);
        assertEquals("体育", strip(home).get(5));
    }

    @Test
    public void headerShowsTheAdsAndMoreServicesSwitchesToTheFindTab() throws Exception {
        // A city whose bottom navigation (as MenuBo stores it) ends with 发现.
        String[][] tabs = { { "资讯", HomeActivity.class.getName() }, { "发现", ServiceActivity.class.getName() } };
        // Every navigation key ends in the city code and then the item index; the count key takes
        // index 0, giving "63210".
        SharedPreferencesUtil.setInteger(app, "k_bottom_navigation_data_items_num63210", tabs.length);
        for (int i = 0; i < tabs.length; i++) {
            SharedPreferencesUtil.setValue(app, "k_bottom_navigation_name6321" + i, tabs[i][0]);
            SharedPreferencesUtil.setValue(app, "k_bottom_navigation_app_type6321" + i, "native_app");
            SharedPreferencesUtil.setValue(app, "k_bottom_navigation_android_clsname6321" + i, tabs[i][1]);
        }
        final HomeActivity home = home("6321", "海东");
        // 海东 shows one channel fewer than 西宁 on the strip.
        assertEquals(Arrays.asList("推荐", "本地", "民生", "旅游"), strip(home));

        // Ads are switched on here: the banner shows the city's ad and opens its page.
        final View page = page(home, 0);
        AppTestSupport.waitFor(() -> page.findViewById(R.id.home_bannerviewpager).getVisibility() == View.VISIBLE);
        ViewGroup banner = (ViewGroup) page.findViewById(R.id.home_bannerviewpager);
        AppTestSupport.waitFor(() -> banner.getChildCount() > 0);
        assertEquals("河湟文化节", banner.getChildAt(0).getContentDescription());
        banner.getChildAt(0).performClick();
        Intent ad = AppTestSupport.waitForStarted(home);
        startedIs(ad, BrowserActivity.class);
        // startServer gives back BaseRequest.serverRoot, which ends in a slash, so the ad URL is
        // the root followed by "web/ad?id=ad3".
        assertEquals(AppTestSupport.startServer() + "web/ad?id=ad3", ad.getStringExtra("url"));

        // My services, then 更多服务, which switches to the 发现 tab.
        AppTestSupport.waitFor(() -> find(page, "随手拍") != null);
        tap(home, "更多服务");
        // Tab 1 is the seeded 发现 entry, so "更多服务" switches tabs here instead of starting a screen,
        // as the null check below confirms.
        assertEquals(1, host.getTabHost().getCurrentTab());
        assertTrue(host.getCurrentActivity() instanceof ServiceActivity);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Taps each channel of the strip and gives its page's banner once that page shows. */
    private static List<ViewGroup> banners(HomeActivity home) throws Exception {
        List<ViewGroup> banners = new ArrayList<ViewGroup>();
        // The strip is read again in each round; a channel's id comes from the category ids at the
        // same index as the tapped name.
        for (int i = 0; i < strip(home).size(); i++) {
            tap(home, strip(home).get(i));
            final int channel = ((CategoryScrollLayout) home.findViewById(R.id.topcategoryscroll))
                    .getCategoryIds()[i];
            AppTestSupport.waitFor(() -> page(home, channel) != null);
            // One more simulated second lets the page set up its banner before it is collected.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            banners.add((ViewGroup) page(home, channel).findViewById(R.id.home_bannerviewpager));
        }
        return banners;
    }

    @Test
    public void everyChannelPageShowsTheAdsWhenSwitchedOnAndNoBannerWhenOff() throws Exception {
        // Every banner of a city with ads on must end up visible with at least one child.
        for (ViewGroup banner : banners(home("6321", "海东"))) {
            AppTestSupport.waitFor(() -> banner.getChildCount() > 0);
            assertEquals(View.VISIBLE, banner.getVisibility());
        }
        // The second home() call builds a fresh tab host for 西宁, where every banner is expected to
        // be GONE.
        for (ViewGroup banner : banners(home("6301", "西宁"))) {
            assertEquals(View.GONE, banner.getVisibility());
        }
    }

    @Test
    public void aServiceAddedInCustomShowsOnTheHomeGridOnReturn() throws Exception {
        final HomeActivity home = home("6301", "西宁");
        // The grid must lack 天气预报 at first, so its later appearance is caused by the custom
        // screen.
        assertNull(find(page(home, 0), "天气预报"));
        ServiceCustomActivity custom = AppTestSupport.start(ServiceCustomActivity.class, new Intent());
        AppTestSupport.waitFor(() -> find(custom, "天气预报") != null);
        tap(custom, "天气预报");
        // Resuming the news screen after the tap is what refreshes the grid; the refresh flag is
        // expected to be cleared afterwards.
        new Instrumentation().callActivityOnResume(home);
        AppTestSupport.waitFor(() -> find(page(home, 0), "天气预报") != null);
        assertFalse(Application.isServiceShouldRefresh);
    }

    @Test
    public void moreServicesOpensServiceActivityWithoutAFindTab() throws Exception {
        HomeActivity home = home("6301", "西宁");
        tap(home, "更多服务");
        Intent more = AppTestSupport.waitForStarted(home);
        startedIs(more, ServiceActivity.class);
        assertEquals("更多服务", more.getStringExtra("name"));
        // Without a seeded 发现 tab the host stays on tab 0, and a ServiceActivity is started with
        // the name "更多服务".
        assertEquals(0, host.getTabHost().getCurrentTab());
    }

    @Test
    public void popupScansToTheBrowserSearchesAndSharesOnlyWhenLoggedIn() throws Exception {
        HomeActivity home = home("6301", "西宁");
        View pop = popup(home);

        // Scan: the scanner's link opens in the browser.
        pop.findViewById(R.id.ll_scan).performClick();
        Intent scan = AppTestSupport.waitForStarted(home);
        startedIs(scan, CaptureActivity.class);
        // The scanner reads its result from this system property, so the URL is set before the
        // scanner is built.
        System.setProperty(CaptureActivity.SCAN_RESULT_PROPERTY, "http://127.0.0.1/qr");
        Activity scanner = AppTestSupport.start(CaptureActivity.class, scan);
        // Activities built separately do not pass results to each other, so the scanner's result
        // intent is handed to home by hand.
        shadowOf(home).callOnActivityResult(3003, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        Intent browser = AppTestSupport.waitForStarted(home);
        startedIs(browser, BrowserActivity.class);
        assertEquals("http://127.0.0.1/qr", browser.getStringExtra("url"));

        pop.findViewById(R.id.ll_search).performClick();
        startedIs(AppTestSupport.waitForStarted(home), NewsSearchActivity.class);

        // Share asks a guest to log in first.
        pop.findViewById(R.id.ll_share).performClick();
        // A guest gets a dialog first; its positive button leads to the login screen.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        startedIs(AppTestSupport.waitForStarted(home), LoginActivity.class);
        // Login is read from the "k_is_login" preference as the string "true", after which share
        // opens the SMS share screen directly.
        SharedPreferencesUtil.setValue(app, "k_is_login", "true");
        pop.findViewById(R.id.ll_share).performClick();
        startedIs(AppTestSupport.waitForStarted(home), SMSShareActivity.class);
    }

    private static View popup(HomeActivity home) {
        home.findViewById(R.id.iv_avatar).performClick();
        // The popup is taken from the latest popup window recorded for the whole application, so
        // it is read right after the tap that opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void eachScreensPopupActsOnItsOwnScreen() throws Exception {
        HomeActivity first = home("6301", "西宁");
        popup(first);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        popup(home("6301", "西宁"));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // the started screens are recorded for the whole app, so the popup's own screen is checked
        assertSame(first, popup(first).getContext());
    }

    @Test
    public void withNoCityNameStoredTheTabLoadsAndAResumeKeepsTheShownChannel() throws Exception {
        // The name is left empty, yet the location still reads 西宁 for code 6301.
        final HomeActivity home = home("6301", "");
        assertEquals("西宁", ((TextView) home.findViewById(R.id.tv_location)).getText().toString());
        tap(home, "民生");
        AppTestSupport.waitFor(() -> !news(home, 2).isEmpty());
        new Instrumentation().callActivityOnResume(home);
        // Runs the looper for one second of wall time after the resume, so any reset of the pager
        // would have happened before the check.
        long settled = System.currentTimeMillis() + 1000;
        AppTestSupport.waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(2, ((android.support.v4.view.ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
    }

    private static NewsSearchActivity search(NewsSearchActivity s, String words) throws Exception {
        ((TextView) s.findViewById(R.id.et_keyword)).setText(words);
        s.findViewById(R.id.tv_search).performClick();
        // The loading dialog shows as soon as the search is tapped; the result is read only after
        // it goes.
        assertTrue(LoadingDialog.getDialog(s).isShowing());
        AppTestSupport.waitFor(() -> !LoadingDialog.getDialog(s).isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return s;
    }

    @Test
    public void newsSearchFindsTheTypedWordsAndOpensAResult() throws Exception {
        HomeActivity home = home("6301", "西宁");
        popup(home).findViewById(R.id.ll_search).performClick();
        NewsSearchActivity s = search(AppTestSupport.start(NewsSearchActivity.class,
                AppTestSupport.waitForStarted(home)), "公交");
        View results = s.findViewById(R.id.news_search_view_pager);
        // Title, summary or text of this city's news; newest first.
        assertEquals(Arrays.asList("西宁城区实现5G全覆盖", "西宁新增三条公交线路"), titles(results));
        assertNull(find(s, s.getString(R.string.tip_news_search_none)));
        tap(s, "西宁新增三条公交线路");
        Intent detail = AppTestSupport.waitForStarted(s);
        startedIs(detail, NewsDetailActivity.class);
        // The News parcelable needs its class loader set before it can be read back from the
        // extras.
        detail.setExtrasClassLoader(News.class.getClassLoader());
        // The opened result is expected to be news 101, the one titled 西宁新增三条公交线路.
        assertEquals(101, ((News) detail.getParcelableExtra("news")).getId());
    }

    @Test
    public void newsSearchTellsOfNoHitsAndOfARefusedEmptySearch() throws Exception {
        SharedPreferencesUtil.setValue(app, "k_city_code", "6301");
        NewsSearchActivity s = search(AppTestSupport.start(NewsSearchActivity.class, new Intent()), "火星");
        assertTrue(titles(s.findViewById(R.id.news_search_view_pager)).isEmpty());
        assertNotNull(find(s, "暂无数据"));
        assertNotNull(find(s, s.getString(R.string.tip_news_search_none)));

        // The server refuses an empty search: the error shows and the progress dialog goes.
        search(s, "");
        assertNotNull(find(s, "暂无数据，请稍后再试"));
        assertFalse(LoadingDialog.getDialog(s).isShowing());
    }
}
