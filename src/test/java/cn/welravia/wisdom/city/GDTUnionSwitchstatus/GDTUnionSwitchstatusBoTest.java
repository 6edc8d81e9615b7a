/*
 * Checks that the switch-status business object fetches a city's ad switch status and splash
 * switch status from the replacement server. It stores them in shared preferences under keys built
 * from a prefix, the city code and an item index, and it writes the raw JSON into one cache
 * directory per kind. Some tests call the two request methods directly; one feeds the callbacks a
 * hand-made response; one walks the real launch and a city switch. The stored values appear only
 * after the main looper has run, so each check goes through waitFor before asserting.
 */
package cn.welravia.wisdom.city.GDTUnionSwitchstatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.qh.aixining.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.welravia.wisdom.city.AppTestSupport;
import cn.welravia.wisdom.city.NewbieGuid1Activity;
import cn.welravia.wisdom.city.WelcomeActivity;
import cn.welravia.wisdom.city.changecity.ChangeCityActivity;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.simico.activity.home.HomeTabhostActivityNew;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

/**
 * The news tab requests both statuses when it takes up a city (at the start and after a city
 * switch); the direct calls run from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class GDTUnionSwitchstatusBoTest {
    /**
     * Serves as the context for preferences and for the object under test; in the launch test it
     * is also the first screen whose started intent is followed.
     */
    private Activity welcome;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        welcome = AppTestSupport.start(WelcomeActivity.class, new Intent());
    }

    private int status(String key) {
        // A key that was never written is expected to read as -1, which
        // aSuccessWithoutADataListStoresNothing asserts.
        return SharedPreferencesUtil.getInteger(welcome, key);
    }

    /** What the cache directory holds (files of earlier tests may be there too). */
    private String cached(String dir) throws Exception {
        StringBuilder all = new StringBuilder();
        // Each file's content is followed by a newline, which is why the expected JSON strings
        // below end in a newline.
        for (File f : new File(GDTUnionSwitchstatusBo.BASE_DIR + dir).listFiles()) {
            all.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).append('\n');
        }
        return all.toString();
    }

    @Test
    public void switchAndSplashStatusOfTheDefaultCityAreStoredAndCached() throws Exception {
        GDTUnionSwitchstatusBo bo = new GDTUnionSwitchstatusBo(welcome, "6301");
        bo.reqGDTUnionSwitchstatusTask();
        bo.reqGDTUnionSplashSwitchstatusTask();
        // For example "k_gdtunion_switchstatus_status63010" is the prefix, then city 6301, then
        // item 0. The switch size key ends in "63", while the splash city size key ends in the
        // full code 6301.
        AppTestSupport.waitFor(() -> status("k_gdtunion_switchstatus_size63") == 1
                && status("k_gdtunion_splash_switchstatus_city_size6301") == 1);
        assertEquals(1, status("k_gdtunion_splash_switchstatus_size63"));
        assertEquals("switch", SharedPreferencesUtil.getValue(welcome, "k_gdtunion_switchstatus_switch_type63010"));
        assertEquals(0, status("k_gdtunion_switchstatus_status63010"));
        assertEquals("splash", SharedPreferencesUtil.getValue(welcome, "k_gdtunion_splash_switchstatus_switch_type63010"));
        assertEquals(0, status("k_gdtunion_splash_switchstatus_status63010"));
        // The cache files are waited for in their own loop, so the test does not rely on them
        // being written by the time the preferences are.
        AppTestSupport.waitFor(() -> cached("GDTUnion_Switch_status").contains(
                "[{\"city_code\":\"6301\",\"switch_type\":\"switch\",\"status\":0}]\n")
                && cached("GDTUnion_Splash_Switch_status").contains(
                        "[{\"city_code\":\"6301\",\"switch_type\":\"splash\",\"status\":0}]\n"));
    }

    /** Both statuses of the city are stored and cached. */
    private void storedFor(String city, int status) throws Exception {
        // For city 6321 and status 1, this waits until k_gdtunion_switchstatus_status63210 reads 1
        // and k_gdtunion_splash_switchstatus_city_size6321 reads 1.
        AppTestSupport.waitFor(() -> status("k_gdtunion_switchstatus_status" + city + "0") == status
                && status("k_gdtunion_splash_switchstatus_city_size" + city) == 1);
        assertEquals("splash", SharedPreferencesUtil.getValue(welcome, "k_gdtunion_splash_switchstatus_switch_type" + city + "0"));
        AppTestSupport.waitFor(() -> cached("GDTUnion_Switch_status").contains(
                "[{\"city_code\":\"" + city + "\",\"switch_type\":\"switch\",\"status\":" + status + "}]\n"));
    }

    @Test
    public void theStartAndACitySwitchStoreTheCitysStatus() throws Exception {
        // Runs two simulated seconds so the welcome screen gets to start the guide; only then is
        // there an intent to wait for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        NewbieGuid1Activity guide = AppTestSupport.start(NewbieGuid1Activity.class,
                AppTestSupport.waitForStarted(welcome));
        // Tapping the guide's last button starts the tab host, whose news tab requests both
        // statuses for the default city 6301.
        guide.findViewById(R.id.newbie_guid1_4).performClick();
        AppTestSupport.start(HomeTabhostActivityNew.class, AppTestSupport.waitForStarted(guide));
        storedFor("6301", 0);

        // the user picks 海东 in the city list
        ChangeCityActivity cities = AppTestSupport.start(ChangeCityActivity.class, new Intent());
        ((ListView) cities.findViewById(R.id.item_list)).performItemClick(null, 1, 1);
        AppTestSupport.start(HomeTabhostActivityNew.class, AppTestSupport.waitForStarted(cities));
        storedFor("6321", 1);
    }

    @Test
    public void withNoCityChosenTheDefaultCitysStatusIsStored() throws Exception {
        // No city is passed here, yet the switch status is still expected under the 6301 keys.
        GDTUnionSwitchstatusBo bo = new GDTUnionSwitchstatusBo(welcome);
        bo.reqGDTUnionSwitchstatusTask();
        bo.reqGDTUnionSplashSwitchstatusTask();
        AppTestSupport.waitFor(() -> status("k_gdtunion_switchstatus_size63") == 1
                && status("k_gdtunion_splash_switchstatus_city_size6301") == 1);
        assertEquals(0, status("k_gdtunion_switchstatus_status63010"));
    }

    @Test
    public void aSuccessWithoutADataListStoresNothing() throws Exception {
        MenuMgr.getInstance().saveCityCode(welcome, "6301");
        GDTUnionSwitchstatusBo bo = new GDTUnionSwitchstatusBo(welcome, "6301");
        BaseResp resp = new BaseResp();
        // A status of 200 with an empty response object lets both callbacks take the success path
        // without a list, so neither size key is written and both read -1.
        resp.setStatus(BaseResp.STATUS_OK);
        resp.setHttpResult("{\"status\":\"200\",\"msg\":\"\"}");
        resp.setObj(new GDTUnionSwitchstatusResp());
        bo.new MyGDTUnionSwitchstatusCallBack().call(resp);
        bo.new MyGDTUnionSplashSwitchstatusCallBack().call(resp);
        assertEquals(-1, status("k_gdtunion_switchstatus_size63"));
        assertEquals(-1, status("k_gdtunion_splash_switchstatus_city_size6301"));
    }

    @Test
    public void switchStatusIsKeptPerCity() throws Exception {
        // The saved city 6321 decides the keys even though the object is built with 6301. Status 1
        // therefore lands under 63210, and after saving 6301 a second request writes 0 under 63010
        // while 63210 keeps its 1.
        MenuMgr.getInstance().saveCityCode(welcome, "6321");
        new GDTUnionSwitchstatusBo(welcome, "6301").reqGDTUnionSwitchstatusTask();
        AppTestSupport.waitFor(() -> status("k_gdtunion_switchstatus_status63210") == 1);
        // the user switches to 西宁
        MenuMgr.getInstance().saveCityCode(welcome, "6301");
        new GDTUnionSwitchstatusBo(welcome, "6301").reqGDTUnionSwitchstatusTask();
        AppTestSupport.waitFor(() -> status("k_gdtunion_switchstatus_status63010") == 0);
        assertEquals(1, status("k_gdtunion_switchstatus_status63210"));
        assertEquals("switch", SharedPreferencesUtil.getValue(welcome, "k_gdtunion_switchstatus_switch_type63010"));
    }
}
