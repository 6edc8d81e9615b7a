/*
 * Exercises the bills screens against the local server. loggedIn goes through the welcome, guide
 * and login screens to the tab host; the tests then open PersionalBillsActivity from the profile,
 * home or find tab, or directly with city and user extras. Rows are read by building each adapter
 * view and joining its name and balance texts, and waitForRows polls for an exact row count.
 * Failures are forced with pointAt, and observers reads DataManager's private observer list by
 * reflection to show that a closed screen leaves no observers registered.
 */
package cn.welravia.external.watercoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.qh.aixining.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.welravia.external.watercoal.activity.ChangeNoteNameActivity;
import cn.welravia.external.watercoal.activity.PersionalBillsActivity;
import cn.welravia.external.watercoal.activity.WaterCoalDetailsActivity;
import cn.welravia.external.watercoal.activity.WcSearchActivity;
import cn.welravia.external.watercoal.datamgr.WcConfigMgr;
import cn.welravia.external.watercoal.datamgr.WcDataMgr;
import cn.welravia.wisdom.base.DataManager;
import cn.welravia.widget.LoadingDialog;
import cn.welravia.wisdom.city.AppTestSupport;
import cn.welravia.wisdom.city.NewbieGuid1Activity;
import cn.welravia.wisdom.city.WelcomeActivity;
import cn.welravia.wisdom.city.personcenter.LoginActivity;
import cn.welravia.wisdom.city.simico.activity.home.HomeTabhostActivityNew;

