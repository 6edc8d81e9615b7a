package cn.welravia.wisdom.city.GDTUnionSwitchstatus;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.welravia.wisdom.city.AppTestSupport;
import cn.welravia.wisdom.city.WelcomeActivity;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

/**
 * J17. Nothing in the first commit calls GDTUnionSwitchstatusBo; its constructor's default city
 * (for when none is chosen yet) points at the start, so it runs from the launcher here.
 */
@RunWith(RobolectricTestRunner.class)
public class GDTUnionSwitchstatusBoTest {
    private Activity welcome;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        welcome = AppTestSupport.start(WelcomeActivity.class, new Intent());
    }

    private int status(String key) {
        return SharedPreferencesUtil.getInteger(welcome, key);
    }

    /** What the cache directory holds (files of earlier tests may be there too). */
    private String cached(String dir) throws Exception {
        StringBuilder all = new StringBuilder();
        for (File f : new File(GDTUnionSwitchstatusBo.BASE_DIR + dir).listFiles()) {
            all.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).append('\n');
        }
        return all.toString();
    }

    @Test
    public void j17_switchAndSplashStatusOfTheDefaultCityAreStoredAndCached() throws Exception {
        GDTUnionSwitchstatusBo bo = new GDTUnionSwitchstatusBo(welcome, "6301");
        bo.reqGDTUnionSwitchstatusTask();
        bo.reqGDTUnionSplashSwitchstatusTask();
        AppTestSupport.waitFor(() -> status("k_gdtunion_switchstatus_size63") == 1
                && status("k_gdtunion_splash_switchstatus_city_size6301") == 1);
        assertEquals(1, status("k_gdtunion_splash_switchstatus_size63"));
        assertEquals("switch", SharedPreferencesUtil.getValue(welcome, "k_gdtunion_switchstatus_switch_type63010"));
        assertEquals(0, status("k_gdtunion_switchstatus_status63010"));
        assertEquals("splash", SharedPreferencesUtil.getValue(welcome, "k_gdtunion_splash_switchstatus_switch_type63010"));
        assertEquals(0, status("k_gdtunion_splash_switchstatus_status63010"));
        AppTestSupport.waitFor(() -> cached("GDTUnion_Switch_status").contains(
                "[{\"city_code\":\"6301\",\"switch_type\":\"switch\",\"status\":0}]\n")
                && cached("GDTUnion_Splash_Switch_status").contains(
                        "[{\"city_code\":\"6301\",\"switch_type\":\"splash\",\"status\":0}]\n"));
    }

    @Test
    public void switchStatusIsKeptPerCity() throws Exception {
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