/** My bills (水电煤) against the replacement server's bills API. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    @Before
    public void setUp() throws Exception {
        // Starts the server before each test; tests that rename or add accounts rely on it keeping
        // those changes for later requests within the test.
        AppTestSupport.startServer();
    }

    /** First run through the guide, logged in as 13800000001, to the tab host. */
    private static HomeTabhostActivityNew loggedIn() throws Exception {
        Activity welcome = AppTestSupport.start(WelcomeActivity.class, new Intent());
        // The main looper is advanced 2 seconds so that the welcome screen's delayed start takes
        // place before its intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        NewbieGuid1Activity guide = AppTestSupport.start(NewbieGuid1Activity.class,
                AppTestSupport.waitForStarted(welcome));
        guide.findViewById(R.id.newbie_guid1_4).performClick();
        // The intent from the guide's last button is kept and opened only after login, so the tab
        // host starts with the logged-in account.
        Intent toHost = AppTestSupport.waitForStarted(guide);
        final LoginActivity login = AppTestSupport.start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.login_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
        login.findViewById(R.id.login_submit).performClick();
        // The login screen finishes once the server accepts the number and password.
        AppTestSupport.waitFor(() -> login.isFinishing());

        return AppTestSupport.start(HomeTabhostActivityNew.class, toHost);
    }

    @Test
    public void profileItemShowsMyAccountsAndSearchAndLiveQueryShowDetails() throws Exception {
        HomeTabhostActivityNew host = loggedIn();
        // Tab 2 is the profile tab; each grid cell is built fresh, and the cell named 水电煤 is
        // clicked.
        host.getTabHost().setCurrentTab(2);
        Activity profile = host.getCurrentActivity();
        GridView grid = (GridView) profile.findViewById(R.id.list);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if ("水电煤".equals(((TextView) cell.findViewById(R.id.tv_name)).getText().toString())) {
                cell.performClick();
            }
        }
        Intent toBills = AppTestSupport.waitForStarted(profile);
        // The logged-in user's id u1001 is passed on, and that user has three accounts on the
        // server.
        assertEquals("u1001", toBills.getStringExtra("k_user_id"));
        PersionalBillsActivity bills = AppTestSupport.start(PersionalBillsActivity.class, toBills);
        ListView list = waitForRows(bills, 3);
        assertEquals("家里 应缴 25.00 元", row(list, 0));
        // An account that has not been queried yet shows 点击查询 in place of an amount.
        assertEquals("300001 点击查询", row(list, 2));
        for (int id : new int[] { R.id.persionalbills_water_layout,
                R.id.persionalbills_electric_layout, R.id.persionalbills_coal_layout }) {
            // The loop checks the water, electric and coal buttons in turn and waits for each to
            // be enabled.
            AppTestSupport.waitFor(() -> bills.findViewById(id).isEnabled()); // once the config arrives
        }

        // Live query of the gas account: details, and the balance is kept on the server.
        list.performItemClick(list, 2, 2);
        // Tapping the gas row queries it live and opens the details; the row's text then changes
        // to the queried arrears.
        WaterCoalDetailsActivity details = AppTestSupport.start(WaterCoalDetailsActivity.class,
                AppTestSupport.waitForStarted(bills));
        assertEquals("户名：张三", text(details, R.id.wc_detail_name));
        assertEquals("欠费 57.00 元", text(details, R.id.wc_detail_cost));
        AppTestSupport.waitFor(() -> "300001 应缴 57.00 元".equals(row(list, 2)));

        // Water search: a found number opens its details and joins my accounts.
        bills.findViewById(R.id.persionalbills_water_layout).performClick();
        Intent toSearch = AppTestSupport.waitForStarted(bills);
        // The water button passes type "0" to the search screen.
        assertEquals("0", toSearch.getStringExtra("k_wc_type"));
        WcSearchActivity search = AppTestSupport.start(WcSearchActivity.class, toSearch);
        ((EditText) search.findViewById(R.id.wc_search_number)).setText("100002");
        ((EditText) search.findViewById(R.id.wc_search_note)).setText("铺子");
        search.findViewById(R.id.wc_search_btn).performClick();
        details = AppTestSupport.start(WaterCoalDetailsActivity.class,
                AppTestSupport.waitForStarted(search));
        assertEquals("无欠费，账户余额 7.50 元", text(details, R.id.wc_detail_cost));
        // The searched number becomes a fourth account, shown in the second row under its note.
        waitForRows(bills, 4);
        assertEquals("铺子 应缴 0.00 元", row(list, 1));
    }

    @Test
    public void theServiceOnTheHomeGridAndOnTheFindTabShowsMyAccounts() throws Exception {
        HomeTabhostActivityNew host = loggedIn();
        // The same bills screen is reached by tapping 水电煤 on the 资讯 tab and on the 发现 tab; each
        // pass opens a new screen and checks its first row.
        for (String tab : new String[] { "资讯", "发现" }) {
            host.getTabHost().setCurrentTabByTag(tab);
            AppTestSupport.waitFor(() -> AppTestSupport.find(host.getCurrentActivity(), "水电煤") != null);
            AppTestSupport.tap(host.getCurrentActivity(), "水电煤");
            Intent toBills = AppTestSupport.waitForStarted(host);
            final ListView list = (ListView) AppTestSupport.start(PersionalBillsActivity.class, toBills)
                    .findViewById(R.id.persionalBillsListView);
            AppTestSupport.waitFor(() -> list.getAdapter() != null); // set once accounts arrive
            assertEquals("家里 应缴 25.00 元", row(list, 0));
        }
    }

    @Test
    public void searchButtonsFollowTheCitysConfig() throws Exception {
        // 海东 (6321) offers electricity only; a guest has no accounts.
        final PersionalBillsActivity bills = AppTestSupport.start(PersionalBillsActivity.class,
                new Intent().putExtra("k_icity_citycode", "6321"));
        final View electric = bills.findViewById(R.id.persionalbills_electric_layout);
        // Waiting for the loading bar as well as the electric button ensures that the water and
        // coal buttons are checked after the config has been applied.
        AppTestSupport.waitFor(() -> electric.isEnabled()
                && bills.findViewById(R.id.loading_bar).getVisibility() == View.GONE);
        assertFalse(bills.findViewById(R.id.persionalbills_water_layout).isEnabled());
        assertFalse(bills.findViewById(R.id.persionalbills_coal_layout).isEnabled());
        // With no user id, the tips layout shows and the top-right entry to rename accounts is
        // hidden.
        assertEquals(View.VISIBLE,
                bills.findViewById(R.id.persionalBillsTipsLayout).getVisibility());
        assertEquals(View.GONE, bills.findViewById(R.id.top_right_title).getVisibility());
    }

    @Test
    public void renameAndDeleteAreKeptByTheServer() throws Exception {
        // User u1002 in 6321 has two accounts; both changes are checked again at the end by
        // opening a new screen.
        Intent intent = new Intent().putExtra("k_icity_citycode", "6321")
                .putExtra("k_user_id", "u1002");
        final PersionalBillsActivity bills = AppTestSupport.start(PersionalBillsActivity.class,
                intent);
        final ListView list = waitForRows(bills, 2);

        bills.findViewById(R.id.top_right_title).performClick();
        ChangeNoteNameActivity rename = AppTestSupport.start(ChangeNoteNameActivity.class,
                AppTestSupport.waitForStarted(bills));
        ListView names = (ListView) rename.findViewById(R.id.wc_note_listview);
        // Clicking the first name opens a dialog whose view is an EditText; confirming renames the
        // account, and the open bills list follows.
        names.performItemClick(names, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("新家");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> row(list, 0).startsWith("新家 "));

        // A long press on the second row asks for removal, and confirming reports success with a
        // toast.
        list.getOnItemLongClickListener().onItemLongClick(list, list, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();
        AppTestSupport.waitFor(() -> bills.getString(R.string.wc_coal_remove_account_successful)
                .equals(ShadowToast.getTextOfLatestToast()));

        // A new screen for the same user shows only the renamed account, so both the rename and
        // the delete were stored.
        ListView again = waitForRows(AppTestSupport.start(PersionalBillsActivity.class, intent), 1);
        assertEquals("新家 应缴 18.00 元", row(again, 0));
    }

    @Test
    public void failedQueriesSayWhyAndOpenNothing() throws Exception {
        final PersionalBillsActivity bills = AppTestSupport.start(PersionalBillsActivity.class,
                new Intent().putExtra("k_icity_citycode", "6301").putExtra("k_user_id", "u1001"));
        ListView list = waitForRows(bills, 3);

        // A number the water company doesn't know (the button is enabled once the config arrives).
        AppTestSupport.waitFor(() -> bills.findViewById(R.id.persionalbills_water_layout).isEnabled());
        bills.findViewById(R.id.persionalbills_water_layout).performClick();
        final WcSearchActivity search = AppTestSupport.start(WcSearchActivity.class,
                AppTestSupport.waitForStarted(bills));
        ((EditText) search.findViewById(R.id.wc_search_number)).setText("999999");
        search.findViewById(R.id.wc_search_btn).performClick();
        AppTestSupport.waitFor(() -> search.getString(R.string.wc_water_search_no)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(search).getNextStartedActivity());
        assertFalse(search.isFinishing());

        // A live query while the server is down: the dialog goes, and the next tap queries again.
        String root = AppTestSupport.startServer();
        AppTestSupport.pointAt("http://127.0.0.1:1/");
        list.performItemClick(list, 0, 0);
        AppTestSupport.waitFor(() -> "网络异常，请检查".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed query the loading dialog must be dismissed and no details screen may be
        // started.
        assertFalse(LoadingDialog.getDialog(bills).isShowing());
        assertNull(shadowOf(bills).getNextStartedActivity());
        AppTestSupport.pointAt(root);
        // With the root restored, the same tap queries again and opens the details, so the failure
        // left the row usable.
        list.performItemClick(list, 0, 0);
        assertEquals(WaterCoalDetailsActivity.class.getName(),
                AppTestSupport.waitForStarted(bills).getComponent().getClassName());
    }

    @Test
    public void closedScreenLeavesNoObserverOnTheManagers() throws Exception {
        // The counts taken before the screen opens are the baseline; after pause, stop and
        // destroy, both must return to it.
        int data = observers(WcDataMgr.newInstance(null));
        int config = observers(WcConfigMgr.newInstance(null));
        ActivityController<PersionalBillsActivity> screen = Robolectric.buildActivity(
                PersionalBillsActivity.class, new Intent().putExtra("k_icity_citycode", "6321")).setup();
        // Waiting for loading to end lets both managers' requests finish before the screen closes.
        AppTestSupport.waitFor(() -> screen.get().findViewById(R.id.loading_bar).getVisibility() == View.GONE);
        screen.pause().stop().destroy();
        assertEquals(data, observers(WcDataMgr.newInstance(null)));
        assertEquals(config, observers(WcConfigMgr.newInstance(null)));
    }

    /** How many observers the manager holds. */
    private static int observers(DataManager manager) throws Exception {
        // DataManager holds an android.database.Observable in mObservable, which keeps its
        // registered observers in the list mObservers; both fields are private, so reflection is
        // needed to read the count.
        Field observable = DataManager.class.getDeclaredField("mObservable");
        observable.setAccessible(true);
        Field list = android.database.Observable.class.getDeclaredField("mObservers");
        list.setAccessible(true);
        return ((List<?>) list.get(observable.get(manager))).size();
    }

    private static ListView waitForRows(Activity bills, final int count) throws Exception {
        // Polls until the adapter exists and holds exactly count rows, then returns the list.
        final ListView list = (ListView) bills.findViewById(R.id.persionalBillsListView);
        AppTestSupport.waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() == count);
        return list;
    }

    private static String row(ListView list, int i) {
        // Builds the row view for position i without scrolling, then joins its name and balance
        // with a space, for example 家里 and 应缴 25.00 元.
        View row = list.getAdapter().getView(i, null, list);
        return text(row, R.id.wc_bill_item_name) + " " + text(row, R.id.wc_bill_item_balance);
    }

    private static String text(Activity a, int id) {
        // Looks the view up from the window's decor view so that the same lookup works for
        // activities and rows.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
